/*
 * Runnable holding a second onResume step for the captured MainActivity, kept separate from the
 * other so each can be scheduled alone.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda64 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda64(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onResume$56$com_map_compass_app_MainActivity();
    }
}
