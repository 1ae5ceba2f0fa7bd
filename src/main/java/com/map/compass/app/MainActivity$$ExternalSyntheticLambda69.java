/*
 * Runnable that captures a boolean, a Marker and a String, and when run passes them in that order
 * to the activity's markerInforPopup handler.
 */
package com.map.compass.app;

import com.google.android.gms.maps.model.Marker;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda69 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ Marker f$2;
    public final /* synthetic */ String f$3;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda69(MainActivity mainActivity, boolean z, Marker marker, String str) {
        this.f$0 = mainActivity;
        this.f$1 = z;
        this.f$2 = marker;
        this.f$3 = str;
    }

    @Override
    public final void run() {
        // Here the boolean comes first, unlike the listener bound for inseartHistory, where the
        // Marker leads.
        this.f$0._lambda$markerInforPopup$45$com_map_compass_app_MainActivity(this.f$1, this.f$2, this.f$3);
    }
}
