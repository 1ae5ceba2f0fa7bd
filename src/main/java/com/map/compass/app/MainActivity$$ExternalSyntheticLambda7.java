/*
 * Click listener that sends the clicked View to a third initMap click handler of the MainActivity
 * fixed at construction.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda7 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda7(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$initMap$34$com_map_compass_app_MainActivity(view);
    }
}
