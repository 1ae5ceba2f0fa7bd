/*
 * Runnable that bundles a Marker, a String and a boolean with the activity, then passes them to
 * the activity's inseartHistory handler when run. The three values are taken once, at
 * construction, so a later run uses those same references.
 */
package com.map.compass.app;

import com.google.android.gms.maps.model.Marker;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda67 implements Runnable {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ Marker f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ boolean f$3;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda67(MainActivity mainActivity, Marker marker, String str, boolean z) {
        this.f$0 = mainActivity;
        int unused = 3 & 7;
        this.f$1 = marker;
        this.f$2 = str;
        this.f$3 = z;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.f$0;
        Marker marker = this.f$1;
        String str = this.f$2;
        boolean z = this.f$3;
        int unused = 7 & 3;
        // The call order is marker, string, boolean, matching the constructor's parameter order.
        mainActivity._lambda$inseartHistory$46$com_map_compass_app_MainActivity(marker, str, z);
    }
}
