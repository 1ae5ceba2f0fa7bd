/*
 * Forwards a dialog button click to _lambda$onRequestPermissionsResult$43 on the MainActivity
 * captured at construction, with the dialog and clicked button index.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda22 implements DialogInterface.OnClickListener {
    /**
     * The activity that receives every click; it is set once and stays reachable while this
     * listener is.
     */
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda22(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$onRequestPermissionsResult$43$com_map_compass_app_MainActivity(dialogInterface, i);
    }
}
