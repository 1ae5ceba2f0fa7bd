/*
 * Pins the coordinate, range, distance and date rules in Utilitys and SphericalUtil to fixed,
 * worked values under Robolectric. Formatting and parsing are checked as round trips, so a change
 * to either side shows up. Two tests write preferences (coordinate type and measure unit) that the
 * helpers then read back.
 */
package com.map.compass.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.map.compass.model.MySharedPreferences;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coordinate, range, distance and date rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilitysTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A 1e-4 degree tolerance is roughly 11 m, which absorbs the rounding in whole-metre UTM and
     * MGRS figures.
     */
    private static void assertPoint(double lat, double lng, double[] got) {
        assertArrayEquals(new double[]{lat, lng}, got, 1e-4);
    }

    @Test
    public void fiveFormatsOfOnePointReadBackToIt() {
        double lat = 21.0285, lng = 105.8048;
        // Index 0 is decimal degrees, 1 degrees and minutes, 2 degrees, minutes and seconds, 3 UTM
        // and 4 MGRS; true joins the two halves with ", " and false with a newline. Worked:
        // 0.0285° × 60 = 1.71', and 0.71' × 60 = 42.60".
        assertEquals("21.028500° N\n105.804800° E", Utilitys.getFormattedLocationInDegree(ctx, lat, lng, false, 0));
        assertEquals("21° 1.7100' N, 105° 48.2880' E", Utilitys.getFormattedLocationInDegree(ctx, lat, lng, true, 1));
        assertEquals("21° 1' 42.60\" N, 105° 48' 17.28\" E", Utilitys.getFormattedLocationInDegree(ctx, lat, lng, true, 2));
        String utm = Utilitys.getFormattedLocationInDegree(ctx, lat, lng, true, 3);
        String mgrs = Utilitys.getFormattedLocationInDegree(ctx, lat, lng, true, 4);
        assertEquals("48 N 583628 2325513", utm);
        assertEquals("48QWJ8362825512", mgrs);
        assertPoint(lat, lng, Utilitys.latLonFromUtm(utm));
        // The UTM parser also accepts a latitude band letter in place of the hemisphere, and the
        // MGRS parser accepts lower case and spaces.
        assertPoint(lat, lng, Utilitys.latLonFromUtm("48Q 583628 2325513"));
        assertPoint(lat, lng, Utilitys.latLonFromMgrs(mgrs));
        assertPoint(lat, lng, Utilitys.latLonFromMgrs("48q wj 83628 25512"));
        // Southern and western points keep their signs through UTM and MGRS.
        for (double[] p : new double[][]{{-33.8688197, 151.2092955}, {40.7127753, -74.0059728}, {-22.9068467, -43.1728965}}) {
            assertPoint(p[0], p[1], Utilitys.latLonFromUtm(Utilitys.getFormattedLocationInDegree(ctx, p[0], p[1], true, 3)));
            assertPoint(p[0], p[1], Utilitys.latLonFromMgrs(Utilitys.getFormattedLocationInDegree(ctx, p[0], p[1], true, 4)));
        }
        assertEquals("33° 52' 7.75\" S\n74° 0' 21.50\" W", Utilitys.getFormattedLocationInDegree(ctx, -33.8688197, -74.0059728, false, 2));
        // Seconds that round up to 60 carry into the next degree.
        assertEquals("11° 0' 0.00\" N, 0° 0' 0.00\" E", Utilitys.getFormattedLocationInDegree(ctx, 10.9999999, 0, true, 2));
        // Any other index is the user's setting.
        MySharedPreferences.getInstance(ctx).putCoordinateType(3);
        // Index 7 is outside 0 to 4, so the stored type 3 (UTM) is used.
        assertEquals(utm, Utilitys.getFormattedLocationInDegree(ctx, new LatLng(lat, lng), false, 7));
        // Input missing easting and northing, zone 61, or plain text all parse to (0, 0).
        assertPoint(0, 0, Utilitys.latLonFromUtm("48 N"));
        assertPoint(0, 0, Utilitys.latLonFromUtm("61 N 583628 2325513"));
        assertPoint(0, 0, Utilitys.latLonFromMgrs("hello"));
        // Worked: S 33 52.129 gives -(33 + 52.129/60) = -33.868817, and N 10 30 36 gives 10 +
        // 30/60 + 36/3600 = 10.51.
        ArrayList<Double> dm = Utilitys.convertGPSPointToDecimal("S 33 52.129", "W 74 0.3584");
        assertEquals(-33.868817, dm.get(0), 1e-6);
        assertEquals(-74.005973, dm.get(1), 1e-6);
        ArrayList<Double> dms = Utilitys.convertGPSPointToDecimal("N 10 30 36", "E 20 15");
        assertEquals(10.51, dms.get(0), 1e-9);
        assertEquals(20.25, dms.get(1), 1e-9);
    }

    @Test
    public void rangeChecksAcceptTheEdgesAndRejectTheRest() {
        // Ranges include their ends (±90, ±180), spaces around the number are trimmed, and text
        // that is empty or not a number fails.
        assertTrue(Utilitys.checkLatitude("90"));
        assertTrue(Utilitys.checkLatitude(" -90 "));
        assertFalse(Utilitys.checkLatitude("90.1"));
        assertFalse(Utilitys.checkLatitude("abc"));
        assertTrue(Utilitys.checkLongitude("-180"));
        assertFalse(Utilitys.checkLongitude("180.01"));
        assertFalse(Utilitys.checkLongitude(""));
        // Minutes and seconds must be at least 0 and below 60, and a decimal comma is rejected.
        assertTrue(Utilitys.checkMinute("0"));
        assertTrue(Utilitys.checkMinute("59.99"));
        assertFalse(Utilitys.checkMinute("60"));
        assertFalse(Utilitys.checkMinute("-1"));
        assertFalse(Utilitys.checkMinute("1,5"));
        assertFalse(Utilitys.checkSecond("60"));
        assertTrue(Utilitys.checkSecond("59"));
    }

    @Test
    public void distanceTextFollowsTheMeasureUnit() {
        LatLng hanoi = new LatLng(21.0277644, 105.8341598), saigon = new LatLng(10.8230989, 106.6296638);
        MySharedPreferences prefs = MySharedPreferences.getInstance(ctx);
        prefs.putMeasureUnit("metric");
        // Under metric, 850 m stays in whole metres and 1500 m becomes 1.50 km.
        assertEquals("1137.88 km", Utilitys.CalculationByDistance(ctx, hanoi, saigon));
        assertEquals("850 m", Utilitys.formatDistance(ctx, "850"));
        assertEquals("1.50 km", Utilitys.formatDistance(ctx, "1500"));
        prefs.putMeasureUnit("imperial");
        // Under imperial, 1137.88 km / 1.609344 = 707.05 mi, and 100 m × 3.28084 = 328 ft.
        assertEquals("707.05 mi", Utilitys.CalculationByDistance(ctx, hanoi, saigon));
        assertEquals("328 ft", Utilitys.formatDistance(ctx, "100"));
        assertEquals("0.53 mi", Utilitys.formatDistance(ctx, "850"));
        assertEquals("1.00 mi", Utilitys.formatDistance(ctx, "1609.344"));
        // Empty text or text that is not a number gives an empty string.
        assertEquals("", Utilitys.formatDistance(ctx, ""));
        assertEquals("", Utilitys.formatDistance(ctx, "far"));
    }

    @Test
    public void historyDatesSortAsTextInAnyLocale() {
        Locale saved = Locale.getDefault();
        try {
            // The ar-EG locale's default digits are not ASCII, so this checks that the timestamp
            // still uses ASCII digits in a fixed order and sorts correctly as text.
            Locale.setDefault(new Locale("ar", "EG"));
            String now = Utilitys.getCurrentDate_2();
            assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
            assertTrue(now.compareTo("2024-12-31 23:59:59") > 0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void greatCircleDistanceOfKnownPairs() {
        // One degree of longitude on the equator is 6371009 × π/180 = 111195.08 m, which fixes the
        // sphere radius in use.
        assertEquals(111195.08, SphericalUtil.computeDistanceBetween(new LatLng(0, 0), new LatLng(0, 1)), 0.01);
        assertEquals(343531, SphericalUtil.computeDistanceBetween(new LatLng(48.856614, 2.3522219), new LatLng(51.5072178, -0.1275862)), 1);
        assertEquals(0, SphericalUtil.computeDistanceBetween(new LatLng(10, 20), new LatLng(10, 20)), 1e-9);
    }
}
