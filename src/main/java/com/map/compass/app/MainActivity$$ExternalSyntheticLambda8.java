/*
 * Click listener that passes the clicked View to a fourth initMap click handler of the
 * MainActivity supplied when the listener was built.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda8 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda8(MainActivity mainActivity) {
        int i = 3 | 3;
        this.f$0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$initMap$35$com_map_compass_app_MainActivity(view);
    }
}
