/*
 * Robolectric tests of the screens the map opens and of how the map uses what they return. start()
 * launches the map and throws away the introduction that the first start opens. open() pops the
 * next intent started for a result, checks its class and request code, and builds that screen from
 * the same intent. result() reads what a finished screen set. shadowOf(main).receiveResult then
 * hands it back to the map as the platform would. Coordinates pass between screens as the string
 * extras LAT_Input and LONG_Input, and a search word as Keyword_Input.
 */
package com.map.compass.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.map.compass.model.MyDataBase;
import com.map.compass.object.HistoryObject;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import introduction.Introduction;

/** The screens the map opens and what it does with their results. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The map screen after its first start, the introduction it opens set aside. */
    private static ActivityController<MainActivity> start(Application app) {
        // After the 3000 ms idle, the first-start introduction sits in the queue; taking it out
        // lets open() see the screen the test itself opens.
        ActivityController<MainActivity> mc = AppRun.launch(app);
        AppRun.idle(3000);
        shadowOf(mc.get()).getNextStartedActivityForResult();
        return mc;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type, int request) {
        // Fails if nothing was started for a result, because started is then null.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        // Building from the started intent passes its extras on to the new screen. The 300 ms idle
        // lets the screen's startup work finish.
        T activity = Robolectric.buildActivity(type, started.intent).setup().get();
        AppRun.idle(300);
        return activity;
    }

    /** What a finished screen handed back with RESULT_OK. */
    private static Intent result(Activity a) {
        // Valid only after the screen has called finish with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    private static void assertLatLng(Intent i, double lat, double lng) {
        // Coordinates travel as strings, so they are parsed before comparing.
        assertEquals(lat, Double.parseDouble(i.getStringExtra("LAT_Input")), 1e-9);
        assertEquals(lng, Double.parseDouble(i.getStringExtra("LONG_Input")), 1e-9);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idles after the change so the spinner's selection listener runs before the next field is
        // typed.
        AppRun.idle(300);
    }

    private static void type(Activity a, int[] ids, String... texts) {
        // ids and texts are paired by index, so texts needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    private static void assertAllFormats(Activity s) {
        String full = AppRun.text(s, R.id.coordinate_full);
        // Each format in the full text starts with "* ", so five formats split into six parts, and
        // 6 - 1 = 5.
        assertEquals(full, 5, full.split("\\* ").length - 1);
        assertEquals(View.VISIBLE, s.findViewById(R.id.coordinate_full).getVisibility());
        // Each input form below stands for the same point, so every format must show these UTM and
        // MGRS prefixes. There must also be no warning.
        assertTrue(full, full.contains("* UTM: 48 N 5836") && full.contains("* MGRS: 48QWJ836"));
        assertEquals(View.GONE, s.findViewById(R.id.warning_msg_text).getVisibility());
    }

    private static String card(MainActivity main, int id) {
        return ((android.widget.TextView) main.findViewById(R.id.layout_marker_infor).findViewById(id)).getText().toString();
    }

    /**
     * Finds the page whose ARG_HISTORY is index: 0 is every search, 1 is the favourites. Throws
     * AssertionError if there is none.
     */
    private static ListView list(HistoryActivity h, int index) {
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("ARG_HISTORY") == index) {
                return f.getView().findViewById(R.id.action_history);
            }
        }
        throw new AssertionError();
    }

    private static int rows(HistoryActivity h, int index) {
        return list(h, index).getAdapter().getCount();
    }

    private static void clear(HistoryActivity h, int index) {
        ((View) list(h, index).getParent().getParent()).findViewById(R.id.clear_history).performClick();
        AppRun.idle(300);
    }

    @Test
    public void coordinateSearchInEveryFormatGoesToTheMap() {
        MainActivity main = start(AppRun.device()).get();
        main.findViewById(R.id.search_coordinate_btn).performClick();
        SearchLocationActivity s = open(main, SearchLocationActivity.class, 1);
        Spinner spinner = s.findViewById(R.id.coordinate_spinner);
        // Typing in one decimal field, then focusing the other and typing, checks that switching
        // between the two fields does not break the entry.
        select(spinner, 1);
        type(s, new int[]{R.id.lat_long_input}, "21, 105");
        s.findViewById(R.id.lat_input).requestFocus();
        type(s, new int[]{R.id.lat_input}, "21");
        s.findViewById(R.id.lat_long_input).requestFocus();
        type(s, new int[]{R.id.lat_long_input}, "x");
        select(spinner, 0);
        // A minute of 75 is out of range, so the fill_coordinate_msg warning shows instead of the
        // formats.
        type(s, new int[]{R.id.degree_1, R.id.minute_1}, "21", "75");
        assertEquals(View.VISIBLE, s.findViewById(R.id.warning_msg_text).getVisibility());
        assertEquals(s.getString(R.string.fill_coordinate_msg), AppRun.text(s, R.id.warning_msg_text));
        // 21° 1' 42.6" = 21 + 1/60 + 42.6/3600 = 21.0285, and 105° 48' 17.28" = 105.8048. The
        // decimal-minute form below gives the same point: 1.71' and 48.288'.
        type(s, new int[]{R.id.minute_1, R.id.second_1, R.id.degree_2, R.id.minute_2, R.id.second_2}, "1", "42.6", "105", "48", "17.28");
        assertAllFormats(s);
        select(spinner, 2);
        type(s, new int[]{R.id.degree_1_format_3, R.id.minute_1_format_3, R.id.degree_2_format_3, R.id.minute_2_format_3}, "21", "1.71", "105", "48.288");
        assertAllFormats(s);
        select(spinner, 3);
        type(s, new int[]{R.id.utm_edit_text}, "48 N 583630 2325514");
        assertAllFormats(s);
        select(spinner, 4);
        type(s, new int[]{R.id.mgrs_edit_text}, "48QWJ8362925513");
        assertAllFormats(s);
        select(spinner, 1);
        // Coming back to the decimal form puts the focus back on its input field.
        assertTrue(s.findViewById(R.id.lat_long_input).hasFocus());
        type(s, new int[]{R.id.lat_long_input}, "21.0285, 105.8048");
        assertAllFormats(s);
        s.findViewById(R.id.copy_button).performClick();
        ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the whole formats text on the clipboard.
        assertEquals(AppRun.text(s, R.id.coordinate_full), clip.getPrimaryClip().getItemAt(0).getText().toString());
        s.findViewById(R.id.go_button).performClick();
        assertLatLng(result(s), 21.0285, 105.8048);
        shadowOf(main).receiveResult(new Intent(main, SearchLocationActivity.class), Activity.RESULT_OK, result(s));
        // The returned strings are stored as the marker without change, once the map has handled
        // the result.
        assertTrue(AppRun.await(() -> "21.0285".equals(AppRun.prefs().getMarkerLatestLat())));
        assertEquals("105.8048", AppRun.prefs().getMarkerLatestLng());
        assertTrue(card(main, R.id.lat_long_lb).contains("21°"));
    }

    @Test
    public void historyListsFavouritesAndSearches() {
        Application app = AppRun.device();
        MyDataBase db = new MyDataBase(app);
        // Two plain searches and one favourite (last argument 1). The history page lists all three
        // and the favourites page one.
        db.insertHistoryData(new ArrayList<>(Arrays.asList(
                new HistoryObject(0, "2024-01-01 10:00:00", "Paris, France", 48.856614, 2.3522219, 0),
                new HistoryObject(0, "2024-01-02 10:00:00", "Berlin, Germany", 52.5200066, 13.404954, 0),
                new HistoryObject(0, "2024-01-03 10:00:00", "Tokyo, Japan", 35.6761919, 139.6503106, 1))));
        MainActivity main = start(app).get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 4, 0);
        HistoryActivity h = open(main, HistoryActivity.class, 1);
        assertEquals(3, rows(h, 0));
        assertEquals(1, rows(h, 1));
        type(h, new int[]{R.id.history_keyword}, "pari");
        // The filter matches "pari" against "Paris" whatever the case.
        assertEquals(1, rows(h, 0));
        type(h, new int[]{R.id.history_keyword}, "");
        ListView history = list(h, 0);
        // Marking the second visible row as a favourite adds it to the favourites page, which then
        // has 2 rows.
        history.getChildAt(1).findViewById(R.id.favorite_btn).performClick();
        AppRun.idle(300);
        assertEquals(2, rows(h, 1));
        history.performItemClick(history.getChildAt(0), 0, 0);
        // The first visible row is the Tokyo entry, so the newest rows come first. Tapping it
        // finishes the screen with that row's coordinates.
        assertLatLng(result(h), 35.6761919, 139.6503106);
        clear(h, 0);
        // After clearing on page 0, the history list shows 2 rows and the pager is on page 1.
        assertEquals(2, rows(h, 0));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) h.findViewById(R.id.history_pager)).getCurrentItem());
        clear(h, 1);
        // Clearing the favourites asks first, so nothing is removed until the positive button is
        // pressed. After that, the favourites page and the whole table are empty.
        assertEquals(2, rows(h, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        assertEquals(0, rows(h, 1));
        assertEquals(0, db.getHistoryData().getCount());
        type(h, new int[]{R.id.history_keyword}, "Cairo");
        ((EditText) h.findViewById(R.id.history_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cairo", result(h).getStringExtra("Keyword_Input"));
        shadowOf(main).receiveResult(new Intent(main, HistoryActivity.class), Activity.RESULT_OK, result(h));
        assertTrue(AppRun.await(() -> "30.0444196".equals(AppRun.prefs().getMarkerLatestLat())));
        assertEquals("31.2357116", AppRun.prefs().getMarkerLatestLng());
    }

    @Test
    public void settingsResultRefreshesTheMapScreen() {
        ActivityController<MainActivity> mc = start(AppRun.device());
        MainActivity main = mc.get();
        main.onMapClick(new LatLng(21.0285, 105.8048));
        // With no unit stored, distances are shown in miles.
        assertTrue(AppRun.await(() -> card(main, R.id.distance_lb).endsWith(" mi")));
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 8, 0);
        SettingActivity s = open(main, SettingActivity.class, 2);
        s.findViewById(R.id.format_utm).performClick();
        s.findViewById(R.id.unit_metric_rb).performClick();
        s.findViewById(R.id.hide_zoom_check).performClick();
        // The map is paused while settings is in front, as it would be in the real flow, and
        // resumed after it gets the result.
        mc.pause();
        s.onBackPressed();
        Intent result = result(s);
        // The result flags which settings changed. EU_CONSENT is read with a default of true, so
        // the check passes only if the result holds false.
        assertTrue(result.getBooleanExtra("CHANGE_COORDINATE_FORMAT", false));
        assertTrue(result.getBooleanExtra("CHANGE_MEASURE_UNIT", false));
        assertTrue(!result.getBooleanExtra("EU_CONSENT", true));
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_OK, result);
        mc.resume();
        AppRun.idle(300);
        // After the result, the zoom buttons are hidden, the distance is in km and the coordinates
        // are in UTM.
        assertEquals(View.GONE, main.findViewById(R.id.zoom_view).getVisibility());
        assertTrue(card(main, R.id.distance_lb).endsWith(" km"));
        assertTrue(card(main, R.id.lat_long_lb).startsWith("48 N 5836"));
    }

    @Test
    public void introductionOkOnFirstStartOpensSettings() {
        // Launched without start(), so the introduction intent is kept for open().
        MainActivity main = AppRun.launch(AppRun.device()).get();
        AppRun.idle(3000);
        Introduction intro = open(main, Introduction.class, 3);
        intro.findViewById(R.id.intro_ok_btn).performClick();
        // OK on the first start returns RESULT_OK, and handing it to the map opens settings with
        // request code 2.
        shadowOf(main).receiveResult(new Intent(main, Introduction.class), Activity.RESULT_OK, result(intro));
        open(main, SettingActivity.class, 2);
    }

    @Test
    public void autocompleteSuggestsFromTheGeocoder() {
        AppRun.device();
        PlacesAutocompleteActivity a = Robolectric.buildActivity(PlacesAutocompleteActivity.class).setup().get();
        PlacesAutocompleteTextView field = a.findViewById(R.id.autocomplete);
        field.requestFocus();
        field.setText("Ca");
        // The suggestions come from the local web services and arrive off the main thread, hence
        // await. "Ca" gives three, with Cairo first and Cape Town last; "Qx" gives none.
        assertTrue(AppRun.await(() -> field.getAdapter().getCount() == 3));
        assertTrue(field.getAdapter().getItem(0).toString().startsWith("Cairo"));
        assertTrue(field.getAdapter().getItem(2).toString().startsWith("Cape Town"));
        field.setText("Qx");
        assertTrue(AppRun.await(() -> field.getAdapter().getCount() == 0));
    }
}
