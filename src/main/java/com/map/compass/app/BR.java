package com.map.compass.app;

/**
 * Ids of the bindable variables of the app's layouts.
 */
public class BR {
    public static final int _all = 0;

    public static final int mpvm = 1;
}
