/*
 * Relays radio group selection changes to _lambda$initRouterMode$41 on the MainActivity given at
 * construction.
 */
package com.map.compass.app;

import android.widget.RadioGroup;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda37 implements RadioGroup.OnCheckedChangeListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda37(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.f$0._lambda$initRouterMode$41$com_map_compass_app_MainActivity(radioGroup, i);
    }
}
