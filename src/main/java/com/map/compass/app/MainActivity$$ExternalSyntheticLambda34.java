/*
 * Binds a view click to _lambda$showSearchPlaceAlert$40 on a MainActivity, together with an
 * EditText and an AlertDialog captured when the listener is built, so the handler gets all three
 * objects.
 */
package com.map.compass.app;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda34 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ EditText f$1;
    public final /* synthetic */ AlertDialog f$2;

    /**
     * All three references are stored once here; the same field and dialog are reused on every
     * later click.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda34(MainActivity mainActivity, EditText editText, AlertDialog alertDialog) {
        this.f$0 = mainActivity;
        this.f$1 = editText;
        this.f$2 = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Argument order matters: the text field, then the dialog, then the clicked view.
        this.f$0._lambda$showSearchPlaceAlert$40$com_map_compass_app_MainActivity(this.f$1, this.f$2, view);
    }
}
