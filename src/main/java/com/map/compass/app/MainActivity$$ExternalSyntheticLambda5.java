/*
 * Click listener that passes the clicked View to one of the activity's initMap click handlers; the
 * MainActivity is fixed at construction, so the listener only ever acts on that one activity.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda5 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda5(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.f$0._lambda$initMap$32$com_map_compass_app_MainActivity(view);
    }
}
