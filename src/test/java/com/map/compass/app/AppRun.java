package com.map.compass.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.map.compass.model.MySharedPreferences;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import webservices.LocalWebServices;

/**
 * What the tests and the start command share: the device as the system sets it up (the web
 * services on this machine, location permission and mode, a connected network) and a way to wait
 * for the app's background work.
 */
final class AppRun {
    private AppRun() {
    }

    /** Points the app's hosts at the local web services and resets the process-wide state. */
    static Application device() {
        String base = LocalWebServices.start();
        GlobalValue.googleApiHost = base;
        GlobalValue.osmHost = base;
        BaseActivity.checkVersionUrl = base + "/version.json";
        GlobalValue.mLatitude = 0;
        GlobalValue.mLongtitude = 0;
        GlobalValue.distanceRicRac = "";
        Application app = RuntimeEnvironment.getApplication();
        // A phone with a compass: the feature and its two sensors.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return app;
    }

    static void grantLocation(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A fix reported by the platform's GPS provider. */
    static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(10);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location);
    }

    /** Launches the launcher activity as the system does: from the package's launch intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch(Application app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            ActivityController<MainActivity> main = (ActivityController<MainActivity>) Robolectric.buildActivity(type, launch).setup();
            // The platform hands the sticky connectivity broadcast to a new receiver on the main
            // thread once the launch has run (Robolectric would do it inside registerReceiver).
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return main;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's clock forward, in steps that give background work real time. */
    static void idle(long millis) {
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - step)));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Lets background work (HTTP, AsyncTask) finish and its answers reach the main thread. */
    static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            idle(50);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every shown text of the window, one per line. */
    static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static MySharedPreferences prefs() {
        return MySharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }
}
