/*
 * Runnable holding one onResume step for the captured MainActivity; the step runs only once the
 * Runnable itself is run.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda63 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda63(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onResume$55$com_map_compass_app_MainActivity();
    }
}
