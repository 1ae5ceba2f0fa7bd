/*
 * Bridges a successful consent form load to the activity. The loaded ConsentForm is passed as-is
 * to the loadForm success handler of the MainActivity captured when this listener was created.
 */
package com.map.compass.app;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda51 implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda51(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.f$0._lambda$loadForm$71$com_map_compass_app_MainActivity(consentForm);
    }
}
