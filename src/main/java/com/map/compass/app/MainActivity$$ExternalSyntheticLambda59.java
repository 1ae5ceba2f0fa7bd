/*
 * Runnable carrying another initMap step for the captured MainActivity, so the step runs only when
 * the holder of this Runnable runs it.
 */
package com.map.compass.app;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda59 implements Runnable {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda59(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        this.f$0._lambda$initMap$36$com_map_compass_app_MainActivity();
    }
}
