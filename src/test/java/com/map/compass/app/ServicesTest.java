/*
 * Runs the app's screens and web-backed helpers under Robolectric and checks what a user would
 * see: started intents, dialogs, toasts, banner views, stored preferences and database rows. Most
 * tests launch MainActivity through start, which first resets two static flags and sets the stored
 * start count so each launch begins from a known state. Background work and delayed posts finish
 * only during AppRun.idle or AppRun.await, so every assert on their results comes after one of
 * those waits. Some tests repoint static fields such as BaseActivity.checkVersionUrl and
 * GlobalValue.googleApiHost so the app hits a missing file, a closed port or a local server.
 */
package com.map.compass.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.map.compass.model.MyDataBase;
import com.map.compass.object.SearchResult;
import com.map.compass.utils.DirectionsJSONParser;
import com.map.compass.utils.SupportedLatLngToSearch;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import google_billing.ui.MainPurchaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Builds and starts MainActivity but hands back the controller, so a test can later pause,
     * stop and destroy it before launching another instance.
     */
    private static ActivityController<MainActivity> start(Application app, int startsBefore) throws Exception {
        // Both flags are static, so setBoolean takes a null target; every launch through here
        // begins with them false rather than with values left by an earlier launch.
        for (String name : new String[]{"isRequested", "isHaveNewVersion"}) {
            Field f = MainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        // The count is the number of earlier starts the app sees: the tests use 0 for a first
        // start, 1 for a second and 2 for a third.
        AppRun.prefs().putCountStartApp(startsBefore);
        return AppRun.launch(app);
    }

    private static MainActivity launch(Application app, int startsBefore) throws Exception {
        return start(app, startsBefore).get();
    }

    /**
     * Reads a static boolean on MainActivity by reflection, so tests can check state that has no
     * public getter.
     */
    private static boolean staticFlag(String name) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getBoolean(null);
    }

    /**
     * Clicks a drawer row the way a user would; in these tests row 10 opens the purchase screen
     * and row 12 the store link.
     */
    private static void drawerRow(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.left_drawer);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops what the start opened (the introduction) so the row's intent comes next.
        }
        // The row's view is built fresh from the adapter, and the row number is passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Counts the views inside the ad container: 1 means a banner was added, 0 means none.
     */
    private static int banners(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.ad_view)).getChildCount();
    }

    /**
     * Under the test device billing reports the store unavailable, so buying ends in a toast and
     * leaves all three paid preferences false.
     */
    @Test
    public void purchaseScreenListsProductsAndBuyingEndsUnpaid() throws Exception {
        Application app = AppRun.device();
        MainActivity main = launch(app, 0);
        drawerRow(main, 10);
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(MainPurchaseActivity.class.getName(), buy.getComponent().getClassName());
        MainPurchaseActivity screen = Robolectric.buildActivity(MainPurchaseActivity.class, buy).setup().get();
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.inapp_inventory);
        // Four rows are expected, though the text check below names only three products.
        assertEquals(4, list.getChildCount());
        String text = AppRun.screenText(list);
        assertTrue(text, text.contains("Pro version") && text.contains("Remove ads") && text.contains("Share my location"));
        // Presses buy on the third row (index 2).
        list.getChildAt(2).findViewById(R.id.inventory_buy).performClick();
        AppRun.idle(500);
        assertEquals(app.getString(R.string.billing_store_unavailable), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Opening the screen a second time must not repeat the unavailable toast, so the toast
        // count stays the same.
        Robolectric.buildActivity(MainPurchaseActivity.class, buy).setup();
        AppRun.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(AppRun.prefs().getRemoveAd() || AppRun.prefs().getProVersion() || AppRun.prefs().getOpenShareMyLocation());
        // Without the share purchase, the share button shows a dialog and starts nothing; only its
        // positive button opens the purchase screen.
        main.findViewById(R.id.my_location_share_info_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertEquals(MainPurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPurchaseRemovesBannerAndOpensSharing() throws Exception {
        Application app = AppRun.device();
        // A start count of 1 makes this a second start, so a banner appears within the 6-second
        // wait.
        MainActivity main = launch(app, 1);
        AppRun.idle(6000);
        assertEquals(1, banners(main));
        // A purchase in state 0, already acknowledged, that covers two products at once: remove
        // ads and share location.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productIds\":[\"item_remove_ad\",\"item_share_my_location\"],\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "sig");
        ((MyApplication) app).appContainer.trivialDriveRepository.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        // The short idle lets the purchase update reach the preferences and the main screen.
        AppRun.idle(200);
        assertTrue(AppRun.prefs().getRemoveAd());
        assertEquals(View.GONE, main.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(0, banners(main));
        // A connectivity change, followed by the same 6-second wait that showed the banner before,
        // must not bring the banner back once ads are removed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(6000);
        assertEquals(0, banners(main));
        // With sharing bought, the same button that showed a dialog in the unpaid test now opens a
        // chooser that wraps ACTION_SEND.
        main.findViewById(R.id.my_location_share_info_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void secondStartShowsBannerAndNoAdNotice() throws Exception {
        Application app = AppRun.device();
        MainActivity main = launch(app, 1);
        AppRun.idle(6000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(1, banners(main));
        assertTrue(main.findViewById(R.id.ad_msg).isShown());
        // On a second start the banner shows without any consent request, so the consent status
        // stays UNKNOWN.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }

    @Test
    public void firstStartHasNoBannerAndThirdAsksConsentFirst() throws Exception {
        Application app = AppRun.device();
        ActivityController<MainActivity> first = start(app, 0);
        // Waiting for the version flag lets the first start's version check finish before looking
        // for a banner.
        AppRun.await(() -> AppRun.prefs().getHaveNewVersion());
        AppRun.idle(6000);
        assertEquals(0, banners(first.get()));
        assertFalse(first.get().findViewById(R.id.ad_msg).isShown());
        // The first activity is destroyed before the third start so only one MainActivity is live.
        first.pause().stop().destroy();
        MainActivity third = launch(app, 2);
        // After 3.3 s of the third start, consent is already settled as NOT_REQUIRED but no banner
        // exists yet; after 2.5 s more (5.8 s in all) exactly one banner is present.
        AppRun.idle(3300);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
        assertEquals(0, banners(third));
        AppRun.idle(2500);
        assertEquals(1, banners(third));
    }

    @Test
    public void versionFileFlagsNewVersionForTheMenu() throws Exception {
        Application app = AppRun.device();
        MainActivity main = launch(app, 0);
        // The version file served to the test reports a newer version, which sets both the stored
        // preference and the static flag.
        assertTrue(AppRun.await(() -> AppRun.prefs().getHaveNewVersion()));
        assertTrue(staticFlag("isHaveNewVersion"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_modes).getVisibility());
        // With a newer version flagged, row 12 opens a VIEW intent whose link ends with this app's
        // package id.
        drawerRow(main, 12);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString(), market.getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void versionFileErrorKeepsDefaultsAndRetries() throws Exception {
        Application app = AppRun.device();
        String served = BaseActivity.checkVersionUrl;
        // Pointing the check at a file that does not exist makes the request fail.
        BaseActivity.checkVersionUrl = served.replace("version.json", "missing.json");
        MainActivity main = launch(app, 0);
        AppRun.idle(2000);
        // The failed request sets neither the new-version preference nor isRequested, and row 12
        // then starts nothing.
        assertFalse(AppRun.prefs().getHaveNewVersion() || staticFlag("isRequested"));
        drawerRow(main, 12);
        assertNull(shadowOf(main).getNextStartedActivity());
        // With the URL restored, a connectivity broadcast triggers the check again, and this time
        // it succeeds.
        BaseActivity.checkVersionUrl = served;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppRun.await(() -> AppRun.prefs().getHaveNewVersion()));
    }

    @Test
    public void geocodingByNameAndTheOpenStreetMapPieces() throws Exception {
        Application app = AppRun.device();
        // One-element arrays carry the callback results out of the anonymous listener, whose
        // captured locals must stay effectively final.
        SearchResult[] found = new SearchResult[1];
        String[] missed = new String[1];
        SupportedLatLngToSearch.SearchListener listener = new SupportedLatLngToSearch.SearchListener() {
            public void onSearchAddressError(String searchText) {
                missed[0] = searchText;
            }

            public void onSearchAddressSuccess(SearchResult result) {
                found[0] = result;
            }

            public Context getContext() {
                return app;
            }
        };
        // The constructor starts the search itself and reports through the listener later, so the
        // result is read only after await.
        SupportedLatLngToSearch search = new SupportedLatLngToSearch("Hanoi", listener);
        assertTrue(AppRun.await(() -> found[0] != null));
        assertEquals(21.0277644, found[0].getPosition().latitude, 1e-7);
        assertEquals(105.8341598, found[0].getPosition().longitude, 1e-7);
        assertEquals("Hanoi, Vietnam", found[0].getAddress());
        // A place that cannot be found reaches the error callback with the original search text.
        new SupportedLatLngToSearch("Atlantis", listener);
        assertTrue(AppRun.await(() -> "Atlantis".equals(missed[0])));
        JSONArray osm = search.getLocationInfoWithOSM("Paris");
        assertEquals(48.856614, osm.getJSONObject(0).getDouble("lat"), 1e-7);
        assertEquals("Paris, France", osm.getJSONObject(0).getString("display_name"));
        assertEquals(0, search.getLocationInfoWithOSM("Atlantis").length());
        // Without a key suffix the geocoding reply carries status REQUEST_DENIED; with "&key=k" it
        // is OK, even for a name that contains an ampersand.
        assertEquals("REQUEST_DENIED", search.getLocationInfo("Hanoi", "").getString("status"));
        assertEquals("OK", search.getLocationInfo("Trinidad & Tobago", "&key=k").getString("status"));
        assertEquals("Paris, France", SupportedLatLngToSearch.getAddressFromLocation(app, 48.86, 2.35));
        // A point in the open ocean resolves to an empty address rather than null.
        assertEquals("", SupportedLatLngToSearch.getAddressFromLocation(app, 0, -30));
        // Google finds nothing: the search falls back to OpenStreetMap.
        HttpServer google = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        google.createContext("/", exchange -> {
            // The header length is the byte count of this body, which the server sends as a
            // fixed-length reply to every path.
            byte[] zero = "{\"results\":[],\"status\":\"ZERO_RESULTS\"}".getBytes();
            exchange.sendResponseHeaders(200, zero.length);
            exchange.getResponseBody().write(zero);
            exchange.close();
        });
        google.start();
        // Sending Google requests to the local server makes every Google lookup return
        // ZERO_RESULTS, so a successful Paris result can only come from OpenStreetMap.
        GlobalValue.googleApiHost = "http://127.0.0.1:" + google.getAddress().getPort();
        new SupportedLatLngToSearch("Paris", listener);
        assertTrue(AppRun.await(() -> "Paris, France".equals(found[0].getAddress())));
        google.stop(0);
    }

    @Test
    public void routeParsingAndFailedRequest() {
        Application app = AppRun.device();
        List<PolylineOptions> lines = new ArrayList<>();
        int[] failures = new int[1];
        // Records each polyline and counts failed requests, so one listener serves both the good
        // route and the failing one.
        DirectionsJSONParser.DrawPolilynine listener = new DirectionsJSONParser.DrawPolilynine() {
            public void AddPolilynine(PolylineOptions options) {
                lines.add(options);
            }

            public void getDirectionsSeccess() {
            }

            public void noDirection() {
                failures[0]++;
            }
        };
        LatLng from = new LatLng(21.0285, 105.8048);
        LatLng to = new LatLng(21.0378, 105.8342);
        new DirectionsJSONParser(app, listener, MainActivity.RouterMode.MODE_WALKING).drawDirection(app, from, to);
        assertTrue(AppRun.await(() -> !lines.isEmpty()));
        List<LatLng> points = lines.get(0).getPoints();
        // The drawn route starts at the origin and ends at the destination to within 1e-5 degrees.
        assertEquals(from.latitude, points.get(0).latitude, 1e-5);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-5);
        // Haversine distance with a 6371009 m radius: dLat 0.0093° and dLng 0.0294° give about
        // 3.22 km, which must match distanceRicRac to within 1 m.
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        assertEquals(2 * 6371009.0 * Math.asin(Math.sqrt(a)), Double.parseDouble(GlobalValue.distanceRicRac), 1.0);
        // Nothing listens on port 1 of loopback, so the driving request fails; noDirection runs
        // once and no polyline is added.
        GlobalValue.googleApiHost = "http://127.0.0.1:1";
        new DirectionsJSONParser(app, listener, MainActivity.RouterMode.MODE_DRIVING).drawDirection(app, from, to);
        assertTrue(AppRun.await(() -> failures[0] == 1));
        assertEquals(1, lines.size());
    }

    @Test
    public void savingTheSameSpotKeepsOneRowAndItsFavourite() throws Exception {
        Application app = AppRun.device();
        MainActivity main = launch(app, 0);
        Marker spot = new Marker(new MarkerOptions().position(new LatLng(48.8584, 2.2945)));
        // The same marker and label are saved three times with favourite false, true, false.
        main.saveHistoryInBackground(spot, "Spot here", false);
        main.saveHistoryInBackground(spot, "Spot here", true);
        main.saveHistoryInBackground(spot, "Spot here", false);
        Cursor rows = new MyDataBase(app).getHistoryData("Spot here");
        // The three saves leave a single row, and the later false save does not clear the
        // favourite set by the second save, so the favourite column reads 1.
        assertEquals(1, rows.getCount());
        assertEquals(1, rows.getInt(rows.getColumnIndex(MyDataBase.favorite)));
        rows.close();
    }
}
