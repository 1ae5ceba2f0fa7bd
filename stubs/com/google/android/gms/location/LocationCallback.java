// Stand-in for Google Play services' fused-location LocationCallback (a device service, not had
// here): receives the fixes that FusedLocationProviderClient gets from the platform.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
