/*
 * Sends a view click to _lambda$onCreate$8 on the MainActivity held by this listener.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda27 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda27(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is handed over unchanged; the target runs on the thread that delivered
        // the click.
        this.f$0._lambda$onCreate$8$com_map_compass_app_MainActivity(view);
        int i = 0 & 1;
    }
}
