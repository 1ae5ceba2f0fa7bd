/*
 * Stateless dialog button listener, used through its one shared INSTANCE, that forwards the dialog
 * and the clicked int to MainActivity's static onRequestPermissionsResult handler.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda72 implements DialogInterface.OnClickListener {
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda72 INSTANCE = new MainActivity$$ExternalSyntheticLambda72();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda72() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity._lambda$onRequestPermissionsResult$44(dialogInterface, i);
    }
}
