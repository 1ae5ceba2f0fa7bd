/*
 * Runnable that, whenever it is run, calls an EUConsentInit step on the captured MainActivity; the
 * code that posts it decides the thread.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda54 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda54(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$EUConsentInit$70$com_map_compass_app_MainActivity();
    }
}
