/*
 * Passes a finished Play services Task to _lambda$onPause$54 on the MainActivity held by this
 * listener.
 */
package com.map.compass.app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda45 implements OnCompleteListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda45(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        this.f$0._lambda$onPause$54$com_map_compass_app_MainActivity(task);
    }
}
