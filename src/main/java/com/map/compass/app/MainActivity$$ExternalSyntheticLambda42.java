/*
 * Delivers each Integer change of an observed value to _lambda$onCreate$0 on the MainActivity held
 * by this observer.
 */
package com.map.compass.app;

import androidx.lifecycle.Observer;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda42 implements Observer {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda42(MainActivity mainActivity) {
        this.f$0 = mainActivity;
        int i = 6 & 0;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException on a non-Integer value; null passes through as null.
        this.f$0._lambda$onCreate$0$com_map_compass_app_MainActivity((Integer) obj);
    }
}
