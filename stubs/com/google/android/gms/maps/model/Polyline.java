// Stand-in for the Google Maps SDK's Polyline (the SDK is a renderer, not had here): a live line on
// a GoogleMap that keeps its points and colour; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points = new ArrayList<>();
    private int color;

    /** Made by GoogleMap.addPolyline only. */
    public Polyline(PolylineOptions options) {
        points.addAll(options.points);
        color = options.color;
    }

    /** Replaces the points with a copy of the given list. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    /** A copy, as the SDK returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
