/*
 * Builds a directions request URL from the two points, the travel mode and an API key, then
 * optionally shows a progress dialog and starts DownloadTask on the thread pool. In the background
 * the task downloads the reply and reads the first route. Back on the main thread it dismisses the
 * dialog and then either calls noDirection or builds the polyline, stores the distance in
 * GlobalValue and calls AddPolilynine followed by getDirectionsSeccess. showProgress must be
 * called before drawDirection for the dialog to appear.
 */
package com.map.compass.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.map.compass.app.BaseActivity;
import com.map.compass.app.GlobalValue;
import com.map.compass.app.MainActivity;
import com.map.compass.app.R;
import com.map.compass.model.MySharedPreferences;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the directions web service for a route between two points, in the chosen travel mode, and
 * hands the route line and its length to the listener on the main thread.
 */
public class DirectionsJSONParser {
    private static final String TAG = "DirectionsJSONParser";

    /**
     * Callbacks arrive on the main thread from onPostExecute. A found route gives AddPolilynine
     * and then getDirectionsSeccess; no route or any failure gives only noDirection.
     */
    public interface DrawPolilynine {
        void AddPolilynine(PolylineOptions polylineOptions);

        void getDirectionsSeccess();

        void noDirection();
    }

    private DLog log = new DLog();
    private Context context;
    private DrawPolilynine drawPolilynine;
    private MainActivity.RouterMode mode;
    private boolean isShowProgress = false;
    /**
     * This field is shared with DownloadTask, which dismisses whatever dialog it holds when a
     * result arrives; a later drawDirection replaces it.
     */
    private BaseActivity.MyProgressDialog progressDialog;

    public DirectionsJSONParser(Context context, DrawPolilynine drawPolilynine, MainActivity.RouterMode mode) {
        this.context = context;
        this.drawPolilynine = drawPolilynine;
        this.mode = mode;
    }

    /**
     * @param isShow true to show a progress dialog while the route is loading
     */
    public void showProgress(boolean isShow) {
        this.isShowProgress = isShow;
    }

    public void drawDirection(Context context, LatLng origin, LatLng dest) {
        String url = getDirectionsUrl(context, origin, dest);
        if (isShowProgress) {
            try {
                progressDialog = new BaseActivity.MyProgressDialog(context);
                progressDialog.show();
            } catch (Exception e) {
                // If the dialog cannot be shown, the field is cleared so that onPostExecute skips
                // the dismissal.
                progressDialog = null;
            }
        }
        // The thread pool executor lets this download run alongside other AsyncTasks instead of
        // queuing behind them on the serial default.
        new DownloadTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private String getDirectionsUrl(Context context, LatLng origin, LatLng dest) {
        String key = MySharedPreferences.getInstance(context).getGoogleMapDirectionKeyId();
        // When the stored key is null or empty, the key from string resources is used instead.
        if (TextUtils.isEmpty(key)) {
            key = context.getString(R.string.google_api_key_backup);
        }
        // Coordinates are written with Java's double text form; for example, 21.0285 becomes
        // "21.0285".
        return GlobalValue.googleApiHost + "/maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude
                + "&mode=" + getModeName(mode)
                + "&key=" + key;
    }

    private static String getModeName(MainActivity.RouterMode mode) {
        if (mode == MainActivity.RouterMode.MODE_BICYCLING) {
            return "bicycling";
        } else if (mode == MainActivity.RouterMode.MODE_WALKING) {
            return "walking";
        }
        // Any other mode, null included, is requested as driving.
        return "driving";
    }

    /**
     * One route read from the service: its line and its length in metres.
     */
    private static class Route {
        List<LatLng> points;
        /**
         * Starts at 0 and is summed over the legs in parse.
         */
        long distance;
    }

    /**
     * Downloads and reads the route on a pool thread; null means no route.
     */
    private class DownloadTask extends AsyncTask<String, Void, Route> {
        private Context context;

        DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected Route doInBackground(String... url) {
            try {
                return parse(downloadUrl(url[0]));
            } catch (Exception e) {
                // Network, JSON and decoding errors all end here; the null result leads to
                // noDirection.
                log.e(TAG, "direction fail: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Route route) {
            // A failure to dismiss is ignored, so the route is still delivered.
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // A route whose line decodes to no points is treated the same as no route.
            if (route == null || route.points.isEmpty()) {
                drawPolilynine.noDirection();
                return;
            }
            PolylineOptions lineOptions = new PolylineOptions();
            for (LatLng point : route.points) {
                lineOptions.add(point);
            }
            // The width is in screen pixels.
            lineOptions.width(8);
            lineOptions.color(ContextCompat.getColor(context, R.color.direct_navigation));
            // The total is kept as whole metres in text; for example, legs of 1200 and 800 give
            // "2000".
            GlobalValue.distanceRicRac = String.valueOf(route.distance);
            drawPolilynine.AddPolilynine(lineOptions);
            drawPolilynine.getDirectionsSeccess();
        }
    }

    private String downloadUrl(String strUrl) throws Exception {
        HttpURLConnection conn = null;
        InputStream stream = null;
        StringBuilder result = new StringBuilder();
        try {
            conn = (HttpURLConnection) new URL(strUrl).openConnection();
            // Connect and read each time out after 15 seconds; the exception travels up to
            // doInBackground.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            stream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            // readLine drops line breaks, which the JSON parser does not need.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } finally {
            // Stream and connection are released on both success and failure.
            if (stream != null) {
                stream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result.toString();
    }

    /**
     * Reads the first route: its overview line and the sum of its legs' distances.
     */
    private Route parse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        JSONArray routes = object.optJSONArray("routes");
        // A status other than OK (any case), or missing or empty routes, gives null.
        if (!"OK".equalsIgnoreCase(object.optString("status")) || routes == null || routes.length() == 0) {
            return null;
        }
        JSONObject first = routes.getJSONObject(0);
        Route route = new Route();
        // overview_polyline and its points are required; if they are missing, the exception turns
        // the whole result into null.
        route.points = decodePoly(first.getJSONObject("overview_polyline").getString("points"));
        JSONArray legs = first.optJSONArray("legs");
        // Without legs the distance stays 0.
        if (legs != null) {
            for (int i = 0; i < legs.length(); i++) {
                route.distance += legs.getJSONObject(i).getJSONObject("distance").getLong("value");
            }
        }
        return route;
    }

    /**
     * Decodes an encoded polyline (5 decimal places, zig-zag signed, 5-bit chunks).
     */
    private static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        // Each point is stored as a latitude delta and then a longitude delta from the previous
        // point, so lat and lng keep running totals.
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 carries 5 data bits in its low part; 0x20 set means
                // another chunk follows, with the chunks least significant first.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Zig-zag sign: an odd result means negative, so 3 gives ~1 = -2 and 4 gives 2.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            // Values are in units of 1e-5 degree; for example, 2102851 gives 21.02851.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
