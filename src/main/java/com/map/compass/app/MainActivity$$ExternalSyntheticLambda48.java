/*
 * Adapts a consent-information update failure callback to the activity. It keeps the MainActivity
 * given at construction and hands each reported FormError unchanged to that activity's
 * EUConsentInit failure handler.
 */
package com.map.compass.app;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda48 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda48(MainActivity mainActivity) {
        this.f$0 = mainActivity;
        int unused = 4 ^ 2;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        this.f$0._lambda$EUConsentInit$69$com_map_compass_app_MainActivity(formError);
    }
}
