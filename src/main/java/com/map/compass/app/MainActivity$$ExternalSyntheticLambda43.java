/*
 * Receives the Google Mobile Ads initialization result and passes the status to the static
 * MainActivity._lambda$initAdmodBanner$66.
 */
package com.map.compass.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda43 implements OnInitializationCompleteListener {
    /**
     * One shared instance suffices because no state is kept; the private constructor leaves this
     * as the only instance.
     */
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda43 INSTANCE = new MainActivity$$ExternalSyntheticLambda43();

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda43() {
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainActivity._lambda$initAdmodBanner$66(initializationStatus);
    }
}
