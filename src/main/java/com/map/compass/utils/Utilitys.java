package com.map.compass.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.map.compass.app.GlobalValue;
import com.map.compass.app.R;
import com.map.compass.model.MySharedPreferences;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.nga.grid.Hemisphere;
import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

/**
 * Helpers shared by the screens: coordinate formats and their parsing, distances, dates, network
 * state, keyboard, toasts, sharing and opening other apps.
 */
public class Utilitys {
    private static DLog log = new DLog();

    // Coordinate format indexes (the user's setting uses the same ones)
    private static final int FORMAT_DEGREES = 0;
    private static final int FORMAT_DEGREES_MINUTES = 1;
    private static final int FORMAT_DEGREES_MINUTES_SECONDS = 2;
    private static final int FORMAT_UTM = 3;
    private static final int FORMAT_MGRS = 4;

    private static final double METRES_PER_MILE = 1609.344;
    private static final double FEET_PER_METRE = 3.28084;

    /**
     * "48 N 583959 2326873", "48N 583959 2326873" or "48Q 583959 2326873" (zone, hemisphere or
     * latitude band, easting, northing).
     */
    private static final Pattern UTM_INPUT = Pattern.compile(
            "^(\\d{1,2})\\s*([A-Za-z])\\s+(\\d+(?:\\.\\d+)?)\\s*(?:mE|m|E)?\\s*[,\\s]\\s*(\\d+(?:\\.\\d+)?)\\s*(?:mN|m|N)?$");

    private Utilitys() {
    }

    // ---------------------------------------------------------------------------------------
    // Coordinate formats
    // ---------------------------------------------------------------------------------------

    /**
     * Formats a point in the user's coordinate format, latitude and longitude on two lines.
     */
    public static String getFormattedLocationInDegree(Context context, double latitude, double longitude) {
        return getFormattedLocationInDegree(context, latitude, longitude, false);
    }

    /**
     * Formats a point in the user's coordinate format.
     */
    public static String getFormattedLocationInDegree(Context context, double latitude, double longitude, boolean oneLine) {
        return getFormattedLocationInDegree(context, latitude, longitude, oneLine, -1);
    }

    public static String getFormattedLocationInDegree(Context context, LatLng latLng, boolean oneLine, int format) {
        return getFormattedLocationInDegree(context, latLng.latitude, latLng.longitude, oneLine, format);
    }

    /**
     * @param oneLine true joins latitude and longitude with ", ", false puts them on two lines
     * @param format  0 decimal degrees, 1 degrees-minutes, 2 degrees-minutes-seconds, 3 UTM,
     *                4 MGRS; any other value means the user's setting
     */
    public static String getFormattedLocationInDegree(Context context, double latitude, double longitude, boolean oneLine, int format) {
        if (format < FORMAT_DEGREES || format > FORMAT_MGRS) {
            format = MySharedPreferences.getInstance(context).getCoordinateType();
        }
        try {
            switch (format) {
                case FORMAT_UTM:
                    return formatUtm(latitude, longitude);
                case FORMAT_MGRS:
                    return MGRS.from(Point.point(longitude, latitude)).coordinate();
                default:
                    String lat = formatAngle(Math.abs(latitude), format) + " " + (latitude >= 0 ? "N" : "S");
                    String lng = formatAngle(Math.abs(longitude), format) + " " + (longitude >= 0 ? "E" : "W");
                    return lat + (oneLine ? ", " : "\n") + lng;
            }
        } catch (Exception e) {
            log.e("getFormattedLocationInDegree", e.toString());
        }
        return "";
    }

    /**
     * Formats a positive angle: "21.028511°", "21° 1.7107'" or "21° 1' 42.64\"". Rounding is done on
     * the smallest unit first, so 59.999" becomes the next minute instead of 60".
     */
    private static String formatAngle(double value, int format) {
        if (format == FORMAT_DEGREES_MINUTES) {
            long total = Math.round(value * 600000d); // ten-thousandths of a minute
            long degrees = total / 600000;
            double minutes = (total % 600000) / 10000d;
            return degrees + "° " + decimalFormat("0.0000").format(minutes) + "'";
        } else if (format == FORMAT_DEGREES_MINUTES_SECONDS) {
            long total = Math.round(value * 360000d); // hundredths of a second
            long degrees = total / 360000;
            long minutes = (total % 360000) / 6000;
            double seconds = (total % 6000) / 100d;
            return degrees + "° " + minutes + "' " + decimalFormat("0.00").format(seconds) + "\"";
        }
        return decimalFormat("0.000000").format(value) + "°";
    }

    private static DecimalFormat decimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * "48 N 583630 2325514": zone, hemisphere, easting and northing in whole metres.
     */
    private static String formatUtm(double latitude, double longitude) {
        UTM utm = UTM.from(Point.point(longitude, latitude));
        return utm.getZone() + " " + (utm.getHemisphere() == Hemisphere.NORTH ? "N" : "S") + " "
                + Math.round(utm.getEasting()) + " " + Math.round(utm.getNorthing());
    }

    /**
     * Reads a UTM coordinate as typed by the user. The letter after the zone is N or S for the
     * hemisphere, or a latitude band (C-M south, P-X north).
     *
     * @return {lat, lng}, or {0, 0} when the text is not a UTM coordinate
     */
    public static double[] latLonFromUtm(String utmText) {
        try {
            Matcher matcher = UTM_INPUT.matcher(utmText.trim());
            if (!matcher.matches()) {
                return new double[]{0, 0};
            }
            int zone = Integer.parseInt(matcher.group(1));
            char letter = Character.toUpperCase(matcher.group(2).charAt(0));
            double easting = Double.parseDouble(matcher.group(3));
            double northing = Double.parseDouble(matcher.group(4));
            Hemisphere hemisphere;
            if (letter == 'N') {
                hemisphere = Hemisphere.NORTH;
            } else if (letter == 'S') {
                hemisphere = Hemisphere.SOUTH;
            } else if (letter >= 'C' && letter <= 'M' && letter != 'I') {
                hemisphere = Hemisphere.SOUTH;
            } else if (letter >= 'P' && letter <= 'X' && letter != 'O') {
                hemisphere = Hemisphere.NORTH;
            } else {
                return new double[]{0, 0};
            }
            if (zone < 1 || zone > 60) {
                return new double[]{0, 0};
            }
            Point point = UTM.create(zone, hemisphere, easting, northing).toPoint();
            return new double[]{point.getLatitude(), point.getLongitude()};
        } catch (Exception e) {
            log.e("latLonFromUtm", e.toString());
        }
        return new double[]{0, 0};
    }

    /**
     * Reads an MGRS coordinate as typed by the user, e.g. "48QWJ8395926873" or "48Q WJ 83959 26873".
     *
     * @return {lat, lng}, or {0, 0} when the text is not an MGRS coordinate
     */
    public static double[] latLonFromMgrs(String mgrsText) {
        try {
            String text = mgrsText.trim().toUpperCase(Locale.US);
            if (!MGRS.isMGRS(text)) {
                return new double[]{0, 0};
            }
            Point point = MGRS.parse(text).toPoint();
            return new double[]{point.getLatitude(), point.getLongitude()};
        } catch (Exception e) {
            log.e("latLonFromMgrs", e.toString());
        }
        return new double[]{0, 0};
    }

    /**
     * Converts "N 10 30" and "E 20 15" (hemisphere, degrees, minutes and optional seconds) to
     * decimal degrees: 10 + 30/60 = 10.5. S and W give negative values.
     *
     * @return {lat, lng}
     */
    public static ArrayList<Double> convertGPSPointToDecimal(String latitude, String longitude) {
        ArrayList<Double> result = new ArrayList<>();
        result.add(toDecimal(latitude));
        result.add(toDecimal(longitude));
        return result;
    }

    private static double toDecimal(String text) {
        String[] parts = text.trim().split("\\s+");
        int index = 0;
        int sign = 1;
        String first = parts[0].toUpperCase(Locale.US);
        if (first.equals("N") || first.equals("S") || first.equals("E") || first.equals("W")) {
            sign = (first.equals("S") || first.equals("W")) ? -1 : 1;
            index = 1;
        }
        double value = 0;
        double divider = 1;
        for (int i = index; i < parts.length && i < index + 3; i++) {
            value += Double.parseDouble(parts[i]) / divider;
            divider *= 60;
        }
        return sign * value;
    }

    public static boolean checkLatitude(String latitude) {
        try {
            return checkLatitude(Double.parseDouble(latitude.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkLatitude(double latitude) {
        return latitude >= -90 && latitude <= 90;
    }

    public static boolean checkLongitude(String longitude) {
        try {
            return checkLongitude(Double.parseDouble(longitude.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkLongitude(double longitude) {
        return longitude >= -180 && longitude <= 180;
    }

    /**
     * @return true for a number from 0 up to, not including, 60
     */
    public static boolean checkMinute(String minute) {
        try {
            double value = Double.parseDouble(minute.trim());
            return value >= 0 && value < 60;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkSecond(String second) {
        return checkMinute(second);
    }

    // ---------------------------------------------------------------------------------------
    // Distances
    // ---------------------------------------------------------------------------------------

    /**
     * @return the straight distance between the points in the user's unit, e.g. "850 m",
     * "12.35 km", "900 ft" or "0.53 mi"
     */
    public static String CalculationByDistance(Context context, LatLng start, LatLng end) {
        return formatMetres(context, SphericalUtil.computeDistanceBetween(start, end));
    }

    /**
     * @param metres a length in metres as text ("1234"); empty or bad text gives ""
     */
    public static String formatDistance(Context context, String metres) {
        if (TextUtils.isEmpty(metres)) {
            return "";
        }
        try {
            return formatMetres(context, Double.parseDouble(metres.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Metric: metres below 1 km, then km with two decimals. Imperial: feet below 0.1 mile, then
     * miles with two decimals.
     */
    private static String formatMetres(Context context, double metres) {
        String unit = MySharedPreferences.getInstance(context).getMeasureUnit();
        if (context.getString(R.string.unit_metric).equalsIgnoreCase(unit)) {
            if (metres < 1000) {
                return Math.round(metres) + " m";
            }
            return decimalFormat("0.00").format(metres / 1000d) + " km";
        }
        double miles = metres / METRES_PER_MILE;
        if (miles < 0.1) {
            return Math.round(metres * FEET_PER_METRE) + " ft";
        }
        return decimalFormat("0.00").format(miles) + " mi";
    }

    public static double roundEightDigit(double value) {
        return BigDecimal.valueOf(value).setScale(8, RoundingMode.HALF_UP).doubleValue();
    }

    // ---------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------

    /**
     * @return now as "yyyy-MM-dd HH:mm:ss", which sorts in time order as text
     */
    public static String getCurrentDate_2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Reads a date that carries a time zone (RFC 822 "Tue, 10 Jun 2003 04:00:00 GMT" or ISO 8601
     * "2003-06-10T04:00:00+07:00") and writes it in the device's zone as "dd/MM/yyyy HH:mm".
     *
     * @return "" when the text matches none of the forms
     */
    public static String convertDateTimeZone(String date) {
        return convertDate(date, new String[]{
                "EEE, dd MMM yyyy HH:mm:ss Z",
                "EEE, dd MMM yyyy HH:mm:ss zzz",
                "yyyy-MM-dd'T'HH:mm:ssXXX"});
    }

    /**
     * Reads a date without using its time zone and writes it as "dd/MM/yyyy HH:mm".
     *
     * @return "" when the text matches none of the forms
     */
    public static String convertDateTime(String date) {
        return convertDate(date, new String[]{
                "EEE, dd MMM yyyy HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"});
    }

    private static String convertDate(String date, String[] patterns) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        for (String pattern : patterns) {
            try {
                SimpleDateFormat input = new SimpleDateFormat(pattern, Locale.US);
                Date parsed = input.parse(date.trim());
                if (parsed != null) {
                    return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(parsed);
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------
    // Device
    // ---------------------------------------------------------------------------------------

    public static Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * @return true when the active network is connected
     */
    public static boolean hasConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, false);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void showKeyBoard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }

    /**
     * The compass reading as "123° SE": whole degrees and the nearest of eight directions.
     */
    public static void updateText(TextView textView, float degrees) {
        if (textView == null) {
            return;
        }
        int value = Math.round(degrees) % 360;
        if (value < 0) {
            value += 360;
        }
        String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        String direction = directions[(int) Math.round(value / 45d) % 8];
        textView.setText(value + "° " + direction);
    }

    // ---------------------------------------------------------------------------------------
    // Sharing
    // ---------------------------------------------------------------------------------------

    public static void shareLocation(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_chooser_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void shareLocation(Context context, String title, LatLng latLng) {
        shareLocation(context, getMarkerLocationAllInforToShare(context, title, latLng));
    }

    public static void shareMyLocation(Context context, String address) {
        shareLocation(context, getMarkerLocationAllInforToShare(context, address, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude)));
    }

    /**
     * The text shared for a place: its address (when known), its coordinates in the user's format
     * and a maps link.
     */
    public static String getMarkerLocationAllInforToShare(Context context, String address, LatLng latLng) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            text.append(address).append("\n");
        }
        text.append(getFormattedLocationInDegree(context, latLng.latitude, latLng.longitude, true)).append("\n");
        DecimalFormat format = decimalFormat("0.0######");
        text.append("https://maps.google.com/maps?q=loc:")
                .append(format.format(latLng.latitude)).append(",").append(format.format(latLng.longitude));
        return text.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Other apps
    // ---------------------------------------------------------------------------------------

    /**
     * Opens the store page of a package: the store app when there is one, otherwise the web page.
     */
    public static void getAppFromGoogleMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ex) {
            }
        }
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts an installed app; without a launch entry its store page opens instead.
     */
    public static void startAppOnDevice(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            getAppFromGoogleMarket(context, packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
