/*
 * Dialog button listener for the map type selector. It forwards the dialog and the clicked int
 * unchanged to the captured activity's showMapTypeSelectorDialog handler.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda55 implements DialogInterface.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda55(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$showMapTypeSelectorDialog$28$com_map_compass_app_MainActivity(dialogInterface, i);
    }
}
