/*
 * Bridges a consent form load failure to the activity. The FormError from the load attempt goes
 * unchanged to the loadForm failure handler of the MainActivity captured at construction.
 */
package com.map.compass.app;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda50 implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda50(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        this.f$0._lambda$loadForm$72$com_map_compass_app_MainActivity(formError);
    }
}
