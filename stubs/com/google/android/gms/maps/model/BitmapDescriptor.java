// Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK is a renderer, not had here): names
// a marker image, either a default pin of a hue or a drawable resource; nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;
    final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }
}
