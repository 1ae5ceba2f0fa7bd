/*
 * Keeps smoothed copies of the latest accelerometer and magnetic readings. Once both have arrived,
 * each new event becomes a rotation matrix and then a heading in degrees, which turns arrowView
 * and is passed to the AccuracyChangeInterface listener. start registers for both sensors at game
 * rate and stop unregisters them; events arrive through onSensorChanged between these calls.
 */
package com.map.compass.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.map.compass.adapter.AccuracyChangeInterface;

/**
 * Reads the accelerometer and the magnetic field sensor, turns the arrow view to north and reports
 * the heading (0..360 degrees) to the listener.
 */
public class Compass implements SensorEventListener {
    private static final String TAG = "Compass";
    /**
     * Share of a new reading that enters the smoothed value.
     */
    private static final float SMOOTHING = 0.3f;

    private DLog log = new DLog();
    private SensorManager sensorManager;
    private Sensor gsensor;
    private Sensor msensor;
    /**
     * These are the smoothed sensor vectors. The have flags record whether a first reading is
     * stored, so smoothing never starts from the zero fill.
     */
    private float[] mGravity = new float[3];
    private float[] mGeomagnetic = new float[3];
    private boolean haveGravity = false;
    private boolean haveGeomagnetic = false;
    private float azimuth = 0f;
    private AccuracyChangeInterface accuracyChange;

    public ImageView arrowView = null;

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getSystemService or getDefaultSensor can give null; then start registers nothing for
        // that sensor and no heading is reported.
        if (sensorManager != null) {
            gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    public void setAccuracyChange(AccuracyChangeInterface accuracyChange) {
        this.accuracyChange = accuracyChange;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        // Registering twice is harmless: the listener is kept once per sensor.
        if (gsensor != null) {
            sensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
        }
        if (msensor != null) {
            sensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The lock guards the sensor arrays, the flags and azimuth; the view and listener calls
        // below run after it is released.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                smooth(event.values, mGravity, haveGravity);
                haveGravity = true;
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                smooth(event.values, mGeomagnetic, haveGeomagnetic);
                haveGeomagnetic = true;
            }
            // No heading is given until each sensor has delivered at least one reading.
            if (!haveGravity || !haveGeomagnetic) {
                return;
            }
            float[] r = new float[9];
            float[] i = new float[9];
            // getRotationMatrix returns false when it cannot build a matrix from the two vectors,
            // for example in free fall; the event is then dropped.
            if (!SensorManager.getRotationMatrix(r, i, mGravity, mGeomagnetic)) {
                return;
            }
            float[] orientation = new float[3];
            SensorManager.getOrientation(r, orientation);
            // orientation[0] is in radians from -π to π. Adding 360 before the remainder maps it
            // into 0..360; for example, -90° gives 270.
            azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            log.e(TAG, "azimuth = " + azimuth);
        }
        if (arrowView != null) {
            // Rotating the arrow by minus the heading keeps it pointing north as the device turns.
            arrowView.setRotation(-azimuth);
        }
        if (accuracyChange != null) {
            accuracyChange.onAccuracyChange(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The first reading is taken as it is; later ones move the kept value part of the way.
     */
    private void smooth(float[] input, float[] output, boolean haveOld) {
        for (int k = 0; k < 3; k++) {
            // With SMOOTHING at 0.3, a kept 10 and a new 20 give 10 + 0.3 × (20 − 10) = 13.
            output[k] = haveOld ? output[k] + SMOOTHING * (input[k] - output[k]) : input[k];
        }
    }
}
