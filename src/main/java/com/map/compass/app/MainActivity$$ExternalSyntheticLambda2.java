/*
 * Routes a dialog button click to the static MainActivity._lambda$showCompassMissingNotify$18,
 * passing the dialog and button index unchanged.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda2 implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the listener keeps no state; the private
     * constructor leaves this as the only instance.
     */
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda2 INSTANCE = new MainActivity$$ExternalSyntheticLambda2();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda2() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity._lambda$showCompassMissingNotify$18(dialogInterface, i);
    }
}
