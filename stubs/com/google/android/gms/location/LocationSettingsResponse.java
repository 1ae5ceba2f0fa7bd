// Stand-in for Google Play services' LocationSettingsResponse (a device service, not had here):
// the success of a settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
