/*
 * Runnable that runs the networdConnected step on the captured MainActivity at whatever time and
 * on whatever thread it is executed.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda60 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda60(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$networdConnected$63$com_map_compass_app_MainActivity();
    }
}
