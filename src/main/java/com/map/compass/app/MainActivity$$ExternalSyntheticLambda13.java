/*
 * Relays a view click to _lambda$initSettingForMapTheme$61 on the MainActivity given at
 * construction.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda13 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda13(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view reaches the target unchanged, so it can tell which view fired.
        this.f$0._lambda$initSettingForMapTheme$61$com_map_compass_app_MainActivity(view);
    }
}
