/*
 * Keeps the app's settings and small state in one private SharedPreferences file behind typed
 * getters and setters. Every key is a string constant. Each getter supplies its own default for a
 * missing key. Each setter writes through a fresh editor with apply. getInstance hands every
 * caller the same object while the application context stays the same.
 */
package com.map.compass.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.map.compass.app.R;

/**
 * Settings and small app state kept in one SharedPreferences file.
 */
public class MySharedPreferences {
    /**
     * Renaming the file or any key below leaves earlier saved values unread, and the getters fall
     * back to their defaults.
     */
    private static final String PREFS_NAME = "compass_map_prefs";

    private static final String COUNT_START_APP = "COUNT_START_APP";
    private static final String COMPASS_STATE = "COMPASS_STATE";
    private static final String COMPASS_SENSOR_MISSING = "COMPASS_SENSOR_MISSING";
    private static final String MAP_TYPE = "MAP_TYPE";
    private static final String THEME_INDEX = "THEME_INDEX";
    private static final String COORDINATE_TYPE = "COORDINATE_TYPE";
    private static final String MEASURE_UNIT = "MEASURE_UNIT";
    private static final String ZOOM_OPTION_HIDE = "ZOOM_OPTION_HIDE";
    private static final String GOOGLE_MAP_SEARCH_KEY_ID = "GOOGLE_MAP_SEARCH_KEY_ID";
    private static final String GOOGLE_MAP_DIRECTION_KEY_ID = "GOOGLE_MAP_DIRECTION_KEY_ID";
    private static final String HAVE_NEW_VERSION = "HAVE_NEW_VERSION";
    private static final String HIDE_APP_BE_REMOVED_INFO = "HIDE_APP_BE_REMOVED_INFO";
    private static final String INPUT_VIEW_INDEX = "INPUT_VIEW_INDEX";
    private static final String MARKER_LATEST_LAT = "MARKER_LATEST_LAT";
    private static final String MARKER_LATEST_LNG = "MARKER_LATEST_LNG";
    private static final String MY_LOCATION_LAT = "MY_LOCATION_LAT";
    private static final String MY_LOCATION_LNG = "MY_LOCATION_LNG";
    private static final String OPEN_SHARE_MY_LOCATION = "OPEN_SHARE_MY_LOCATION";
    private static final String PRO_VERSION = "PRO_VERSION";
    private static final String REMOVE_AD = "REMOVE_AD";
    private static final String NEED_ADMOB_EU_CONSENT = "NEED_ADMOB_EU_CONSENT";
    private static final String SEARCH_PRE = "SEARCH_PRE";
    private static final String SPINNER_DMS_1_INDEX = "SPINNER_DMS_1_INDEX";
    private static final String SPINNER_DMS_2_INDEX = "SPINNER_DMS_2_INDEX";
    private static final String SPINNER_DM_1_INDEX = "SPINNER_DM_1_INDEX";
    private static final String SPINNER_DM_2_INDEX = "SPINNER_DM_2_INDEX";

    /**
     * Shared by all callers of getInstance; the synchronized method guards both its creation and
     * its replacement.
     */
    private static MySharedPreferences instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from getInstance.
     */
    private MySharedPreferences(Context appContext) {
        this.appContext = appContext;
        this.preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context; a new application (as in a new test) gets a new one.
     */
    public static synchronized MySharedPreferences getInstance(Context context) {
        // Uses the given context itself when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The contexts are compared by identity, so a different application context object
        // replaces the instance, and no caller is handed one bound to an earlier context.
        if (instance == null || instance.appContext != appContext) {
            instance = new MySharedPreferences(appContext);
        }
        return instance;
    }

    private void putInt(String key, int value) {
        // apply returns without waiting for the disk write; a read straight after already sees the
        // new value because the in-memory copy is updated at once.
        preferences.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    // Start count
    public int getCountStartApp() {
        // 0 until a count has been saved.
        return preferences.getInt(COUNT_START_APP, 0);
    }

    public void putCountStartApp(int count) {
        putInt(COUNT_START_APP, count);
    }

    // Compass: 0 full, 1 simple, 2 hide
    public int getCompassState() {
        // 0 (full) until a state has been saved.
        return preferences.getInt(COMPASS_STATE, 0);
    }

    public void putCompassState(int state) {
        putInt(COMPASS_STATE, state);
    }

    public boolean getCompassSensorMissing() {
        // false until a missing sensor has been recorded.
        return preferences.getBoolean(COMPASS_SENSOR_MISSING, false);
    }

    public void putCompassSensorMissing(boolean missing) {
        putBoolean(COMPASS_SENSOR_MISSING, missing);
    }

    // Map: a GoogleMap map-type constant, 0 when none is saved
    public int getMapType() {
        return preferences.getInt(MAP_TYPE, 0);
    }

    public void putMapType(int mapType) {
        putInt(MAP_TYPE, mapType);
    }

    public int getThemeIndex() {
        return preferences.getInt(THEME_INDEX, 0);
    }

    // Settings
    /**
     * 0 decimal degrees, 1 degrees-minutes, 2 degrees-minutes-seconds, 3 UTM, 4 MGRS.
     */
    public int getCoordinateType() {
        // Defaults to 1 (degrees-minutes), so before any choice is saved SettingActivity checks
        // that button.
        return preferences.getInt(COORDINATE_TYPE, 1);
    }

    public void putCoordinateType(int type) {
        // Any int is stored; SettingActivity checks no button for a value outside its five.
        putInt(COORDINATE_TYPE, type);
    }

    /**
     * R.string.unit_metric or R.string.unit_imperial.
     */
    public String getMeasureUnit() {
        // Until a unit is saved, the imperial string is returned, read through the application
        // context on each call.
        return preferences.getString(MEASURE_UNIT, appContext.getString(R.string.unit_imperial));
    }

    public void putMeasureUnit(String unit) {
        // Stored as given; SettingActivity passes the unit_metric or unit_imperial string.
        putString(MEASURE_UNIT, unit);
    }

    public boolean getZoomOptionHide() {
        // false by default, so the zoom buttons are not hidden until the user chooses so.
        return preferences.getBoolean(ZOOM_OPTION_HIDE, false);
    }

    public void putZoomOptionHide(boolean hide) {
        putBoolean(ZOOM_OPTION_HIDE, hide);
    }

    // Web service keys
    public String getGoogleMapSearchKeyId() {
        // An empty string means no key has been saved.
        return preferences.getString(GOOGLE_MAP_SEARCH_KEY_ID, "");
    }

    public void putGoogleMapSearchKeyId(String key) {
        putString(GOOGLE_MAP_SEARCH_KEY_ID, key);
    }

    public String getGoogleMapDirectionKeyId() {
        return preferences.getString(GOOGLE_MAP_DIRECTION_KEY_ID, "");
    }

    public void putGoogleMapDirectionKeyId(String key) {
        putString(GOOGLE_MAP_DIRECTION_KEY_ID, key);
    }

    // Version check
    public boolean getHaveNewVersion() {
        // false until a true value is stored.
        return preferences.getBoolean(HAVE_NEW_VERSION, false);
    }

    public void setHaveNewVersion(boolean haveNewVersion) {
        putBoolean(HAVE_NEW_VERSION, haveNewVersion);
    }

    public boolean getHideAppBeRemovedInfo() {
        // false until a true value is stored.
        return preferences.getBoolean(HIDE_APP_BE_REMOVED_INFO, false);
    }

    public void putHideAppBeRemovedInfo(boolean hide) {
        putBoolean(HIDE_APP_BE_REMOVED_INFO, hide);
    }

    // Last marker and last location, as text ("" when none)
    public String getMarkerLatestLat() {
        return preferences.getString(MARKER_LATEST_LAT, "");
    }

    public void setMarkerLatestLat(String lat) {
        putString(MARKER_LATEST_LAT, lat);
    }

    public String getMarkerLatestLng() {
        return preferences.getString(MARKER_LATEST_LNG, "");
    }

    public void setMarkerLatestLng(String lng) {
        putString(MARKER_LATEST_LNG, lng);
    }

    public String getMyLocationLat() {
        return preferences.getString(MY_LOCATION_LAT, "");
    }

    public void putMyLocationLat(String lat) {
        putString(MY_LOCATION_LAT, lat);
    }

    public String getMyLocationLng() {
        return preferences.getString(MY_LOCATION_LNG, "");
    }

    public void putMyLocationLng(String lng) {
        putString(MY_LOCATION_LNG, lng);
    }

    // Purchases, as reported by the billing repository
    public boolean getOpenShareMyLocation() {
        // Each purchase flag below reads false until a true value is written.
        return preferences.getBoolean(OPEN_SHARE_MY_LOCATION, false);
    }

    public void putOpenShareMyLocation(boolean open) {
        putBoolean(OPEN_SHARE_MY_LOCATION, open);
    }

    public boolean getProVersion() {
        return preferences.getBoolean(PRO_VERSION, false);
    }

    public void putProVersion(boolean pro) {
        putBoolean(PRO_VERSION, pro);
    }

    public boolean getRemoveAd() {
        return preferences.getBoolean(REMOVE_AD, false);
    }

    public void putRemoveAd(boolean removeAd) {
        putBoolean(REMOVE_AD, removeAd);
    }

    public void putNeedAdmobEUConsent(boolean need) {
        putBoolean(NEED_ADMOB_EU_CONSENT, need);
    }

    // Search screens
    public String getSearchPre() {
        // The last search keyword, or an empty string when none is saved.
        return preferences.getString(SEARCH_PRE, "");
    }

    public void putSearchPre(String keyword) {
        putString(SEARCH_PRE, keyword);
    }

    public int getInputViewIndex() {
        // 0 when nothing is saved.
        return preferences.getInt(INPUT_VIEW_INDEX, 0);
    }

    public void putInputViewIndex(int index) {
        putInt(INPUT_VIEW_INDEX, index);
    }

    public int getSpinnerDMS_1_index() {
        // Each of the four spinner indexes below defaults to 0, the first entry.
        return preferences.getInt(SPINNER_DMS_1_INDEX, 0);
    }

    public void putSpinnerDMS_1_index(int index) {
        putInt(SPINNER_DMS_1_INDEX, index);
    }

    public int getSpinnerDMS_2_index() {
        return preferences.getInt(SPINNER_DMS_2_INDEX, 0);
    }

    public void putSpinnerDMS_2_index(int index) {
        putInt(SPINNER_DMS_2_INDEX, index);
    }

    public int getSpinnerDM_1_index() {
        return preferences.getInt(SPINNER_DM_1_INDEX, 0);
    }

    public void putSpinnerDM_1_index(int index) {
        putInt(SPINNER_DM_1_INDEX, index);
    }

    public int getSpinnerDM_2_index() {
        return preferences.getInt(SPINNER_DM_2_INDEX, 0);
    }

    public void putSpinnerDM_2_index(int index) {
        putInt(SPINNER_DM_2_INDEX, index);
    }
}
