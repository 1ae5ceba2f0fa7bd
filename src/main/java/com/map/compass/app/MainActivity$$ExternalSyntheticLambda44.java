/*
 * Forwards a dialog button click to _lambda$shareLocatioinMsgDialog$24 on the captured
 * MainActivity, with the dialog and the clicked button index.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda44 implements DialogInterface.OnClickListener {
    /**
     * The activity receiving every click; it is fixed in the constructor and kept reachable by
     * this listener.
     */
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda44(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$shareLocatioinMsgDialog$24$com_map_compass_app_MainActivity(dialogInterface, i);
    }
}
