/*
 * Hands editor actions from a text field to the static
 * MainActivity._lambda$showSearchPlaceAlert$37, along with a Button captured at construction.
 */
package com.map.compass.app;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda38 implements TextView.OnEditorActionListener {
    public final /* synthetic */ Button f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda38(Button button) {
        this.f$0 = button;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return MainActivity._lambda$showSearchPlaceAlert$37(this.f$0, textView, i, keyEvent);
    }
}
