/*
 * Relays focus changes to _lambda$showSearchPlaceAlert$38 on a MainActivity, together with an
 * EditText captured at construction.
 */
package com.map.compass.app;

import android.view.View;
import android.widget.EditText;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda35 implements View.OnFocusChangeListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ EditText f$1;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda35(MainActivity mainActivity, EditText editText) {
        this.f$0 = mainActivity;
        this.f$1 = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // The stored text field goes first, then the view whose focus changed, then the flag.
        this.f$0._lambda$showSearchPlaceAlert$38$com_map_compass_app_MainActivity(this.f$1, view, z);
    }
}
