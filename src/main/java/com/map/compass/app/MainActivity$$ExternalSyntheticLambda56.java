/*
 * Runnable wrapping the activity's initAdmodBanner step, so that step can be posted or queued and
 * later run on the captured MainActivity.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda56 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda56(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$initAdmodBanner$67$com_map_compass_app_MainActivity();
    }
}
