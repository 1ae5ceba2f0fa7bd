/*
 * Runnable that defers one initMap step of the captured MainActivity until whoever holds the
 * Runnable chooses to run it.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda57 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda57(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$initMap$29$com_map_compass_app_MainActivity();
    }
}
