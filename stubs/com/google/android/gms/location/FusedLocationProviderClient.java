// Stand-in for Google Play services' FusedLocationProviderClient (a device service, not had here):
// subscribes to the platform LocationManager's enabled providers (GPS and network for high
// accuracy, network otherwise), so every fix the platform reports reaches the LocationCallback as
// a LocationResult, on the given looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** The platform listener of each subscribed callback. */
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Each fix is passed on as it comes (min time and distance 0): the request's intervals only
     * pace a real fused provider.
     * Fails with the platform's SecurityException when the location permission is missing.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        removeListener(callback);
        LocationListener listener = new PlatformListener(callback);
        try {
            String[] providers = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        LocationListener old;
        synchronized (listeners) {
            old = listeners.remove(callback);
        }
        if (old != null) {
            locationManager.removeUpdates(old);
        }
    }

    private static final class PlatformListener implements LocationListener {
        private final LocationCallback callback;

        PlatformListener(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
