package com.map.compass.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the earth's surface.
 */
public class SphericalUtil {
    /**
     * Mean radius of the earth in metres.
     */
    public static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /**
     * @return the great-circle distance between the two points, in metres (haversine formula)
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }
}
