// Stand-in for the Google Maps SDK's Marker (the SDK is a renderer, not had here): a live marker
// on a GoogleMap that keeps its position, title, icon and info-window state; nothing is drawn.
// Two markers are equal only when they are the same object.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker only. */
    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("Position is required in MarkerOptions.");
        }
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    /** No info window is drawn here. */
    public void hideInfoWindow() {
    }
}
