/*
 * Turns a search text into a SearchResult off the UI thread and opens map screens. The constructor
 * starts an UpdateAddress AsyncTask, which runs getAddressFromSearchKey. That method queries the
 * Google geocode JSON endpoint through getLocationInfo and, on an error status, the OpenStreetMap
 * endpoint through getLocationInfoWithOSM. The task then hands either the result or the original
 * text to the SearchListener on the main thread. Static helpers do forward and reverse lookups
 * with the platform Geocoder, writing the locality to GlobalValue.cityName, and launch map intents
 * for a point or for directions.
 */
package com.map.compass.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.map.compass.app.GlobalValue;
import com.map.compass.app.R;
import com.map.compass.model.MySharedPreferences;
import com.map.compass.object.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedLatLngToSearch {
    private static DLog log = new DLog();

    /**
     * onPostExecute calls both callbacks on the main thread, and getContext supplies the Context
     * used for the task and the API key resource.
     */
    public interface SearchListener {
        void onSearchAddressError(String searchText);
        void onSearchAddressSuccess(SearchResult addressResult);
        Context getContext();
    };

    static String googleMapPackageName =  "com.google.android.apps.maps";
    public SearchListener searchListener ;
    /**
     * Construction starts the lookup at once. The listener must be non-null, since getContext is
     * called here and the task later calls back on it.
     */
    public SupportedLatLngToSearch(String searchText, SearchListener listener) {

        // On API levels above GINGERBREAD, permitAll lifts StrictMode checks such as network on
        // the calling thread. The policy stays in force for that whole thread after this call.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        searchListener = listener;
        UpdateAddress task = new UpdateAddress(listener.getContext(), searchText);
        startAsyncTaskInParallel(task);
    }




    /**
     * Reverse geocodes to the first address line, trimmed. It returns "" when
     * Utilitys.hasConnection is false or when any exception occurs, including get(0) on an empty
     * list, which is thrown inside the try.
     */
    public static String getAddressFromLocation(Context context, double LATITUDE, double LONGITUDE) {
        if (Utilitys.hasConnection(context)) {
            Geocoder geocoder = new Geocoder(context,
                    Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(LATITUDE,
                        LONGITUDE, 1);

                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    try {
                        // A failure reading the locality is ignored, so the address line is still
                        // returned.
                        GlobalValue.cityName = returnedAddress.getLocality();
                    } catch (Exception e) {
                    }
                    return returnedAddress.getAddressLine(0).trim();

                } else {
                    log.w("My Current loction address",
                            "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.w("My Current loction address", "Canont get Address!");
            }
        }

        return "";
    }

    /**
     * Forward lookup by place name with the same result shape and the same "" cases as the
     * coordinate version above.
     */
    public static String getAddressFromLocation(Context context, String locationName) {
        if (Utilitys.hasConnection(context)) {
            Geocoder geocoder = new Geocoder(context,
                    Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocationName(locationName, 1);

                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    try {
                        GlobalValue.cityName = returnedAddress.getLocality();
                    } catch (Exception e) {
                    }
                    return returnedAddress.getAddressLine(0).trim();

                } else {
                    log.w("My Current loction searchKey",
                            "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.w("My Current loction searchKey", "Canont get Address!");
            }
        }

        return "";
    }


    public static void openMapLocation(Context context, Double lat, Double lon, String locationDescription) {
        String url = new StringBuilder().append("https://maps.google.com/maps?q=loc:")
                .append(lat).append(",").append(lon)
                .append(" (" + locationDescription + ")").toString();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                context.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Builds a saddr/daddr directions URL. It pins the Maps activity only when that package is
     * installed; otherwise the system picks the handler.
     */
    public static void openMapMarkerDirection(Context context, LatLng userLocation, LatLng markerLocation){
        String link = "https://maps.google.com/maps?saddr=" + userLocation.latitude + "," + userLocation.longitude
                + "&daddr=" + markerLocation.latitude + "," + markerLocation.longitude;

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(link));
        if (Utilitys.isAppInstalled(context, googleMapPackageName)){
            intent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
        }

        context.startActivity(intent);
    }


    /**
     * From HONEYCOMB on, THREAD_POOL_EXECUTOR lets this search run alongside other AsyncTasks
     * rather than queue on the default serial executor.
     */
    private void startAsyncTaskInParallel(UpdateAddress updateAddress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            updateAddress.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            updateAddress.execute();
        }
    }


    /**
     * A non-static inner class, so onPostExecute can reach the outer instance's searchListener.
     */
    class UpdateAddress extends AsyncTask<Void, Boolean, SearchResult> {

        Context context ;
        String searchKey ;
        public UpdateAddress(Context context, String searchKey) {
            super();

            this.context = context;
            this.searchKey = searchKey;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SearchResult doInBackground(Void... params) {
            // Any exception becomes null, which onPostExecute reports as an error carrying the
            // search key.
            try {
                return getAddressFromSearchKey(context,searchKey);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(SearchResult searchResult) {

            if (searchResult == null) {
                searchListener.onSearchAddressError(searchKey);
            } else {
                searchListener.onSearchAddressSuccess(searchResult);
            }

        }

    }


    /**
     * Returns null when a response lacks the expected fields or any step throws. getLocationInfo
     * gives an empty JSONObject, not null, on network or parse failure, so getString("status")
     * throws and the outer catch returns null.
     */
    public SearchResult getAddressFromSearchKey(Context context, String searchText){

        // Both success branches overwrite these zeros, so a (0,0) point is never returned as a
        // result.
        Double lat = 0.0, lng = 0.0;
        LatLng latLng = new LatLng(lat, lng);
        try {

            // The key comes from a string resource here, not from the shared-preferences key used
            // by getLocationInfo(Context, String).
            String urlAPI = "&key=";
            urlAPI = urlAPI +
                    context.getString(R.string.google_api_key_backup);

            JSONObject resultObject = getLocationInfo(searchText, urlAPI);
            if (resultObject == null){
                return null;
            }

            String status = resultObject.getString("status");

            String address = "";
            // Only these five statuses switch to the OpenStreetMap lookup. "OK" and any other
            // status are parsed as a Google response.
            if (status.equalsIgnoreCase("OVER_QUERY_LIMIT") ||
                    status.equalsIgnoreCase("ZERO_RESULTS") ||
                    status.equalsIgnoreCase("REQUEST_DENIED") ||
                    status.equalsIgnoreCase("INVALID_REQUEST") ||
                    status .equalsIgnoreCase("UNKNOWN_ERROR")) {

                // Fall back to OpenStreetMap when Google geocoding gives no usable result
                resultObject = getLocationInfoWithOSM(searchText).getJSONObject(0);
                // OpenStreetMap names the fields "lat", "lon" and "display_name", and org.json's
                // getDouble also parses numeric strings. If the fallback returns null or an empty
                // array, getJSONObject(0) above throws outside this inner try, and the method
                // returns null through the outer catch.
                try {
                    lat = resultObject.getDouble("lat");
                    lng = resultObject.getDouble("lon");

                    address = resultObject.getString("display_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                latLng = new LatLng(lat, lng);

            } else {
                try {
                    // Google's layout is results[0].geometry.location.{lat,lng} plus
                    // results[0].formatted_address. Only the first result is used.
                    JSONArray resultsObject = resultObject.getJSONArray("results");

                    JSONObject geometryObject = resultsObject.getJSONObject(0).getJSONObject("geometry");

                    lat = geometryObject.getJSONObject("location").getDouble("lat");
                    lng = geometryObject.getJSONObject("location").getDouble("lng");

                    address = resultsObject.getJSONObject(0).getString("formatted_address");

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                latLng = new LatLng(lat, lng);
            }

            return (new SearchResult(latLng, address));
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Uses the platform Geocoder instead of HTTP and takes the first match. It returns null on
     * IOException or when no match comes back, and falls back to the locality as the name when the
     * first address line is empty.
     */
    public SearchResult getAddressFromSearchKey2(Context context, String searchText){

        Geocoder coder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;

        Address address = null;

        try {
            // May throw an IOException
            addresses = coder.getFromLocationName(searchText, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);

            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        if (address == null){
            return null;
        }

        LatLng latlng = new LatLng(address.getLatitude(), address.getLongitude());
        String resultLocationName = TextUtils.isEmpty(address.getAddressLine(0)) ?address.getLocality() : address.getAddressLine(0) ;
        SearchResult result = new SearchResult(latlng, resultLocationName);
        return result;

    }

    /**
     * Reads the key from MySharedPreferences. A null or empty key adds no key parameter, and the
     * request goes out without one.
     */
    public JSONObject getLocationInfo(Context context, String address) throws IOException {

        String criterial = "";
        String key = MySharedPreferences.getInstance(context).getGoogleMapSearchKeyId();
        if (!TextUtils.isEmpty(key)){
            criterial = "&key=" + key;
        }
        return getLocationInfo(address, criterial);

    }


    /**
     * Returns an empty JSONObject when the connection or read fails or the body is not valid JSON,
     * so the caller sees no "status" field.
     */
    public JSONObject getLocationInfo(String address, String criterial) throws IOException {

        HttpURLConnection conn = null;

        StringBuilder jsonResults = new StringBuilder();
        JSONObject jsonObj = new JSONObject();

        InputStream stream = null;
        try
        {
            // Spaces and reserved characters are escaped: "New York" becomes "New%20York", "&"
            // becomes "%26".
            address = Uri.encode(address);
            String site = "&sensor=false";
            String URL_Json_Google_Host = GlobalValue.googleApiHost + "/maps/api/geocode/json?address=";
            // For "Ha Noi" with criterial "&key=K" this gives host +
            // "/maps/api/geocode/json?address=Ha%20Noi&sensor=false&key=K". All parameters travel
            // in the query string even though the method is POST.
            String jsonURL = URL_Json_Google_Host + address + site + criterial;

            // The logged URL leaves out criterial, so the key parameter is not written to the log.
            log.e("Address: ", "URL_Json_Google_Host: " + URL_Json_Google_Host + address + site);

            URL url = new URL(jsonURL);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            stream = conn.getInputStream();

            BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(stream, "UTF-8"));

            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null) {
                jsonResults.append(inputLine);
            }

        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
        } catch (ConnectTimeoutException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(stream != null)
                stream.close();
            if(conn != null)
                conn.disconnect();
        }

        try {
            // On a parse failure jsonObj keeps the empty object created before the request.
            jsonObj = new JSONObject(jsonResults.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.e("Address: ", "result: " + jsonObj.toString());

        return jsonObj;

    }


    /**
     * Same request pattern as getLocationInfo, using GET against GlobalValue.osmHost. limit=1 asks
     * for at most one match, and failures yield an empty JSONArray.
     */
    public JSONArray getLocationInfoWithOSM( String address) throws IOException {

        HttpURLConnection conn = null;

        StringBuilder jsonResults = new StringBuilder();
        JSONArray jsonArray = new JSONArray();

        InputStream stream = null;
        try
        {
            // Escaped as for the Google request.
            address = Uri.encode(address);
            String URL_Json_OSM_Host = GlobalValue.osmHost + "/?addressdetails=1&q=";

            // For "Ha Noi" this gives osmHost +
            // "/?addressdetails=1&q=Ha%20Noi&format=json&limit=1".
            String urlOSM = URL_Json_OSM_Host + address + "&format=json&limit=1";
            log.e("Address: ", "urlOsm: " + urlOSM);
            URL url = new URL(urlOSM);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");

            stream = conn.getInputStream();
            BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(stream, "UTF-8"));

            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null) {
                jsonResults.append(inputLine);
            }

        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
        } catch (ConnectTimeoutException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(stream != null)
                stream.close();
            if(conn != null)
                conn.disconnect();
        }

        try {
            jsonArray = new JSONArray(jsonResults.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.e("Address OSM: ", "result: " + jsonArray.toString());
        // The whole serialized array is searched for the text "ZERO_RESULTS", so a match anywhere
        // in the response makes the method return null instead of the array.
        if (jsonArray.toString().contains("ZERO_RESULTS")) {
            return null;
        }

        return jsonArray;

    }

}
