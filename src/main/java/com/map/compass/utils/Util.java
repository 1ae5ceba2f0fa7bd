package com.map.compass.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures read from the system resources.
 */
public class Util {
    private Util() {
    }

    /**
     * @return the navigation bar height in pixels, or 0 when the system does not define one
     */
    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
