/*
 * Runnable that captures a PolylineOptions at construction and, when run, hands that same object
 * to the activity's AddPolilynine handler, deferring the polyline work to whoever runs it.
 */
package com.map.compass.app;

import com.google.android.gms.maps.model.PolylineOptions;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda68 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ PolylineOptions f$1;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda68(MainActivity mainActivity, PolylineOptions polylineOptions) {
        this.f$0 = mainActivity;
        this.f$1 = polylineOptions;
    }

    @Override
    public final void run() {
        this.f$0._lambda$AddPolilynine$42$com_map_compass_app_MainActivity(this.f$1);
    }
}
