/*
 * Dialog button listener that needs no activity instance. It passes the dialog and the clicked int
 * to the static msgBeforRequestPermissionLocation handler on MainActivity.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda70 implements DialogInterface.OnClickListener {
    /**
     * Shared single instance, since the listener holds no state; the private constructor prevents
     * other instances.
     */
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda70 INSTANCE = new MainActivity$$ExternalSyntheticLambda70();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda70() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity._lambda$msgBeforRequestPermissionLocation$65(dialogInterface, i);
    }
}
