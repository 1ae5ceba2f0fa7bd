// Stand-in for the Google Maps SDK's UiSettings (the SDK is a renderer, not had here): keeps which
// of the map's built-in controls and gestures are on.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomGesturesEnabled = true;
    private boolean indoorLevelPickerEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
