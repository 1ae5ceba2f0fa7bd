/*
 * Runnable that defers a further initMap step of the captured MainActivity; it passes nothing and
 * returns nothing when run.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda58 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda58(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$initMap$31$com_map_compass_app_MainActivity();
    }
}
