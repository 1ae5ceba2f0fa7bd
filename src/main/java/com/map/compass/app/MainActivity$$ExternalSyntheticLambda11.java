/*
 * Forwards a dialog button click to _lambda$msgInstallMapMeasure$26 on the captured MainActivity,
 * with the dialog and the clicked button index.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda11 implements DialogInterface.OnClickListener {
    /**
     * The activity that receives every click from this listener, fixed once in the constructor.
     */
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda11(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$msgInstallMapMeasure$26$com_map_compass_app_MainActivity(dialogInterface, i);
    }
}
