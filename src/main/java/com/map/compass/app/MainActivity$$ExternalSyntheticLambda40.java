/*
 * Delivers each Boolean change of an observed value to _lambda$onCreate$2 on the MainActivity held
 * by this observer.
 */
package com.map.compass.app;

import androidx.lifecycle.Observer;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda40 implements Observer {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda40(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException on a non-Boolean value; null passes through as null.
        this.f$0._lambda$onCreate$2$com_map_compass_app_MainActivity((Boolean) obj);
    }
}
