/*
 * Dialog button listener tied to one String fixed at construction. On click it calls the
 * activity's parseVersionCode handler with that String first, then the dialog and the clicked int.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda66 implements DialogInterface.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    /**
     * Set once in the constructor and reused on every click, so each press passes the same String.
     */
    public final /* synthetic */ String f$1;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda66(MainActivity mainActivity, String str) {
        this.f$0 = mainActivity;
        this.f$1 = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$parseVersionCode$47$com_map_compass_app_MainActivity(this.f$1, dialogInterface, i);
    }
}
