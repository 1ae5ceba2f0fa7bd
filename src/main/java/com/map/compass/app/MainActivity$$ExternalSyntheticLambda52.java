/*
 * Forwards a QuickAction item click to the activity's initSearchAction handler. It passes the
 * QuickAction and both int arguments unchanged and in the same order they arrived.
 */
package com.map.compass.app;

import com.map.compass.quick_action.QuickAction;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda52 implements QuickAction.OnActionItemClickListener {
    public final /* synthetic */ MainActivity f$0;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda52(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void onItemClick(QuickAction quickAction, int i, int i2) {
        this.f$0._lambda$initSearchAction$22$com_map_compass_app_MainActivity(quickAction, i, i2);
    }
}
