/*
 * Dismiss listener for a QuickAction that calls a static initSearchAction handler on MainActivity
 * and holds no activity reference.
 */
package com.map.compass.app;

import com.map.compass.quick_action.QuickAction;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda53 implements QuickAction.OnDismissListener {
    /**
     * One shared instance is enough because nothing is captured; the private constructor stops
     * callers from making more.
     */
    public static final /* synthetic */ MainActivity$$ExternalSyntheticLambda53 INSTANCE = new MainActivity$$ExternalSyntheticLambda53();

    static {
        int unused = 0 << 6;
    }

    private /* synthetic */ MainActivity$$ExternalSyntheticLambda53() {
    }

    @Override
    public final void onDismiss() {
        MainActivity._lambda$initSearchAction$23();
    }
}
