/*
 * Receives the successful result of a location settings check and passes it to
 * _lambda$startLocationUpdatesAndCheckLocationSetting$19 on the captured MainActivity.
 */
package com.map.compass.app;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda47 implements OnSuccessListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda47(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        this.f$0._lambda$startLocationUpdatesAndCheckLocationSetting$19$com_map_compass_app_MainActivity((LocationSettingsResponse) obj);
    }
}
