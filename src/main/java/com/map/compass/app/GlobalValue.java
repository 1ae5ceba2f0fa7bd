package com.map.compass.app;

import com.google.android.gms.maps.model.LatLng;

/**
 * Values shared by the screens while the app runs. A latitude and longitude of 0 mean that no
 * location fix is known yet.
 */
public class GlobalValue {
    // Last known location of the device
    public static double mLatitude = 0;
    public static double mLongtitude = 0;

    // Zoom level that camera moves reuse
    public static float zomLeverCurrent = 15;

    // Last point the camera was moved to
    public static LatLng pointCenterScreen;

    // True while MainActivity is being created for the first time in this process
    public static boolean startApp = false;

    /**
     * Length of the last route in metres, as text ("1234"). Empty when there is no route.
     */
    public static String distanceRicRac = "";
    public static String start_address = "";
    public static String cityName = "";

    // Web service hosts. Tests and the start command point them at a local server.
    public static String googleApiHost = "https://maps.googleapis.com";
    public static String osmHost = "https://nominatim.openstreetmap.org";
}
