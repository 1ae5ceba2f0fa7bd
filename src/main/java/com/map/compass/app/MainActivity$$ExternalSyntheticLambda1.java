/*
 * Routes a dialog button click to the static MainActivity._lambda$shareLocatioinMsgDialog$25,
 * handing over the dialog and button index as received.
 */
package com.map.compass.app;

import android.content.DialogInterface;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the listener holds no state; the private
     * constructor leaves this field as the only instance.
     */
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda1 INSTANCE = new MainActivity$$ExternalSyntheticLambda1();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda1() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity._lambda$shareLocatioinMsgDialog$25(dialogInterface, i);
    }
}
