/*
 * Callback contract for reporting a new accuracy value and location updates.
 */
package com.map.compass.adapter;

import android.location.Location;

public interface AccuracyChangeInterface {
    void onAccuracyChange(float accuracy);
    void updateLocation(Location location);
}
