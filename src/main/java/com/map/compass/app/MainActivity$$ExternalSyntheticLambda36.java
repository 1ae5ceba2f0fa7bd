/*
 * Sends list item clicks to _lambda$initLeftMenu$21 on the MainActivity held by this listener.
 */
package com.map.compass.app;

import android.view.View;
import android.widget.AdapterView;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda36 implements AdapterView.OnItemClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda36(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.f$0._lambda$initLeftMenu$21$com_map_compass_app_MainActivity(adapterView, view, i, j);
    }
}
