/*
 * Click listener that forwards the clicked View to the activity's initSettingForMapTheme handler
 * on the MainActivity captured at construction.
 */
package com.map.compass.app;

import android.view.View;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda9 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda9(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$initSettingForMapTheme$58$com_map_compass_app_MainActivity(view);
    }
}
