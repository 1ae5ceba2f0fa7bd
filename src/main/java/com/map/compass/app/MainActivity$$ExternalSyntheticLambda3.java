/*
 * Hands a view click, together with an EditText captured at construction, to the static
 * MainActivity._lambda$showSearchPlaceAlert$39.
 */
package com.map.compass.app;

import android.view.View;
import android.widget.EditText;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {
    /**
     * The text field passed first on every click, ahead of the clicked view.
     */
    public final /* synthetic */ EditText f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda3(EditText editText) {
        this.f$0 = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity._lambda$showSearchPlaceAlert$39(this.f$0, view);
    }
}
