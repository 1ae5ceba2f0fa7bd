/*
 * Passes a display's full real size, without subtracting system decorations, into the given
 * DisplayMetrics.
 */
package com.map.compass.utils;

import android.util.DisplayMetrics;
import android.view.Display;

public abstract class API17Wrapper {

    public static void getRealMetrics(Display d, DisplayMetrics outMetrics) {
        d.getRealMetrics(outMetrics);
    }

}
