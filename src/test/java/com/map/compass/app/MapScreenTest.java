/*
 * Robolectric tests of the map screen's start, location, marker, route and compass behaviour. The
 * local start() launches the launcher activity, granting location first when asked. startWithFix()
 * also feeds a GPS fix at MY_LAT/MY_LNG and waits until GlobalValue holds it. Location fixes and
 * sensor readings are fed in through the platform shadows. The checks read the marker card texts,
 * stored preferences, GlobalValue statics and rows of MyDataBase. Coordinates are shown as whole
 * degrees and decimal minutes to four places; for example, 21.03 is shown as 21° 1.8000'.
 */
package com.map.compass.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.map.compass.model.MyDataBase;

import java.util.Arrays;

import introduction.Introduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map screen: start, my location, markers and routes, compass. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    /**
     * The GPS fix used by the tests. 0.028511 × 60 = 1.71066 and 0.804817 × 60 = 48.28902, which
     * the screen shows as 1.7107' and 48.2890'.
     */
    private static final double MY_LAT = 21.028511, MY_LNG = 105.804817;

    /**
     * Permissions are granted before launch so the screen's startup checks see them. The 500 ms
     * idle is enough for startup, but not for the introduction, which appears only after about
     * 3000 ms.
     */
    private static MainActivity start(Application app, boolean grant) {
        if (grant) {
            AppRun.grantLocation(app);
        }
        MainActivity main = AppRun.launch(app).get();
        AppRun.idle(500);
        return main;
    }

    private static MainActivity startWithFix(Application app) {
        MainActivity main = start(app, true);
        AppRun.fix(MY_LAT, MY_LNG);
        // Exact equality holds only if the fix reaches GlobalValue without any rounding.
        assertTrue(AppRun.await(() -> GlobalValue.mLatitude == MY_LAT));
        return main;
    }

    /**
     * The marker card and the my-location card reuse the same child ids, so each lookup starts
     * from its card.
     */
    private static String in(MainActivity main, int card, int id) {
        return ((TextView) main.findViewById(card).findViewById(id)).getText().toString();
    }

    /**
     * Checks the view's own visibility only, not that of its parents; this differs from
     * View.isShown.
     */
    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Sends each registered listener a flat-device accelerometer reading (9.81 on z), then the
     * given magnetic vector. With {-30, 0, -40}, the compass reads 90° E.
     */
    private static void heading(Context app, float[] magnetic) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, 0, 9.81f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), magnetic).build());
    }

    @Test
    public void startShowsMapDrawerIntroductionAndRestoresLastMarker() {
        Application app = AppRun.device();
        AppRun.prefs().setMarkerLatestLat("21.03");
        AppRun.prefs().setMarkerLatestLng("105.8");
        MainActivity main = start(app, true);
        // A first start gives a 16-row drawer, a start count of 1 and coordinate type 1.
        assertEquals(16, ((ListView) main.findViewById(R.id.left_drawer)).getAdapter().getCount());
        assertEquals(1, AppRun.prefs().getCountStartApp());
        assertEquals(1, AppRun.prefs().getCoordinateType());
        assertTrue(AppRun.await(() -> shown(main, R.id.layout_marker_infor)));
        // The stored marker 21.03, 105.8 comes back on start: 0.03 × 60 = 1.8 and 0.8 × 60 = 48.
        // The top line joins the two values with a comma, the card with a newline.
        assertEquals("21° 1.8000' N, 105° 48.0000' E", AppRun.text(main, R.id.coordinate_realtime));
        assertEquals("21° 1.8000' N\n105° 48.0000' E", in(main, R.id.layout_marker_infor, R.id.lat_long_lb));
        assertTrue(shown(main, R.id.pin_btn_layout));
        // About 3000 ms after launch, the first start opens the introduction for result with
        // request code 3.
        AppRun.idle(2500);
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Introduction.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(3, intro.requestCode);
    }

    @Test
    public void myLocationButtonShowsCardAndSavesFavourite() {
        Application app = AppRun.device();
        MainActivity main = startWithFix(app);
        // The card is closed first, so it is the button that makes it show again.
        main.findViewById(R.id.layout_marker_my_location).findViewById(R.id.close_btn).performClick();
        main.findViewById(R.id.my_location_btn).performClick();
        AppRun.idle(100);
        assertTrue(shown(main, R.id.layout_marker_my_location));
        assertEquals("21° 1.7107' N\n105° 48.2890' E", in(main, R.id.layout_marker_my_location, R.id.lat_long_lb));
        assertTrue(AppRun.await(() -> in(main, R.id.layout_marker_my_location, R.id.address_lb).equals("Hanoi, Vietnam")));
        String declination = in(main, R.id.layout_marker_my_location, R.id.magnetic_declination_text);
        // The expected value comes from the platform GeomagneticField with the same altitude (10)
        // as the fix. The regex keeps only sign, digits and separators, and a decimal comma is
        // turned into a dot.
        float expected = new GeomagneticField((float) MY_LAT, (float) MY_LNG, 10, System.currentTimeMillis()).getDeclination();
        assertEquals(expected, Float.parseFloat(declination.replaceAll("[^-0-9.,]", "").replace(',', '.')), 0.01);
        main.findViewById(R.id.layout_marker_my_location).findViewById(R.id.save_favorite_btn).performClick();
        assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast());
        // The favourite is written to the database later, so the test idles before reading it. The
        // stored name gets the "My location: " prefix.
        AppRun.idle(1100);
        Cursor favourites = new MyDataBase(app).getHistoryFavoriteData();
        assertEquals(1, favourites.getCount());
        assertEquals(MY_LAT, favourites.getDouble(favourites.getColumnIndex(MyDataBase.latitude)), 1e-7);
        assertEquals("My location: Hanoi, Vietnam", favourites.getString(favourites.getColumnIndex(MyDataBase.address_name)));
    }

    @Test
    public void myLocationWithoutPermissionExplainsThenRequestsFineLocation() {
        MainActivity main = start(AppRun.device(), false);
        main.findViewById(R.id.my_location_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without the permission, the button first shows an explanation dialog. Its positive
        // button asks for fine location. No fix arrives, so the coordinates stay at the zeros set
        // by device().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals("0° 0.0000' N, 0° 0.0000' E", AppRun.text(main, R.id.coordinate_realtime));
    }

    @Test
    public void tapPlacesMarkerWithDistanceRouteHistoryAndModeChange() {
        Application app = AppRun.device();
        // The metric unit is stored before launch, so distances come out in km.
        AppRun.prefs().putMeasureUnit(app.getString(R.string.unit_metric));
        MainActivity main = startWithFix(app);
        // Only the latitude changes: 0.0393 × 60 = 2.358 minutes. The 0.010789° gap is about 1.20
        // km.
        main.onMapClick(new LatLng(21.0393, MY_LNG));
        assertTrue(AppRun.await(() -> shown(main, R.id.layout_marker_infor)
                && !in(main, R.id.layout_marker_infor, R.id.distance_ric_rac_lb).isEmpty()));
        assertEquals("21° 2.3580' N\n105° 48.2890' E", in(main, R.id.layout_marker_infor, R.id.lat_long_lb));
        assertEquals("1.20 km", in(main, R.id.layout_marker_infor, R.id.distance_lb));
        assertEquals("1.20 km", in(main, R.id.layout_marker_infor, R.id.distance_ric_rac_lb));
        // The history row is written later, so the test idles before reading it.
        AppRun.idle(1100);
        Cursor history = new MyDataBase(app).getHistoryData();
        assertEquals(1, history.getCount());
        assertEquals(21.0393, history.getDouble(history.getColumnIndex(MyDataBase.latitude)), 1e-7);
        assertEquals("Hanoi, Vietnam", history.getString(history.getColumnIndex(MyDataBase.address_name)));
        // Changing the route mode clears distanceRicRac and shows the loading text until the new
        // route answer brings it back as "1200", which matches the 1.20 km.
        main.findViewById(R.id.rb_walking).performClick();
        assertEquals("", GlobalValue.distanceRicRac);
        assertEquals(app.getString(R.string.loading), in(main, R.id.layout_marker_infor, R.id.direction_msg_text));
        assertTrue(AppRun.await(() -> GlobalValue.distanceRicRac.equals("1200")));
    }

    @Test
    public void tapWithoutNetworkMovesCameraButPlacesNoMarker() {
        Application app = AppRun.device();
        MainActivity main = start(app, true);
        // No broadcast is sent here, so only the next network check sees the change.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.onMapClick(new LatLng(21.03, 105.8));
        AppRun.idle(1500);
        // The camera still moves to the tapped point, but with no network no pin, stored marker or
        // history row is made.
        assertEquals("21° 1.8000' N, 105° 48.0000' E", AppRun.text(main, R.id.coordinate_realtime));
        assertFalse(shown(main, R.id.pin_btn_layout));
        assertEquals("", AppRun.prefs().getMarkerLatestLat());
        assertEquals(0, new MyDataBase(app).getHistoryData().getCount());
    }

    @Test
    public void compassTurnsArrowCyclesStatesAndAutoBearingToggles() {
        Application app = AppRun.device();
        MainActivity main = start(app, true);
        heading(app, new float[]{-30, 0, -40});
        // A 90° E heading turns the arrow to -90, so the art turns against the heading.
        assertEquals(-90, main.findViewById(R.id.main_image_arrow).getRotation(), 0.5);
        assertEquals("90° E", AppRun.text(main, R.id.compass_chi_so));
        View simple = main.findViewById(R.id.simple_compass);
        // Each click moves the compass state on by one: 0, 1, 2, then back to 0. In state 2 the
        // chi_so view is hidden.
        simple.performClick();
        assertEquals(1, AppRun.prefs().getCompassState());
        simple.performClick();
        assertEquals(2, AppRun.prefs().getCompassState());
        assertFalse(shown(main, R.id.chi_so));
        simple.performClick();
        assertEquals(0, AppRun.prefs().getCompassState());
        assertTrue(shown(main, R.id.chi_so));
        View explore = main.findViewById(R.id.my_explore_btn);
        // The first click makes the explore button follow the heading, so it turns to -90. The
        // second click stops that and puts it back to 0.
        explore.performClick();
        heading(app, new float[]{-30, 0, -40});
        assertEquals(-90, explore.getRotation(), 0.5);
        explore.performClick();
        assertEquals(0, explore.getRotation(), 0.01);
    }

    @Test
    public void missingCompassSensorShowsNoticeAndHidesCompass() {
        Application app = AppRun.device();
        // The compass feature is removed after device() has turned it on, so the launch sees a
        // phone without one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        MainActivity main = start(app, true);
        AppRun.idle(1700);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.compass_error_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The missing sensor forces compass state 2 and hides the compass readout.
        assertEquals(2, AppRun.prefs().getCompassState());
        assertFalse(shown(main, R.id.chi_so));
    }
}
