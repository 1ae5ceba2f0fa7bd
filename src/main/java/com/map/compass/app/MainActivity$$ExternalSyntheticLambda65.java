/*
 * Runnable that runs the updateLocationUI step on the captured MainActivity when executed; the
 * caller picks when, and on which thread.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda65 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda65(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$updateLocationUI$57$com_map_compass_app_MainActivity();
    }
}
