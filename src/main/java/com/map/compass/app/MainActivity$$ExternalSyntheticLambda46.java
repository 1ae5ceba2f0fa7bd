/*
 * Hands a failed Play services task's exception to
 * _lambda$startLocationUpdatesAndCheckLocationSetting$20 on the MainActivity given at
 * construction.
 */
package com.map.compass.app;

import com.google.android.gms.tasks.OnFailureListener;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda46 implements OnFailureListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda46(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        this.f$0._lambda$startLocationUpdatesAndCheckLocationSetting$20$com_map_compass_app_MainActivity(exc);
        int i = 0 >> 4;
    }
}
