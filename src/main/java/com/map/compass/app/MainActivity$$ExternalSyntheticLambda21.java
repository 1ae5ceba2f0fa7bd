/*
 * Sends a view click to _lambda$onCreate$16 on the MainActivity held by this listener.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda21 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda21(MainActivity mainActivity) {
        this.f$0 = mainActivity;
        int i = 5 << 6;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Nothing is done here beyond the call; the clicked view is handed over unchanged, no
        // extra state.
        this.f$0._lambda$onCreate$16$com_map_compass_app_MainActivity(view);
    }
}
