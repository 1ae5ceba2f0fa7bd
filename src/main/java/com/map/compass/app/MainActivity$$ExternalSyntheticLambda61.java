/*
 * Runnable that defers an onCreate step of the captured MainActivity, so that work runs later
 * instead of inside the creating call.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda61 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda61(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onCreate$4$com_map_compass_app_MainActivity();
    }
}
