/*
 * Forwards a dialog button click to MainActivity._lambda$msgBeforRequestPermissionLocation$64 on
 * the activity given to the constructor, passing the dialog and the clicked button index through
 * unchanged.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    /**
     * Every click goes to this one activity, and holding it keeps that activity reachable for as
     * long as this listener is.
     */
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda0(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$msgBeforRequestPermissionLocation$64$com_map_compass_app_MainActivity(dialogInterface, i);
    }
}
