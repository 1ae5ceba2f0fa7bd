// Stand-in for the Google Maps SDK's CameraUpdate (the SDK is a renderer, not had here): a change
// to a camera (new centre, zoom and/or bearing), made by CameraUpdateFactory and applied by
// GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** null fields keep the current value. */
    private final LatLng target;
    private final Float zoom;
    private final Float bearing;

    CameraUpdate(LatLng target, Float zoom, Float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    /** The camera after this update, zoom kept within the map's limits. */
    CameraPosition applyTo(CameraPosition current, float minZoom, float maxZoom) {
        float newZoom = zoom != null ? zoom : current.zoom;
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        return new CameraPosition(target != null ? target : current.target, newZoom,
                bearing != null ? bearing : current.bearing);
    }
}
