/*
 * Robolectric tests that drive the map screen's menus and buttons on a device set up by AppRun,
 * whose web services answer the searches. start() fills the three fields that every helper reads,
 * so each test calls it (or AppRun.device()) first. Clicks are made on real views, and each check
 * reads a result: the next started intent from the activity shadow, the latest dialog or toast,
 * stored preferences, or GlobalValue statics. Started intents queue up in order, so next() and
 * drain() must be called in the same order as the clicks that caused them.
 */
package com.map.compass.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.map.compass.model.MySharedPreferences;
import com.map.compass.utils.SupportedLatLngToSearch;

import google_billing.ui.MainPurchaseActivity;
import introduction.Introduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map screen's search, map type, zoom, drawer, maps-app links and offline panel. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenMenuTest {
    /**
     * The application, the launch controller and the map activity from the latest start(); null
     * until it runs.
     */
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * device() resets the hosts and GlobalValue statics before launching, so no state from an
     * earlier test leaks in. The 3000 ms idle lets the startup work run, including the first-start
     * screen it opens.
     */
    private MainActivity start() {
        app = AppRun.device();
        controller = AppRun.launch(app);
        main = controller.get();
        AppRun.idle(3000);
        return main;
    }

    /**
     * Pops the oldest intent passed to startActivity or startActivityForResult. It returns null
     * once the queue is empty, and each call removes the intent it returns.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Empties the queue so that the next next() returns an intent caused by a click in the test,
     * not one left over from startup.
     */
    private void drain() {
        while (next() != null) {
            // drop the activities started so far (the first-start introduction)
        }
    }

    /**
     * Writes a private static boolean of MainActivity through reflection; the null target is used
     * because the field is static. A wrong name throws NoSuchFieldException and fails the test.
     */
    private static void setStatic(String name, boolean value) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A null info leaves no active network. The broadcast tells the screen's connectivity receiver
     * to look again, and the 200 ms idle lets the main looper deliver it.
     */
    private static void setNetwork(NetworkInfo info) {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
    }

    /**
     * Opens the search dialog, types the name and presses go. The dialog is returned so a caller
     * can check that it stays open after a failed search.
     */
    private Dialog searchFor(String name) {
        main.findViewById(R.id.search_location_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_location_edit_text)).setText(name);
        dialog.findViewById(R.id.go_btn).performClick();
        return dialog;
    }

    /**
     * Position and id are both set to row. The short idle lets the click handler run. The latest
     * dialog is returned even if this row opened none, so callers cast it only for rows that show
     * one.
     */
    private Dialog clickRow(int row) {
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, row, row);
        AppRun.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Resolves a colour resource to the same ARGB int that getCurrentTextColor returns.
     */
    private int colour(int id) {
        return ContextCompat.getColor(main, id);
    }

    @Test
    public void searchByNameMovesTheMapAndPlacesAMarker() {
        start();
        searchFor("Paris");
        View card = main.findViewById(R.id.layout_marker_infor);
        // await polls every 50 ms of looper time, up to 200 times, until the search answer arrives
        // and the marker card is shown.
        assertTrue(AppRun.await(() -> card.getVisibility() == View.VISIBLE));
        assertEquals("Paris, France", ((TextView) card.findViewById(R.id.address_lb)).getText().toString());
        MySharedPreferences prefs = AppRun.prefs();
        // Marker coordinates are stored as strings, so they are parsed and compared with a 1e-6
        // tolerance.
        assertEquals(48.856614, Double.parseDouble(prefs.getMarkerLatestLat()), 1e-6);
        assertEquals(2.3522219, Double.parseDouble(prefs.getMarkerLatestLng()), 1e-6);
    }

    @Test
    public void searchUnknownNameOrOfflineTellsTheUser() {
        start();
        searchFor("Atlantisville");
        assertTrue(AppRun.await(() -> main.getString(R.string.no_location_found).equals(ShadowToast.getTextOfLatestToast())));
        // A name with no answer shows no_location_found and stores no marker, so the stored
        // latitude stays empty.
        assertEquals("", AppRun.prefs().getMarkerLatestLat());

        setNetwork(null);
        // With no network, the search stops at the no_connection toast and leaves the dialog open.
        Dialog dialog = searchFor("Paris");
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mapTypeSelectorSwitchesColoursAndCompassArt() {
        start();
        TextView coordinates = main.findViewById(R.id.coordinate_realtime);
        // The default map type gives the coordinate text the second colour. Picking item 0 in row
        // 1's list stores type 1 and switches both the text colour and the compass art to their
        // first variants.
        assertEquals(colour(R.color.coordinate_realtime_2), coordinates.getCurrentTextColor());
        AlertDialog dialog = (AlertDialog) clickRow(1);
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(1, AppRun.prefs().getMapType());
        assertEquals(colour(R.color.coordinate_realtime_1), coordinates.getCurrentTextColor());
        ImageView arrow = main.findViewById(R.id.main_image_arrow);
        assertEquals(R.drawable.bg_compass_1, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void zoomButtonsChangeTheZoomByOne() {
        // A stored location is put in place before launch, so the screen starts with one.
        AppRun.prefs().putMyLocationLat("48.85");
        AppRun.prefs().putMyLocationLng("2.35");
        start();
        float zoom = GlobalValue.zomLeverCurrent;
        main.findViewById(R.id.zoom_in).performClick();
        // zoom_in raises the current zoom by exactly 1 and each zoom_out lowers it by 1. From a
        // start of 15, that goes 16, 15, 14, which equals zoom - 1.
        assertEquals(zoom + 1, GlobalValue.zomLeverCurrent, 0.001);
        main.findViewById(R.id.zoom_out).performClick();
        main.findViewById(R.id.zoom_out).performClick();
        assertEquals(zoom - 1, GlobalValue.zomLeverCurrent, 0.001);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        start();
        // After drain, each click below is matched with the next intent in the queue.
        drain();
        clickRow(4);
        // History (row 4) and settings (row 8, request code 2) are opened for a result. Purchase,
        // mail, introduction and store (rows 10, 11, 13, 14) are opened with plain starts.
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        clickRow(8);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(2, settings.requestCode);
        clickRow(10);
        assertEquals(MainPurchaseActivity.class.getName(), next().getComponent().getClassName());
        clickRow(11);
        Intent mail = next();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The mail row wraps an ACTION_SENDTO intent in a chooser and passes it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        clickRow(13);
        assertEquals(Introduction.class.getName(), next().getComponent().getClassName());
        clickRow(14);
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("market://"));
    }

    @Test
    public void drawerRowsOpenTheirDialogs() throws Exception {
        // Both statics are set before launch. With these values, row 12 shows the check_update_msg
        // text.
        setStatic("isRequested", true);
        setStatic("isHaveNewVersion", false);
        start();
        drain();
        Dialog vote = clickRow(12);
        assertEquals(main.getString(R.string.check_update_msg), ((TextView) vote.findViewById(R.id.check_app_version_msg)).getText().toString());
        Dialog measure = clickRow(5);
        assertEquals(main.getString(R.string.need_install_map_measure), ((TextView) measure.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) clickRow(6)).getListView().performItemClick(null, 1, 1);
        assertEquals(1, AppRun.prefs().getCompassState());
        AlertDialog share = (AlertDialog) clickRow(3);
        assertTrue(share.isShowing());
        // The share row only shows a dialog and starts nothing until its positive button is
        // pressed. Pressing it opens the purchase screen.
        assertEquals(null, next());
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertEquals(MainPurchaseActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void mapsAppOpensMyLocationAndDirectionsToTheMarker() {
        Application device = AppRun.device();
        // device() and start() act on the same Application from RuntimeEnvironment, so the grant
        // made here still holds after start() calls device() again.
        AppRun.grantLocation(device);
        start();
        AppRun.fix(21.028511, 105.804817);
        // device() reset mLatitude to 0, so a non-zero value means the fix reached the screen.
        assertTrue(AppRun.await(() -> GlobalValue.mLatitude != 0));
        drain();
        main.findViewById(R.id.location_direction_img).performClick();
        Intent mine = next();
        assertEquals(Intent.ACTION_VIEW, mine.getAction());
        assertTrue(mine.getDataString(), mine.getDataString().contains("maps.google.com/maps?q=loc:21.028511,105.804817"));
        SupportedLatLngToSearch.openMapLocation(main, 21.0, 105.8, "100% Pho");
        // The label passed to openMapLocation ends up in parentheses at the end of the link.
        assertTrue(next().getDataString().endsWith("(100% Pho)"));
        main.onMapClick(new com.google.android.gms.maps.model.LatLng(21.0, 105.8));
        // The tap sets a marker once its lookup returns. The directions link then pairs saddr, the
        // GPS fix, with daddr, the tapped point.
        assertTrue(AppRun.await(() -> !AppRun.prefs().getMarkerLatestLat().isEmpty()));
        main.findViewById(R.id.marker_location_direction_btn).performClick();
        Intent route = next();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().contains("saddr=21.028511,105.804817&daddr=21.0,105.8"));
    }

    @Test
    public void offlinePanelLeadsToSettingsAndHidesWhenBackOnline() {
        start();
        // The active network as it was before, kept so it can be restored at the end.
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        // The network is removed, then pause and resume are run. With that done and 1500 ms idled,
        // the offline panel and its network row are shown.
        controller.pause().resume();
        AppRun.idle(1500);
        View panel = main.findViewById(R.id.layout_setting_for_theme_map);
        assertTrue(panel.isShown());
        assertTrue(main.findViewById(R.id.go_network_layout).isShown());
        drain();
        // Each of the three buttons starts the system settings action that matches it.
        main.findViewById(R.id.go_network_btn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next().getAction());
        main.findViewById(R.id.go_wifi_btn).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());
        main.findViewById(R.id.go_gps_btn).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
        // Restoring the network and sending the broadcast hides the panel again without a resume.
        setNetwork(online);
        assertFalse(panel.isShown());
    }
}
