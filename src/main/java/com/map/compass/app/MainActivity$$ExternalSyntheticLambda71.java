/*
 * Stateless dialog button listener, used through its one shared INSTANCE, that forwards the dialog
 * and the clicked int to the static msgInstallMapMeasure handler on MainActivity.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda71 implements DialogInterface.OnClickListener {
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda71 INSTANCE = new MainActivity$$ExternalSyntheticLambda71();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda71() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity._lambda$msgInstallMapMeasure$27(dialogInterface, i);
    }
}
