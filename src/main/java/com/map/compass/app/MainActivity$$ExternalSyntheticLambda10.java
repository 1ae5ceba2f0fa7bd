/*
 * Relays a view click to _lambda$initSettingForMapTheme$59 on the MainActivity captured at
 * construction.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda10 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda10(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is passed through as is, so the target can tell which view fired.
        this.f$0._lambda$initSettingForMapTheme$59$com_map_compass_app_MainActivity(view);
    }
}
