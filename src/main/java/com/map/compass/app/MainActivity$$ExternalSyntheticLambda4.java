/*
 * Forwards a view click to _lambda$initMap$30 on the MainActivity given to the constructor.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda4 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda4(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is handed over unchanged; no state is added by this listener.
        this.f$0._lambda$initMap$30$com_map_compass_app_MainActivity(view);
    }
}
