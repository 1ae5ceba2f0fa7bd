/*
 * Runnable that runs an onMapLoaded step on the captured MainActivity when executed, taking no
 * arguments and returning no result.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda62 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda62(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onMapLoaded$53$com_map_compass_app_MainActivity();
    }
}
