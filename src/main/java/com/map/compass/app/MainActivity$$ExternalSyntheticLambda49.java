/*
 * Receives the consent-information update success callback and, having no arguments to pass, runs
 * the EUConsentInit success handler on the MainActivity captured when the listener was built.
 */
package com.map.compass.app;

import com.google.android.ump.ConsentInformation;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda49 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda49(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        this.f$0._lambda$EUConsentInit$68$com_map_compass_app_MainActivity();
    }
}
