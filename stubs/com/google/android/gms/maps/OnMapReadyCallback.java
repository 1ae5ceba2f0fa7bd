// Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK is a renderer, not had here): told
// when a fragment's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
