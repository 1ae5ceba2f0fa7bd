/*
 * Passes a view click to _lambda$showVoteDialog$51 on the MainActivity given to the constructor.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda31 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda31(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view goes through unchanged, and the listener adds no state of its own.
        this.f$0._lambda$showVoteDialog$51$com_map_compass_app_MainActivity(view);
    }
}
