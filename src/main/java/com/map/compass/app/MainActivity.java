/*
 * Drives the main map screen: a Google Map with the device position, a compass overlay, a tapped
 * or searched target marker with its route, and banner ads that depend on purchases and an EU
 * consent step. Each fused-location fix arrives in the callback built by createLocationCallback.
 * It is written into the shared GlobalValue coordinates, which then feed the distance labels, the
 * line to the camera centre, the address lookup and the auto-follow camera. Placing a target runs
 * clearMap, then adds new markers and, when online, starts DirectionsJSONParser, whose callbacks
 * draw the route and open the info panel. MySharedPreferences keeps the start count, compass
 * state, map type, last marker and purchase flags across launches, and the start count decides
 * first-run setup, the intro and when ads and consent begin. Markers and camera moves do nothing
 * until onMapReady has stored the map and run initMap; throughout, a position of exactly 0,0 means
 * "no fix yet".
 */
package com.map.compass.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.map.compass.adapter.AccuracyChangeInterface;
import com.map.compass.adapter.DrawerListAdapter;
import com.map.compass.model.MyDataBase;
import com.map.compass.model.MySharedPreferences;
import com.map.compass.object.HistoryObject;
import com.map.compass.object.SearchResult;
import com.map.compass.quick_action.ActionItem;
import com.map.compass.quick_action.QuickAction;
import com.map.compass.utils.API17Wrapper;
import com.map.compass.utils.AnimatingRelativeLayout;
import com.map.compass.utils.Compass;
import com.map.compass.utils.DialogQuestion;
import com.map.compass.utils.DialogQuestionListener;
import com.map.compass.utils.DirectionsJSONParser;
import com.map.compass.utils.SphericalUtil;
import com.map.compass.utils.SupportedLatLngToSearch;
import com.map.compass.utils.Util;
import com.map.compass.utils.Utilitys;

import google_billing.MainPurchaseActivityViewModel;
import google_billing.ui.MainPurchaseActivity;

import introduction.Introduction;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Registers itself as the map's click, marker, camera and load listener, as the compass accuracy
 * listener, as the search and route-drawing callback, and as the drag hook of MapWrapperLayout, so
 * most map events come back into methods of this one class.
 */
public class MainActivity extends BaseActivity implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, Animation.AnimationListener, AccuracyChangeInterface,
        SupportedLatLngToSearch.SearchListener, GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener,
        OnMapReadyCallback, MapWrapperLayout.UpdateMapAfterUserInterection, DirectionsJSONParser.DrawPolilynine {
    // Action ids
    private static final int ID_SEARCH_NORMAL = 1;
    /**
     * Action ids handled by onSearchActionItemClick; only ID_SEARCH_NORMAL and
     * ID_SEARCH_COORDINATES are added as items to the quick action in initSearchAction, so the
     * other cases run only if an item with that id is added somewhere.
     */
    private static final int ID_SEARCH_COORDINATES = 2;
    private static final int ID_MEASEURE_FEATURE = 3;
    private static final int ID_SEARCH_WEATHER = 4;
    private static final int ID_SETTING = 5;
    private static final int ID_FEEDBACK = 6;
    private static final int ID_SAHRE_MY_LOCATION = 7;

    private static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";

    // Shared resource
    public static String SEARCH_WEATHER_CITY = "SEARCH_WEATHER_CITY";
    public static String SEARCH_WEATHER_CITY_LAT = "SEARCH_WEATHER_CITY_LAT";
    public static String SEARCH_WEATHER_CITY_LONG = "SEARCH_WEATHER_CITY_LONG";

    /**
     * Static TextView assigned in onCreate and written by onAccuracyChange with the compass
     * degree; changeColor null-checks it because it can run before the field is bound.
     */
    private static TextView compass_chi_so;
    /**
     * Set by parseVersionCode from the server's version_code; left-menu position 12 uses it to
     * choose between the store page and the vote dialog.
     */
    private static boolean isHaveNewVersion;
    /**
     * Static guard for checkAppVersion: once a version response has set it to true, no further
     * version request is made for the rest of the process lifetime, even across new activity
     * instances.
     */
    private static boolean isRequested;

    // View
    private static final CharSequence[] COMPASS_TYPE_ITEMS = {"Full style", "Simple", "Hide"};
    /**
     * Order must match the switch in showMapTypeSelectorDialog, where index 0..3 selects normal,
     * hybrid, satellite and terrain.
     */
    private static final CharSequence[] MAP_TYPE_ITEMS = {"Normal", "Hybrid", "Satellite",
            "Terrain"};

    private final String TAG = "Main Activity";
    private TextView distance_ric_rac_Lb;
    private Button removeAd;
    private View ric_rac_layout;
    private LinearLayout travelLayout;
    private LinearLayout sendFeedback;
    private Dialog voteDialog;
    private GoogleMap googleMap;

    private ImageButton searchLocationBtn, searchCoordinateBtn, zoomIn, zoomOut, closeBtn, shareMyLocationBtn,
            goMyLocationOnGoogleMap, goMarkerLocationOnGoogleMap,
            myLocationBtn, myExploreBtn, pinGoBtn, pinClearBtn, closeMyLocation,
            saveFavoriteBtn, markerShareBtn;
    //
    private View adLayout;
    private View zoomGroupView;
    private Button exitMsgSettingMapTheme, waitingBtn;
    private LinearLayout goNetworkSettingBtn, goWifiSettingBtn, goSettingGpsBtn, goGooglePlayServiceBtn;
    //
    private TextView magneticDeclinationText, coordinateRealtime, latLongLb, markerLatLong, markerLatLongMyLocaton,
            distanceLb, directionMsgText, markerAddress, markerAddressMyLocaton, indexInfor;
    private RadioButton rbDriving, rbBiCycling, rbWalking;
    private RadioGroup rgModes;
    //
    private Polyline lineContemplated;
    private int lineContemplatedColor;
    private RelativeLayout layoutProgressSearch;
    //
    private LinearLayout posLayout, directionInfoView, pinBtnLayout, chi_so_layout;
    private AlertDialog dialogmMsgBeforRequestPermissionLocation, dialogMapMeaseNeedInstall;

    private View layoutMarkerInfor, layoutMarkerMyLocation, vach_dung_tren, line_net_dut,
            distance_thang_layout;
    //
    private ImageView iconInfor, simpleCompass;
    /**
     * markerStart and markerMyLocation sit at the same spot when a target is placed; markerTarget
     * is the tapped or searched point. clearMap nulls all three because GoogleMap.clear removes
     * them from the map.
     */
    private Marker markerStart, markerMyLocation, markerTarget;
    /**
     * Straight line from my position to markerTarget; updateLocationUI moves its first point on
     * each fix, and changeColor recolours it for satellite-like map types.
     */
    private Polyline polylineStartEnd;
    private PolylineOptions polylineOptions;
    private QuickAction searchAction;
    private LinearLayout noNetworkLayout;
    private LinearLayout go_network_layout, go_gps_layout, go_service_layout;
    private RelativeLayout layoutControlMylocation;
    private AnimatingRelativeLayout layoutSettingForMapTheme;
    /**
     * False until the first moveToNewLocation call, which then jumps to mapZoomLike without
     * animation; every later call animates to the requested zoom.
     */
    private boolean isFirstMoveToMyPosition;
    private ImageView centerCursor;
    /**
     * Holds the latest history query cursor so that saveHistoryInBackground can close the previous
     * one and onDestroy can close the last one.
     */
    private Cursor cursor;
    private MyDataBase db;
    private BaseActivity.MyProgressDialog progressDialog;
    //
    private DrawerListAdapter drawerListAdapert;

    // Module variable for map
    private boolean isMapReady = false;
    /**
     * When true, each location fix recentres the camera on the device, throttled by
     * isAutoMoveMylocation_with_time. Map taps, coordinate or search results and three drags set
     * it false; the my-location button and the 2-minute runnable set it true.
     */
    private boolean isAutoMoveMylocation = false;
    private boolean isMyLocationBtnPress = false;
    /**
     * Counts user drags since the my-location button was last used; the third drag stops
     * auto-follow. myLocationAction resets it to 0.
     */
    private int onDragCount = 0;
    /**
     * Counter for throttling reverse-geocoding in updateLablePossition; reset to 0 on resume and
     * when the my-location button is pressed so the next fix looks up the address at once.
     */
    private int countUpdateAddress = 0;
    /**
     * Last reverse-geocoded address of the device, set by UpdateMyLocationAddress. Share actions
     * and the my-location panel read it, and an empty value forces a new lookup on the next fix.
     */
    private String myAddressStr = "";
    public ArrayList<LatLng> listLatLngAdress;
    /**
     * Zoom used for "go to" actions (my location, target, search result, restored marker) and for
     * the first camera jump.
     */
    private float mapZoomLike = 18;
    private Compass compass;
    private Context context;
    private DrawerLayout mDrawerLayout;
    /**
     * Updated from the version response; when true the route-mode radio group and the route
     * distance row are hidden.
     */
    private boolean directionHidden = true;
    private GeomagneticField geomagneticField;
    //
    private ImageView vach, menuBtn;

    // Location
    private Location mCurrentLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private String mLastUpdateTime;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Set false when updates are removed in onPause, when the settings resolution is declined, or
     * when settings cannot be changed; not read anywhere in this class.
     */
    private Boolean mRequestingLocationUpdates;
    private SettingsClient mSettingsClient;

    // Permission
    private final String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION};

    // Item purchase
    private MainPurchaseActivityViewModel mainPurchaseActivityViewModel;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;
    private LinearLayout adView;
    private AdView adViewAdmobBanner;
    private View adMsg;
    private boolean isMarkerInforWhenStartApp = false;

    // Handle make auto request location
    private Handler handleRequestAutoUpdateWithTime = new Handler();
    //
    private int timeAutoLocationRequest = 2 * 60 * 1000;
    /**
     * Fires every timeAutoLocationRequest ms (2 * 60 * 1000 = 120000 ms, two minutes) to turn
     * auto-follow back on. It removes pending callbacks before reposting itself so only one copy
     * stays queued. onUpdateMapAfterUserInterection restarts the countdown on each drag.
     */
    private Runnable runnableAutoUpdateLocationReques = new Runnable() {
        @Override
        public void run() {
            log.e(TAG, "auto update location runable");
            isAutoMoveMylocation = true;
            handleRequestAutoUpdateWithTime.removeCallbacksAndMessages(null);
            handleRequestAutoUpdateWithTime.postDelayed(this, timeAutoLocationRequest);
        }
    };

    // Router Mode
    private MainActivity.RouterMode mMode = MainActivity.RouterMode.MODE_DRIVING;
    private boolean showErrorRouterMsg = false;
    /**
     * True while a target marker exists; onResume uses it to show the pin buttons again, and
     * clearMap resets it.
     */
    private boolean haveMarker = false;

    /**
     * Request permissions required for this app.
     */
    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private boolean isMyLocationInfo = false;
    private String startInfo = "";
    private int isMeasureFeatureEnable = 1;
    /**
     * Minimum start count before any banner is set up; initAdmodBanner returns while the count is
     * at or below it. It starts at 0 and parseVersionCode replaces it with the start_ad resource
     * or the server value.
     */
    private int startAdCount = 0;
    /**
     * Start count after which the first banner setup goes through the EU consent request; with the
     * default 2, consent handling begins on the third start.
     */
    private int numberStartAppDirectShowAds = 2;
    /**
     * Set false at the start of initMap and true in onMapLoaded; no other shown code reads it.
     */
    private boolean isMapLoaded = false;

    // Blinking of the auto bearing button
    private Handler handleExploreBtnBlink = new Handler();
    /**
     * Blink period of the auto-bearing button: runnableExploreBtnBlink swaps the red and white
     * icons once per 1000 ms while auto-bearing is on.
     */
    public int timeExploreBtnBlink = 1000;
    public boolean blinkStatus = true;
    /**
     * Started by the explore button when auto-bearing turns on and stopped by
     * removeAutoBearingBtn, which clears the same handler's queue and resets the icon to white.
     */
    public Runnable runnableExploreBtnBlink = new Runnable() {
        @Override
        public void run() {
            blinkStatus = !blinkStatus;
            if (blinkStatus) {
                myExploreBtn.setImageResource(R.drawable.ic_direction_red);
            } else {
                myExploreBtn.setImageResource(R.drawable.ic_direction_white);
            }
            handleExploreBtnBlink.removeCallbacksAndMessages(null);
            handleExploreBtnBlink.postDelayed(this, timeExploreBtnBlink);
        }
    };

    private String latLongStr = "";
    /**
     * Throttle for auto-follow: updateLocationUI sets it false after each automatic camera move
     * and enableTimeUpdate sets it true 4 s later, so fixes arriving every 2.5 to 5 s move the
     * camera at most once per 4 s.
     */
    boolean isAutoMoveMylocation_with_time = true;
    /**
     * When true the compass heading rotates the camera through onAccuracyChange; taps on zoom
     * buttons then only store the zoom instead of animating it.
     */
    private boolean isAutoBearing = false;
    private boolean isLocationEnable = true;
    private boolean isGooogleServiceAvaiable = true;

    /**
     * Reacts to connectivity broadcasts. Regaining a connection runs networdConnected, which
     * starts the version check and consent flow; losing it tears down the banner and refreshes the
     * offline settings panel.
     */
    private BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utilitys.hasConnection(context)) {
                networdConnected();
            } else {
                log.e(TAG, "NETWORK DISCONNECT");
                destroyAdmobBanner();
                isNetWorkConnected = false;
                networkNotify(false);
            }
        }
    };

    /**
     * True once any banner has loaded; later load failures then leave the "ad" message hidden
     * instead of showing it.
     */
    private boolean adloadSuccess = false;
    /**
     * Set true after startAdmobAds has requested a banner; while true, EUConsentInit skips the
     * consent request and rebuilds the banner directly. A consent reset from the settings screen
     * sets it false again.
     */
    private boolean isAdmobStartDirect = false;

    public enum DonviType {
        km, mile
    }

    /**
     * Travel mode passed to DirectionsJSONParser when a route is requested; changed by the radio
     * group in initRouterMode.
     */
    public enum RouterMode {
        MODE_DRIVING, MODE_BICYCLING, MODE_WALKING
    }

    /**
     * Handles the answer to a permission request; a permanently denied permission
     * leads the user to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The platform delivers empty arrays when the permission dialog was interrupted, so there
        // is nothing to judge.
        if (permissions.length == 0) {
            return;
        }

        // Any single denial sends the flow into the denied branch; the granted branch below is
        // reached only when every result is granted.
        boolean allPermissionClear = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionClear = false;
                break;
            }
        }
        if (allPermissionClear == false) {

            boolean somePermissionPermanentlyDenied = false;
            for (String permission : permissions) {
                // A permission with no rationale to show and still not granted is taken as "don't
                // ask again", because the system would not show the dialog again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionPermanentlyDenied = true;
                    }
                }
            }
            if (somePermissionPermanentlyDenied == true) {
                // The Settings button runs openAppSettings, which opens this app's details page
                // and finishes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to \"Permissions\" and allow them.")
                        .setPositiveButton("Settings", this::openAppSettings)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted. Continue the action or workflow
                // in your app.

                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
                if (!isLocationEnabled(context)) {
                    startLocationUpdatesAndCheckLocationSetting();
                    return;
                }
                startLocationUpdates();
                // One-second delay gives the freshly started updates a chance to deliver a fix
                // before myLocationAction looks at GlobalValue; with no fix yet it shows the
                // waiting toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            myLocationAction();
                        } catch (Exception e) {
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request codes: 100 is the location-settings resolution, 101 the Play services error
            // dialog, 2 SettingActivity, 1 the search and history screens, and 3 the introduction.
            // Any exception in a branch is logged and swallowed.
            switch (requestCode) {
                case 100:
                    if (resultCode == Activity.RESULT_OK) {
                        Toast.makeText(getApplicationContext(), "GPS enabled", Toast.LENGTH_LONG).show();
                        startLocationUpdates();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    myLocationAction();
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    } else {
                        // The user declined to turn location on, so updates are not started.
                        mRequestingLocationUpdates = false;
                    }
                    break;

                case 101:
                    if (resultCode == Activity.RESULT_OK) {
                        // Play services were fixed, so the settings check is run again to start
                        // updates.
                        startLocationUpdatesAndCheckLocationSetting();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        Toast.makeText(this, "Google Play Services must be installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        // The settings screen may ask to jump into a search; true opens history
                        // and false the coordinate search, per searchLocation.
                        if (data.hasExtra("Switch_Search")) {//chuyen sang tim kiem
                            searchLocation(extras.getBoolean("Switch_Search", true));
                        } else {
                            extras.getBoolean("CHANGE_COORDINATE_FORMAT");
                            boolean isMeassureUnitPropertiesChangeToRefresh = extras.getBoolean("CHANGE_MEASURE_UNIT");
                            // A changed distance unit rewrites the target's coordinates, straight
                            // distance and route distance with the new unit; without a target the
                            // markerTarget call throws and the catch leaves the labels unchanged.
                            if (isMeassureUnitPropertiesChangeToRefresh) {
                                //refresh
                                try {
                                    markerLatLong.setText(getString(R.string.gps_coordinates, Utilitys.getFormattedLocationInDegree(context, markerTarget.getPosition(), false, 7)));
                                    distanceLb.setText(Utilitys.CalculationByDistance(context, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude), markerTarget.getPosition()));
                                    distance_ric_rac_Lb.setText(Utilitys.formatDistance(context, GlobalValue.distanceRicRac));
                                } catch (Exception e) {
                                }
                            }

                            // Resetting the consent state and clearing isAdmobStartDirect makes
                            // EUConsentInit go through the consent request again instead of
                            // straight to the banner.
                            if (extras.getBoolean("EU_CONSENT")) {
                                //again
                                if (consentInformation != null) {
                                    consentInformation.reset();
                                }
                                isAdmobStartDirect = false;
                                EUConsentInit();
                            }
                        }
                    }
                    break;

                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle extras = data.getExtras();
                        // Search results come back as one of three extras: a switch to the other
                        // search screen, a keyword to geocode, or a latitude/longitude pair typed
                        // as text.
                        if (data.hasExtra("Switch_Search")) {//chuyen sang tim kiem
                            searchLocation(extras.getBoolean("Switch_Search", true));
                        } else if (data.hasExtra("Keyword_Input")) {
                            String keyword = extras.getString("Keyword_Input", "");
                            if (!TextUtils.isEmpty(keyword)) {
                                layoutProgressSearch.setVisibility(View.VISIBLE);
                                // The constructor starts the lookup; the outcome arrives in
                                // onSearchAddressSuccess or onSearchAddressError.
                                new SupportedLatLngToSearch(keyword, this);
                            }
                        } else if (data.hasExtra("LAT_Input") && data.hasExtra("LONG_Input")) {
                            String latStr = extras.getString("LAT_Input", "");
                            String lngStr = extras.getString("LONG_Input", "");
                            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
                                // Strings that do not parse as numbers throw here and are caught
                                // by the outer handler, so no marker is placed.
                                LatLng position = new LatLng(new Double(latStr), new Double(lngStr));
                                isAutoMoveMylocation = false;
                                moveToNewLocation(position.latitude, position.longitude, GlobalValue.zomLeverCurrent, 500);
                                addMarker(position);
                            }
                        }
                    }
                    break;

                case 3:
                    if (resultCode == Activity.RESULT_OK) {
                        // After the introduction finishes, the settings screen is opened with
                        // request code 2 so its result is handled above.
                        startActivityForResult(new Intent(context, SettingActivity.class), 2);
                    }
                    break;
            }
        } catch (Exception e) {
            log.e("onActivityResult", e.toString());
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        log.e(TAG, "--->>>  onAnimationEnd");

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        log.e(TAG, "--->>>  onAnimationRepeat");

    }

    @Override
    public void onAnimationStart(Animation animation) {
        log.e(TAG, "--->>>  onAnimationStart");

    }

    @Override
    public void onBackPressed() {
        // Back first closes the offline settings panel, then the progress overlay, and only then
        // leaves the screen.
        if (layoutSettingForMapTheme.isShown()) {
            layoutSettingForMapTheme.hide(true);
        } else if (layoutProgressSearch.getVisibility() == View.VISIBLE) {
            layoutProgressSearch.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCameraIdle() {
        log.e("camera change");
        if (googleMap != null) {
            // Redraws the line from my position to the new camera centre and the centre coordinate
            // label once the camera stops.
            changeLineContemplated(googleMap.getCameraPosition().target);
        }
        updateCoordinateRealtime();
        // Save zoom
        try {
            // Zoom below 5 is stored as 15, so a zoomed-out view does not become the zoom for
            // later taps; zoom 3 stores 15, while zoom 12 stores 12.
            float newZoom = googleMap.getCameraPosition().zoom;
            if (newZoom < 5) {
                newZoom = 15;
            }
            GlobalValue.zomLeverCurrent = newZoom;
        } catch (Exception e) {
        }
    }

    @Override
    public void onCameraMove() {
        // The 0,0 check avoids drawing a line from 0,0 before the first fix; onCameraIdle has no
        // such check and relies on changeLineContemplated not creating a line then.
        if (googleMap != null && GlobalValue.mLatitude != 0 && GlobalValue.mLongtitude != 0) {
            changeLineContemplated(googleMap.getCameraPosition().target);
        }
    }

    /**
     * Binds the views, the purchase state and the location services, then loads the map.
     *
     * @param savedInstanceState that was saved by system to restore the state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Lays the content under the status bar, colours the bar and keeps the screen on; the
            // flags need API 21 for setStatusBarColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_color_2));
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
        }

        MultiDex.install(this);

        try {
            // Each purchase LiveData writes its flag to preferences through the observers below,
            // and isAdEnable reads those preferences; the billing observer is tied to this
            // activity's lifecycle.
            MainPurchaseActivityViewModel.MainPurchaseActivityViewModelFactory factory = new MainPurchaseActivityViewModel.MainPurchaseActivityViewModelFactory(((MyApplication) getApplication()).appContainer.trivialDriveRepository);
            mainPurchaseActivityViewModel =
                    new ViewModelProvider(this, factory)
                            .get(MainPurchaseActivityViewModel.class);
            mainPurchaseActivityViewModel
                    .getMessages()
                    .observe(this, this::logPurchaseMessage);
            mainPurchaseActivityViewModel
                    .isPurchased("item_upgrade_pro_version")
                    .observe(this, this::onProVersionPurchased);
            mainPurchaseActivityViewModel
                    .isPurchased("item_remove_ad")
                    .observe(this, this::onRemoveAdPurchased);
            mainPurchaseActivityViewModel
                    .isPurchased("item_share_my_location")
                    .observe(this, this::onShareLocationPurchased);
            getLifecycle().addObserver(mainPurchaseActivityViewModel.getBillingLifecycleObserver());
        } catch (Exception e) {
        }

        initScreenWait();

        // Shared formatters from the base class; formatter_two_dec limits the magnetic declination
        // label to two decimals.
        formatter_two_dec.setMaximumFractionDigits(2);
        formatter_four_dec.setMaximumFractionDigits(4);
        formatter_seven_dec.setMaximumFractionDigits(7);
        formatter_eight_dec.setMaximumFractionDigits(8);
        // Registers for connectivity changes; onDestroy unregisters it.
        regisNetWorkBroadcast();
        // Checks for a compass sensor 2 s after start; when it is missing the compass is hidden
        // and a notice shown, and that check is never repeated.
        new Handler().postDelayed(this::checkCompassSensorAfterLoad, 2000);
        context = this;
        db = new MyDataBase(this);

        isFirstMoveToMyPosition = false;
        isAutoMoveMylocation_with_time = true;
        AndroidNetworking.initialize(getApplicationContext());

        //COUNT START APP
        MySharedPreferences.getInstance(context).putCountStartApp((MySharedPreferences.getInstance(context).getCountStartApp() + 1));
        log.e(TAG, "COUNT START APP = " + MySharedPreferences.getInstance(context).getCountStartApp());

        // startApp is set and then cleared a few lines later, which resets the stored zoom to 15
        // on every create.
        GlobalValue.startApp = true;

        adView = findViewById(R.id.ad_view);
        adLayout = findViewById(R.id.ad_layout);
        adMsg = findViewById(R.id.ad_msg);

        try {
            // Hides the ad container outright when remove-ad or pro is owned.
            adView.setVisibility(isAdEnable() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }

        // Zoom group view
        zoomGroupView = findViewById(R.id.zoom_view);
        zoomIn = findViewById(R.id.zoom_in);
        zoomOut = findViewById(R.id.zoom_out);

        compass = new Compass(this);

        compass.setAccuracyChange(this);
        compass.arrowView = findViewById(R.id.main_image_arrow);
        layoutMarkerInfor = findViewById(R.id.layout_marker_infor);
        vach = findViewById(R.id.vach);
        coordinateRealtime = findViewById(R.id.coordinate_realtime);
        directionInfoView = findViewById(R.id.direction_info_view);
        travelLayout = layoutMarkerInfor.findViewById(R.id.travel_layout);
        markerAddress = layoutMarkerInfor.findViewById(R.id.address_lb);
        markerLatLong = layoutMarkerInfor.findViewById(R.id.lat_long_lb);
        distanceLb = layoutMarkerInfor.findViewById(R.id.distance_lb);
        directionMsgText = layoutMarkerInfor.findViewById(R.id.direction_msg_text);
        distance_ric_rac_Lb = layoutMarkerInfor.findViewById(R.id.distance_ric_rac_lb);

        ric_rac_layout = layoutMarkerInfor.findViewById(R.id.ric_rac_layout);
        distance_thang_layout = findViewById(R.id.distance_thang_layout);

        closeBtn = layoutMarkerInfor.findViewById(R.id.close_btn);
        // Closing only hides the target panel; the marker and route stay on the map.
        closeBtn.setOnClickListener(v -> {
            layoutMarkerInfor.setVisibility(View.GONE);
        });

        markerShareBtn = layoutMarkerInfor.findViewById(R.id.marker_share_info_btn);
        markerShareBtn.setOnClickListener(v -> {
            try {
                if (markerTarget != null) {
                    //share
                    boolean isShareFeatureEnable = (MySharedPreferences.getInstance(context).getOpenShareMyLocation()
                            || MySharedPreferences.getInstance(context).getProVersion());

                    if (isShareFeatureEnable) {
                        Utilitys.shareLocation(context, markerTarget.getTitle(), markerTarget.getPosition());
                    } else {
                        shareLocatioinMsgDialog(getString(R.string.share_location_info), markerTarget.getTitle(), markerTarget.getPosition()).show();
                    }
                }
            } catch (Exception e) {
            }


        });
        shareMyLocationBtn = findViewById(R.id.my_location_share_info_btn);
        shareMyLocationBtn.setOnClickListener(v -> {
            boolean isShareFeatureEnable = (MySharedPreferences.getInstance(context).getOpenShareMyLocation()
                    || MySharedPreferences.getInstance(context).getProVersion());

            if (isShareFeatureEnable) {
                Utilitys.shareMyLocation(context, myAddressStr);
            } else {
                shareLocatioinMsgDialog(getString(R.string.share_my_location_2), myAddressStr, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude)).show();
            }
        });

        layoutMarkerMyLocation = findViewById(R.id.layout_marker_my_location);
        iconInfor = layoutMarkerMyLocation.findViewById(R.id.icon_img);
        indexInfor = layoutMarkerMyLocation.findViewById(R.id.index_infor);
        markerAddressMyLocaton = layoutMarkerMyLocation.findViewById(R.id.address_lb);
        markerLatLongMyLocaton = layoutMarkerMyLocation.findViewById(R.id.lat_long_lb);
        magneticDeclinationText = layoutMarkerMyLocation.findViewById(R.id.magnetic_declination_text);

        closeMyLocation = layoutMarkerMyLocation.findViewById(R.id.close_btn);
        closeMyLocation.setOnClickListener(v -> {
            layoutMarkerMyLocation.setVisibility(View.GONE);
        });
        saveFavoriteBtn = layoutMarkerMyLocation.findViewById(R.id.save_favorite_btn);
        saveFavoriteBtn.setOnClickListener(v -> {
            // The favourite is written after 1 s through inseartHistory, using markerMyLocation,
            // so nothing is saved when that marker is null and the exception is caught in
            // saveHistoryInBackground.
            inseartHistory(markerMyLocation, getString(R.string.my_location_3, myAddressStr), true);
            Utilitys.showToast(context, getString(R.string.saved_favorite), false);
        });

        rbDriving = findViewById(R.id.rb_driving);
        rbBiCycling = findViewById(R.id.rb_bicycling);
        rbWalking = findViewById(R.id.rb_walking);
        rgModes = findViewById(R.id.rg_modes);
        initRouterMode();
        initSearchAction();
        //
        searchLocationBtn = findViewById(R.id.search_location_btn);
        searchLocationBtn.setOnClickListener(view -> {
            showSearchPlaceAlert();
        });

        searchCoordinateBtn = findViewById(R.id.search_coordinate_btn);
        searchCoordinateBtn.setOnClickListener(view -> {
            startActivityForResult(new Intent(context, SearchLocationActivity.class), 1);
        });

        waitingBtn = findViewById(R.id.waiting_btn);
        // The button opens the offline settings panel only while offline; online it just hides it.
        waitingBtn.setOnClickListener(v -> {
            if (isShowMapThemeSetting()) {
                initSettingForMapTheme(isNetWorkConnected, isLocationEnable, isGooogleServiceAvaiable);
                layoutSettingForMapTheme.show(true);
            } else {
                layoutSettingForMapTheme.hide();
            }
        });

        //
        compass_chi_so = findViewById(R.id.compass_chi_so);
        chi_so_layout = findViewById(R.id.chi_so);
        vach_dung_tren = findViewById(R.id.vach_dung_tren);
        line_net_dut = findViewById(R.id.line_net_dut);
        //

        layoutProgressSearch = findViewById(R.id.layoutProgressSearch);
        layoutProgressSearch.setVisibility(View.GONE);
        layoutControlMylocation = findViewById(R.id.control_my_location_layout);
        pinBtnLayout = findViewById(R.id.pin_btn_layout);
        myLocationBtn = findViewById(R.id.my_location_btn);
        myExploreBtn = findViewById(R.id.my_explore_btn);
        pinGoBtn = findViewById(R.id.go_pin_btn);
        pinClearBtn = findViewById(R.id.clear_pin_btn);

        pinBtnLayout.setVisibility(View.GONE);

        // Always true at this point because of the assignment at the start of onCreate, so every
        // create starts at zoom 15.
        if (GlobalValue.startApp) {
            GlobalValue.startApp = false;
            GlobalValue.zomLeverCurrent = 15;
        }

        layoutSettingForMapTheme = findViewById(R.id.layout_setting_for_theme_map);
        layoutSettingForMapTheme.hide();
        latLongLb = findViewById(R.id.lat_long_lb);
        //
        posLayout = findViewById(R.id.pos);
        posLayout.setVisibility(View.GONE);
        goMyLocationOnGoogleMap = findViewById(R.id.location_direction_img);

        // Opens my position in an external map app; an empty address falls back to "You are here".
        goMyLocationOnGoogleMap.setOnClickListener(v -> {
            isAutoMoveMylocation = true;
            String locationDescription = TextUtils.isEmpty(myAddressStr) ? "You are here" : myAddressStr;
            SupportedLatLngToSearch.openMapLocation(context, GlobalValue.mLatitude, GlobalValue.mLongtitude, locationDescription);
        });

        goMarkerLocationOnGoogleMap = findViewById(R.id.marker_location_direction_btn);

        goMarkerLocationOnGoogleMap.setOnClickListener(v -> {
            try {
                SupportedLatLngToSearch.openMapMarkerDirection(context, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude), markerTarget.getPosition());
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        });

        centerCursor = findViewById(R.id.center_cursor);
        // A tap on the cross-hair acts like a map tap at the camera centre, except when the centre
        // is within 3 distance units of my fix, where it opens the my-location panel instead.
        centerCursor.setOnClickListener(v -> {
            if (googleMap != null) {
                LatLng centerPoint = googleMap.getCameraPosition().target;
                if (GlobalValue.mLatitude == 0 && GlobalValue.mLongtitude == 0) {
                    tapOnMap(centerPoint);
                } else {
                    double spaceBetweenTwoDot = SphericalUtil.computeDistanceBetween(centerPoint, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude));
                    if (spaceBetweenTwoDot <= 3) {
                        markerInforPopup(markerMyLocation, true, getString(R.string.my_location));
                    } else {
                        tapOnMap(centerPoint);
                    }
                }
            }
        });

        // Left Menu
        menuBtn = findViewById(R.id.menu_btn);
        // mDrawerLayout is only bound in initLeftMenu, so a click before that is ignored.
        menuBtn.setOnClickListener(v -> {
            if (mDrawerLayout == null) return;
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        simpleCompass = findViewById(R.id.simple_compass);
        simpleCompass.setOnClickListener(v -> {
            // Cycles the compass style 0 (full), 1 (simple), 2 (hidden) and back: state 2 + 1 = 3
            // reaches COMPASS_TYPE_ITEMS.length and wraps to 0.
            int state = MySharedPreferences.getInstance(context).getCompassState() + 1;
            if (state >= COMPASS_TYPE_ITEMS.length) {
                state = 0;
            }
            MySharedPreferences.getInstance(context).putCompassState(state);
            changeCompass();
        });


        // check for the first opened times
        if (MySharedPreferences.getInstance(context).getCountStartApp() == 1) {
            MySharedPreferences.getInstance(context).putCoordinateType(1);
            Locale locale = Utilitys.getCurrentLocale(MainActivity.this);
            String language = locale.getLanguage();
            if (language.equalsIgnoreCase("vi") || language.equalsIgnoreCase("in")) {
                MySharedPreferences.getInstance(context).putMeasureUnit(getString(R.string.unit_metric));
            }
        }
        initLeftMenu();
        //
        mRequestingLocationUpdates = false;
        mLastUpdateTime = "";
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
        mapAsyn();
        menuBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering throws if the receiver was never registered, hence the catch.
            unregisterReceiver(networkBroadcastReceiver);
        } catch (Exception e) {
        }
        destroyAdmobBanner();
        // Stops the 2-minute auto-follow runnable so it does not keep firing after the activity is
        // gone.
        handleRequestAutoUpdateWithTime.removeCallbacksAndMessages(null);
        super.onDestroy();
        try {
            // Closes the last history cursor kept by saveHistoryInBackground, then the database.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();

    }

    @Override
    public void onMapClick(LatLng point) {
        tapOnMap(point);
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        layoutProgressSearch.setVisibility(View.GONE);
        new Handler().postDelayed(this::showIntroductionOnFirstStart, 2000);
        log.e(TAG, "onMapLoaded <====");
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // A null map means loading failed; resetting the start count to 0 makes the next launch
        // count as the first start again (count becomes 1).
        googleMap = map;
        if (googleMap != null) {
            isMapReady = true;
            initMap();
        } else {
            log.e(TAG, "googleMap is NULL  <------");
            Toast.makeText(context, getString(R.string.load_map_fail_msg), Toast.LENGTH_LONG).show();
            MySharedPreferences.getInstance(context).putCountStartApp(0);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // Tapping the target behaves like the "go" pin button; the start and my-location
            // markers open the my-location panel with their title, and any other marker opens the
            // target panel.
            if (marker.equals(markerTarget)) {
                pinGoBtn.performClick();
            } else if (marker.equals(markerStart)) {
                markerInforPopup(marker, true, getString(R.string.start_2));
            } else if (marker.equals(markerMyLocation)) {
                markerInforPopup(marker, true, getString(R.string.my_location));
            } else {
                markerInforPopup(marker, true, "");
            }
        } catch (Exception e) {
        }
        // Returning false lets the map also run its default marker-click behaviour.
        return false;
    }

    /**
     * Stops the location updates, pauses the banner and stops the compass
     */
    @Override
    protected void onPause() {
        // The completion listener only records that updates stopped; onResume requests them again
        // when location services are on.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, this::onLocationUpdatesRemoved);

        if (adViewAdmobBanner != null) {
            adViewAdmobBanner.pause();
        }

        super.onPause();

        // The compass sensor is stopped while paused and restarted in onResume when the style is
        // not hidden.
        compass.stop();
        magneticDeclinationText.setVisibility(View.GONE);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On failure checkPlayServices shows the resolution dialog and hides the menu button.
        checkPlayServices();
        if (isLocationEnabled(this)) {
            startLocationUpdates();
        }
        // Compass styles 0 and 1 are the visible ones; style 2 keeps the sensor off.
        if (MySharedPreferences.getInstance(context).getCompassState() == 0 || MySharedPreferences.getInstance(context).getCompassState() == 1) {
            compass.start();
            magneticDeclinationText.setVisibility(View.VISIBLE);
        }

        countUpdateAddress = 0;
        try {
            if (isAdEnable()) {
                // The banner is resumed after 2 s; with ads disabled by a purchase, the ad views
                // are torn down instead.
                new Handler().postDelayed(this::resumeAdmobBanner, 2000);
            } else {
                setAppIsRemoveAd(true);
            }
        } catch (Exception e) {
        }
        if (haveMarker) {
            pinBtnLayout.setVisibility(View.VISIBLE);
        }
        // The offline settings panel is reopened after 1 s if the device is still offline.
        if (!isShowMapThemeSetting()) {
            layoutSettingForMapTheme.hide();
        } else {
            new Handler().postDelayed(this::showMapThemeIfNeeded, 1000);
        }
        if (zoomGroupView != null) {
            // Zoom buttons can be hidden by a preference set elsewhere.
            zoomGroupView.setVisibility(MySharedPreferences.getInstance(context).getZoomOptionHide() ? View.GONE : View.VISIBLE);
        }
        updateCoordinateRealtime();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onUpdateMapAfterUserInterection() {
        log.e(TAG, "drag map");
        // Three drags after pressing the my-location button stop auto-follow; each drag restarts
        // the 2-minute countdown after which auto-follow turns back on.
        onDragCount++;
        if (onDragCount >= 3) {
            isAutoMoveMylocation = false;
        }
        //reset time
        handleRequestAutoUpdateWithTime.removeCallbacksAndMessages(null);
        handleRequestAutoUpdateWithTime.postDelayed(runnableAutoUpdateLocationReques, timeAutoLocationRequest);
    }

    /**
     * When the permission is already granted the map is requested again, which re-runs onMapReady
     * and initMap and so starts location updates.
     */
    protected void requestPermission(String permission, int code) {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        } else {
            mapAsyn();
        }
    }

    protected void requestPermission(String[] permission, int code) {
        if (!hasPermissions(this, permission)) {
            ActivityCompat.requestPermissions(this, permission, code);
        } else {
            mapAsyn();
        }
    }

    /**
     * Upsell dialog for the share feature: the message embeds the location details from Utilitys,
     * and OK opens the purchase screen. The caller must show the returned dialog.
     */
    public Dialog shareLocatioinMsgDialog(String title, String startStr, LatLng val) {
        Dialog dialogMsg = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustomize);
        String unlock_title = getString(R.string.buy_share_location_feature, Utilitys.getMarkerLocationAllInforToShare(context, startStr, val));
        builder.setTitle(title);
        builder.setMessage(unlock_title);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            purchaseShareMyLocationMsg();
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogMsg = builder.create();
        return dialogMsg;
    }

    /**
     * Stops auto-follow and centres the tapped point, then reverse-geocodes it off the UI thread
     * and places the target with that address. Offline, the camera still moves but no marker is
     * added; before the map is ready nothing happens.
     */
    public void tapOnMap(final LatLng point) {
        try {
            if (isMapReady) {

                isAutoMoveMylocation = false;
                moveToNewLocation(point.latitude, point.longitude, GlobalValue.zomLeverCurrent, 500);
                if (Utilitys.hasConnection(context)) {
                    //network is avaiable
                    layoutProgressSearch.setVisibility(View.VISIBLE);
                    new AsyncTask<Void, Void, String>() {

                        @Override
                        protected String doInBackground(Void... params) {
                            return SupportedLatLngToSearch.getAddressFromLocation(context, point.latitude, point.longitude);
                        }

                        @Override
                        protected void onPostExecute(String targetAddress) {
                            layoutProgressSearch.setVisibility(View.GONE);
                            addMarker(targetAddress, point, false);
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Centres on my position with the given bearing; the explore button is rotated by the opposite
     * angle so its arrow keeps pointing north on screen, e.g. bearing 90 rotates it by -90.
     */
    public void updateCamera(float bearing) {
        updateCamera(bearing, mapZoomLike);
    }

    public void updateCamera(float bearing, float zoom) {
        try {
            CameraPosition pos = new CameraPosition.Builder().target(new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude)).bearing(bearing).zoom(zoom).build();

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
            myExploreBtn.setRotation(-bearing);

        } catch (Exception e) {
        }
    }

    @Override
    public void updateLocation(Location location) {
        log.e(TAG, "update new location  <------");
    }

    /**
     * Called after a purchase: either removes all ad views or resumes an existing banner.
     */
    public void updateUiAfterPurchased() {
        if (!isAdEnable()) {
            setAppIsRemoveAd(true);
        } else {
            if (adViewAdmobBanner != null) {
                adViewAdmobBanner.resume();
            }
        }
    }

    /**
     * Starts the EU consent flow when it is due, otherwise the banner directly
     */
    private void EUConsentInit() {
        // With ads enabled, the consent request is used only for the first banner setup after the
        // start count passes numberStartAppDirectShowAds; with threshold 2 the third start goes
        // through consent, earlier starts and later re-inits go straight to the banner.
        if (!isAdEnable()) {
            return;
        }
        if (!isAdmobStartDirect && MySharedPreferences.getInstance(context).getCountStartApp() > numberStartAppDirectShowAds) {
            new Handler().post(this::requestConsentInfoUpdate);
            return;
        }
        initAdmodBanner();
    }

    /**
     * Routes through tapOnMap so the address is looked up before the marker is created.
     */
    private void addMarker(LatLng point) {
        tapOnMap(point);
    }

    /**
     * add a marker to the map
     *
     * @param point will be the marker position
     */
    private void addMarker(String address, LatLng point, boolean autoDrawLine) {
        // Clears every marker and line first, so only one target, one start marker and one route
        // exist at a time. The marker position is saved as text so initMap can restore it on the
        // next launch.
        if (googleMap == null) {
            return;
        }
        clearMap();
        MySharedPreferences.getInstance(context).setMarkerLatestLat(point.latitude + "");
        MySharedPreferences.getInstance(context).setMarkerLatestLng(point.longitude + "");
        try {
            LatLng mymarkerLocation = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
            haveMarker = true;
            markerTarget = googleMap.addMarker(new MarkerOptions().position(point).title(address).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            // The start panel shows the address known when the target was placed; it is not
            // updated as the device moves.
            startInfo = myAddressStr;
            markerAddress.setVisibility(View.INVISIBLE);
            markerLatLong.setText(getString(R.string.gps_coordinates, Utilitys.getFormattedLocationInDegree(context, point, false, 7)));

            distanceLb.setText(Utilitys.CalculationByDistance(context, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude), point));

            int lineColor = ContextCompat.getColor(MainActivity.this, R.color.direct_navigation);
            // Hybrid and satellite imagery use the second line colour, matching changeColor.
            if (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID || googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                lineColor = ContextCompat.getColor(context, R.color.direct_navigation_2);
            }


            // Start and my-location markers and the straight line are only added with a real fix;
            // otherwise both markers stay null and updateLocationUI later adds the my-location
            // marker.
            if (mymarkerLocation.latitude != 0 && mymarkerLocation.longitude != 0) {
                markerStart = googleMap.addMarker(new MarkerOptions().position(mymarkerLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start)));
                markerMyLocation = googleMap.addMarker(new MarkerOptions().position(mymarkerLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_4_map)));

                polylineStartEnd = googleMap.addPolyline(new PolylineOptions().add(mymarkerLocation, point).width(3).color(lineColor));
            } else {
                markerStart = null;
                markerMyLocation = null;
            }

            pinBtnLayout.setVisibility(View.VISIBLE);
            // The route distance is cleared so showMarkerInfo shows the "no route" message until
            // DirectionsJSONParser supplies a new value.
            GlobalValue.distanceRicRac = "";
            GlobalValue.start_address = "";

            if (!Utilitys.hasConnection(context)) {
                layoutMarkerInfor.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                return;
            }
            // The route request runs asynchronously; AddPolilynine draws the path,
            // getDirectionsSeccess opens the panel, and noDirection only hides the progress
            // overlay.
            DirectionsJSONParser jsonParser = new DirectionsJSONParser(this, this, mMode);
            jsonParser.showProgress(autoDrawLine);
            jsonParser.drawDirection(this, mymarkerLocation, point);

        } catch (Exception e) {
        }
    }

    private void addMarkerMyLocation() {
        try {
            // The marker is added and centred only when a fix exists; the panel is posted through
            // markerInforPopup and the camera moves without animation (duration 0).
            if (GlobalValue.mLatitude != 0 && GlobalValue.mLongtitude != 0) {
                LatLng my_location = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
                markerMyLocation = null;
                markerMyLocation = googleMap.addMarker(new MarkerOptions().position(my_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_4_map)));
                markerInforPopup(markerMyLocation, true, getString(R.string.my_location));
                moveToNewLocation(GlobalValue.mLatitude, GlobalValue.mLongtitude, GlobalValue.zomLeverCurrent, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void changeCompass() {
        try {
            // Style 0 and 1 show the dial, scale and explore button and run the sensor, choosing
            // the light or dark dial by map type; any other value hides them all and stops the
            // sensor.
            int compassType = MySharedPreferences.getInstance(context).getCompassState();
            vach.setVisibility(View.VISIBLE);
            if (compassType == 0) {
                chi_so_layout.setVisibility(View.VISIBLE);
                vach_dung_tren.setVisibility(View.VISIBLE);
                line_net_dut.setVisibility(View.VISIBLE);
                myExploreBtn.setVisibility(View.VISIBLE);
                compass.start();
                magneticDeclinationText.setVisibility(View.VISIBLE);
                if (googleMap != null && (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID || googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE)) {
                    compass.arrowView.setImageResource(R.drawable.bg_compass_2);
                } else {
                    compass.arrowView.setImageResource(R.drawable.bg_compass_1);
                }
            } else if (compassType == 1) {
                chi_so_layout.setVisibility(View.VISIBLE);
                vach_dung_tren.setVisibility(View.VISIBLE);
                line_net_dut.setVisibility(View.VISIBLE);
                myExploreBtn.setVisibility(View.VISIBLE);
                compass.start();
                magneticDeclinationText.setVisibility(View.VISIBLE);
                if (googleMap != null && (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID || googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE)) {
                    compass.arrowView.setImageResource(R.drawable.bg_compass_simple_2);
                } else {
                    compass.arrowView.setImageResource(R.drawable.bg_compass_simple_1);
                }
            } else {
                compass.arrowView.setImageResource(R.drawable.empty_icon);
                vach.setVisibility(View.INVISIBLE);
                chi_so_layout.setVisibility(View.INVISIBLE);
                vach_dung_tren.setVisibility(View.INVISIBLE);
                line_net_dut.setVisibility(View.INVISIBLE);
                myExploreBtn.setVisibility(View.INVISIBLE);
                compass.stop();
                magneticDeclinationText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The line from my position to the camera centre is created lazily, and only once a non-zero
     * fix exists; after clearMap nulls it, the next camera event creates it again.
     */
    private void changeLineContemplated(LatLng cameraTarget) {
        LatLng myLocation = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
        ArrayList<LatLng> contemplatedPoint = new ArrayList<>();
        contemplatedPoint.add(myLocation);
        contemplatedPoint.add(cameraTarget);
        if (lineContemplated == null) {
            lineContemplatedColor = ContextCompat.getColor(MainActivity.this, R.color.line_distance_realtime);
            if (myLocation.latitude != 0 && myLocation.longitude != 0) {
                lineContemplated = googleMap.addPolyline(new PolylineOptions().width(3).color(lineContemplatedColor));
            }
        }
        if (lineContemplated != null) {
            lineContemplated.setPoints(contemplatedPoint);
        }
    }


    /**
     * Add ads to the belong view
     */
    private void checkAdmobBaner() {

        // The banner view is created once and reused; destroyAdmobBanner nulls it and empties the
        // container so the next call builds and adds a fresh one.
        adLayout.setVisibility(View.VISIBLE);
        if (adViewAdmobBanner == null) {
            adViewAdmobBanner = new AdView(this);
            adViewAdmobBanner.setAdUnitId(getString(R.string.ad_unit_id));
        }
        adView.addView(adViewAdmobBanner);
        adViewAdmobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Once any banner has loaded, later failures keep the placeholder message hidden
                // so it does not replace a working ad slot.
                if (adloadSuccess == false) {
                    adMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adloadSuccess = true;
                adMsg.setVisibility(View.GONE);
            }
        });
    }

    private void checkAppVersion() {
        // Skipped once a response has set isRequested. Each attempt also stores the backup key
        // resource for search and directions before the request.
        if (isRequested) {
            return;
        }
        try {
            MySharedPreferences.getInstance(context).putGoogleMapSearchKeyId(getString(R.string.google_api_key_backup));
            MySharedPreferences.getInstance(context).putGoogleMapDirectionKeyId(getString(R.string.google_api_key_backup));

            AndroidNetworking.get(checkVersionUrl).setPriority(Priority.LOW).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError error) {
                    log.e(error.toString());
                }

                @Override
                public void onResponse(JSONObject response) {
                    parseVersionCode(response);
                }
            });
        } catch (Exception e) {
        }
    }

    private void checkCompassSensor() {
        // The missing-sensor result is persisted, so after one negative check the notice is never
        // shown again.
        if (MySharedPreferences.getInstance(context).getCompassSensorMissing()) {
            return;
        }
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            } else {
                MySharedPreferences.getInstance(context).putCompassSensorMissing(true);
                showCompassMissingNotify();
            }
        } catch (Exception e) {
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * @return true if the app is already has google play service
     */
    private boolean checkPlayServices() {
        // Request code 101 brings the resolution result back to onActivityResult.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 101).show();
            }
            menuBtn.setVisibility(View.GONE);
            return false;
        } else {
            menuBtn.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Clear the map and forget its markers and lines
     */
    private void clearMap() {
        // Overlays removed by GoogleMap.clear cannot be updated afterwards, so every reference is
        // nulled and code that checks for null rebuilds them.
        if (googleMap != null) {
            googleMap.clear();
        }
        haveMarker = false;
        lineContemplated = null;
        polylineStartEnd = null;
        markerStart = null;
        markerMyLocation = null;
        markerTarget = null;

    }


    /**
     * Creates a callback for receiving location events.
     */
    private void createLocationCallback() {
        // Every fix is stored with its wall-clock time and handed to updateLocationUI on the
        // looper given to requestLocationUpdates.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI(locationResult);
            }
        };
    }

    /**
     * Sets up the location request: updates about every 5 seconds, at most every 2.5 seconds,
     * with high accuracy.
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(5000);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(2500);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Safe to call repeatedly: it hides the ad area, pauses and destroys any banner and empties
     * the container.
     */
    private void destroyAdmobBanner() {
        try {
            if (adViewAdmobBanner != null) {
                adViewAdmobBanner.pause();
                adViewAdmobBanner.destroy();
            }
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
            adViewAdmobBanner = null;
            adView.removeAllViews();
        } catch (Exception e) {
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units for the adaptive
        // size, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the loop is skipped and true is
        // returned; null context or permissions also return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Show history of the search
     */
    private void history() {
        // History results come back as request code 1, the same code as the search screens.
        startActivityForResult(new Intent(context, HistoryActivity.class), 1);
    }

    /**
     * The banner needs three things: the build resource flag, a start count above startAdCount
     * (the start_ad resource, or the version file's value), and no remove-ad or pro purchase. Any
     * old banner is torn down first, and the new one is created 2 s later.
     */
    private void initAdmodBanner() {
        // A build-time resource flag switches ads off entirely.
        if (getResources().getBoolean(R.bool.ad_enable) == false) {
            return;
        }
        if (MySharedPreferences.getInstance(MainActivity.this).getCountStartApp() <= startAdCount) {
            return;
        }
        // Any previous banner is removed before deciding, so this is also how a purchase or a
        // consent change resets the ad area.
        destroyAdmobBanner();
        if (!isAdEnable()) {
            setAppIsRemoveAd(true);
        } else {
            new Handler().postDelayed(this::startAdmobAds, 2000);
        }
    }

    private void initLeftMenu() {
        // The drawer list's bottom margin is the navigation bar height so the last items are not
        // hidden behind it.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ListView listOption = findViewById(R.id.left_drawer);
        drawerListAdapert = new DrawerListAdapter(MainActivity.this);
        listOption.setAdapter(drawerListAdapert);
        listOption.setDivider(null);
        listOption.setOnItemClickListener((parent, view, position, id) -> {
            onLeftMenuItemClick(parent, view, position, id);
        });
        int navigationBarHeight = Util.getNavigationBarHeight(MainActivity.this);

        DisplayMetrics realMetrics = new DisplayMetrics();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        API17Wrapper.getRealMetrics(getWindowManager().getDefaultDisplay(), realMetrics);


        drawerListAdapert.setMarginBottom(navigationBarHeight);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
    }

    private void initMap() {
        isMapLoaded = false;
        // The built-in my-location button is disabled because myLocationBtn handles that action.
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraIdleListener(this);

        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMapClickListener(this);
        // Side padding keeps map controls and centring clear of the overlay buttons; the camera
        // centre is the middle of the padded area.
        googleMap.setPadding(110, 50, 110, 50);
        zoomIn.setOnClickListener(v -> {
            runOnUiThread(this::doZoomIn);
        });

        zoomOut.setOnClickListener(v -> {
            runOnUiThread(this::doZoomOut);
        });

        if (MySharedPreferences.getInstance(context).getThemeIndex() == 0 || MySharedPreferences.getInstance(context).getCountStartApp() == 1) {
            Utilitys.hasConnection(this);
        }

        googleMap.setOnMapClickListener(point -> {
            tapOnMap(point);

        });

        // A stored type of 0 (MAP_TYPE_NONE, also the unset value) becomes satellite; any other
        // stored value is applied as is.
        if (MySharedPreferences.getInstance(context).getMapType() == 0) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            googleMap.setMapType(MySharedPreferences.getInstance(context).getMapType());
        }
        changeColor();

        myLocationBtn.setOnClickListener(v -> {

            myLocationAction();
        });

        myExploreBtn.setImageResource(R.drawable.ic_direction_white);
        // Toggling on starts the blinking and lets compass headings rotate the camera; toggling
        // off resets the camera to north at mapZoomLike and stops the blinking.
        myExploreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalValue.zomLeverCurrent = mapZoomLike;
                isAutoBearing = !isAutoBearing;
                if (layoutMarkerMyLocation.getVisibility() != View.VISIBLE) {
                    layoutMarkerInfor.setVisibility(View.GONE);
                }
                if (!isAutoBearing) {
                    updateCamera(0);
                    removeAutoBearingBtn();
                } else {
                    handleExploreBtnBlink.post(runnableExploreBtnBlink);
                }
            }
        });

        // Clearing also erases the saved marker so it is not restored on the next launch.
        pinClearBtn.setOnClickListener(v -> {
            isAutoBearing = false;
            removeAutoBearingBtn();
            pinBtnLayout.setVisibility(View.GONE);
            clearMap();
            layoutProgressSearch.setVisibility(View.GONE);
            layoutMarkerInfor.setVisibility(View.GONE);
            MySharedPreferences.getInstance(context).setMarkerLatestLat("");
            MySharedPreferences.getInstance(context).setMarkerLatestLng("");
        });
        // Stops auto-follow and auto-bearing so neither pulls the camera back while it flies to
        // the target over 2 s.
        pinGoBtn.setOnClickListener(v -> {

            try {
                isAutoBearing = false;
                isAutoMoveMylocation = false;

                removeAutoBearingBtn();

                if (googleMap != null && markerTarget != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(markerTarget.getPosition()).zoom(mapZoomLike).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
                    markerInforPopup(markerTarget);
                }
            } catch (Exception ex) {
            }
        });
        // A marker saved by addMarker is restored after the current message is handled; without
        // one, the camera jumps to the last saved device position if there is one.
        final String latStr = MySharedPreferences.getInstance(context).getMarkerLatestLat();
        final String lngStr = MySharedPreferences.getInstance(context).getMarkerLatestLng();

        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Double lat = Double.parseDouble(latStr);
                        Double lng = Double.parseDouble(lngStr);
                        // This flag is set but not read by any shown code.
                        isMarkerInforWhenStartApp = true;
                        moveCamera(new LatLng(lat, lng), mapZoomLike);
                        addMarker(new LatLng(lat, lng));
                    } catch (Exception e) {
                    }

                }
            }, 0);

        } else {
            final String myLocationLat = MySharedPreferences.getInstance(context).getMyLocationLat();
            final String myLocationLng = MySharedPreferences.getInstance(context).getMyLocationLng();

            if (!TextUtils.isEmpty(myLocationLat) && !TextUtils.isEmpty(myLocationLng))
                try {
                    Double lat = Double.parseDouble(myLocationLat);
                    Double lng = Double.parseDouble(myLocationLng);
                    moveCamera(new LatLng(lat, lng), mapZoomLike);
                } catch (Exception e) {
                }

        }

        // With both location permissions the blue dot is enabled and, after 2 s, the settings
        // check starts updates; otherwise the explanation dialog asks for permission first.
        if (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            googleMap.setMyLocationEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLocationUpdatesAndCheckLocationSetting();
                }
            }, 2000);

        } else {
            msgBeforRequestPermissionLocation();
        }

    }

    private void initRouterMode() {
        // Changing the mode re-places the current target so a route is fetched for the new mode;
        // without a target the markerTarget call throws and the catch ignores the change.
        rgModes.setOnCheckedChangeListener((group, checkedId) -> {
            try {
                if (rbDriving.isChecked()) {
                    mMode = RouterMode.MODE_DRIVING;
                } else if (rbBiCycling.isChecked()) {
                    mMode = RouterMode.MODE_BICYCLING;
                } else if (rbWalking.isChecked()) {
                    mMode = RouterMode.MODE_WALKING;
                }
                directionMsgText.setText(R.string.loading);
                showErrorRouterMsg = true;
                addMarker(markerTarget.getTitle(), markerTarget.getPosition(), false);

            } catch (Exception e) {

            }
        });
    }

    private void initSearchAction() {
        ActionItem searchMenuItem = new ActionItem(
                ID_SEARCH_NORMAL,
                getString(R.string.go_to_address),
                ContextCompat.getDrawable(context, R.drawable.ic_place)
        );

        ActionItem searchCoordinatesItem = new ActionItem(
                ID_SEARCH_COORDINATES,
                getString(R.string.go_to_coordinates),
                ContextCompat.getDrawable(context, R.drawable.ic_coordinate_2)
        );

        // The quick action holds only the address search (top) and coordinate search (bottom).
        searchAction = new QuickAction(this, 1);
        searchAction.addActionItem(searchMenuItem, QuickAction.Position.TOP);
        searchAction.addActionItem(searchCoordinatesItem, QuickAction.Position.BOTTOM);
        searchAction.setOnActionItemClickListener((quickAction, pos, actionId) -> onSearchActionItemClick(quickAction,
                pos, actionId));
        searchAction.setOnDismissListener(() -> {

        });
    }

    private void initSettingForMapTheme(final boolean isNetWorkConnect, boolean isLocationEnable, boolean isGooogleServiceAvaiable) {

        log.e(TAG, "isNetworkConnect = " + isNetWorkConnect);
        log.e(TAG, "isLocationEnable = " + isLocationEnable);
        log.e(TAG, "isLocationEnable = " + isLocationEnable);
        // Panel rows are looked up once and kept; each row is shown only when its condition is
        // false, e.g. offline shows the network row.
        if (go_network_layout == null) {
            go_network_layout = findViewById(R.id.go_network_layout);
        }
        if (go_gps_layout == null) {
            go_gps_layout = findViewById(R.id.go_gps_layout);
        }
        if (go_service_layout == null) {
            go_service_layout = findViewById(R.id.go_service_layout);
        }

        go_network_layout.setVisibility(isNetWorkConnect ? View.GONE : View.VISIBLE);
        go_gps_layout.setVisibility(isLocationEnable ? View.GONE : View.VISIBLE);
        go_service_layout.setVisibility(isGooogleServiceAvaiable ? View.GONE : View.VISIBLE);
        goNetworkSettingBtn = findViewById(R.id.go_network_btn);
        goNetworkSettingBtn.setOnClickListener(v -> {
            openWirelessSettings(v);
        });

        goWifiSettingBtn = findViewById(R.id.go_wifi_btn);
        goWifiSettingBtn.setOnClickListener(v -> {
            openWifiSettings(v);
        });

        goSettingGpsBtn = findViewById(R.id.go_gps_btn);
        goSettingGpsBtn.setOnClickListener(v -> {
            openLocationSettings(v);
        });

        goGooglePlayServiceBtn = findViewById(R.id.go_google_play_service_btn);
        goGooglePlayServiceBtn.setOnClickListener(v -> {
            openGmsInMarket(v);
        });

        exitMsgSettingMapTheme = findViewById(R.id.exit_layout_msg_map_setting);
        exitMsgSettingMapTheme.setOnClickListener(v -> {
            hideMapThemeSettings(v);
        });
    }


    private void inseartHistory(final Marker marker, final String title) {
        inseartHistory(marker, title, false);
    }

    /**
     * Saved after 1 s on this thread's handler, so the history write happens after the panel has
     * been updated.
     */
    private void inseartHistory(final Marker marker, final String title, final boolean favorite) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveHistoryInBackground(marker, title, favorite);
            }
        }, 1000);
    }

    private Boolean isAdEnable() {
        // Ads are off when either the remove-ad or the pro purchase flag is stored.
        boolean notShowAd = (MySharedPreferences.getInstance(context).getRemoveAd() == true || MySharedPreferences.getInstance(context).getProVersion() == true);
        return !notShowAd;
    }

    /**
     * @return true if Google Maps is installed on the device
     */
    private boolean isGoogleMapsInstalled() {
        try {
            return context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Return true if the location service is turned on on the belong device
     */
    public static boolean isLocationEnabled(Context context) {
        // From API 19 the secure LOCATION_MODE setting is read, and a missing setting counts as
        // off (mode 0); older devices check that the allowed-providers string is non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * The settings panel is only relevant while offline.
     */
    private boolean isShowMapThemeSetting() {
        return !isNetWorkConnected;
    }

    /**
     * Inject the map on to the fragment that declared in the layout
     */
    private void mapAsyn() {
        ((CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    private void markerInforPopup(Marker marker) {
        markerInforPopup(marker, false, "");
    }

    /**
     * Posted to the handler so the panel updates after the current event finishes; a null marker,
     * such as markerMyLocation before any fix, opens nothing.
     */
    private void markerInforPopup(final Marker marker, final boolean isMakerMyLocation, final String indexInforStr) {
        if (marker == null) {
            return;
        }
        new Handler().post(() -> showMarkerInfo(isMakerMyLocation, marker, indexInforStr));
    }

    private void msgBeforRequestPermissionLocation() {

        try {
            // Any earlier copy is dismissed so two explanation dialogs never stack.
            if (dialogmMsgBeforRequestPermissionLocation != null) {
                dialogmMsgBeforRequestPermissionLocation.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setView(getLayoutInflater().inflate(R.layout.location_permission, null));
            builder.setPositiveButton(R.string.access, this::requestLocationPermissionFromDialog);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            dialogmMsgBeforRequestPermissionLocation = builder.create();
            dialogmMsgBeforRequestPermissionLocation.show();
        } catch (Exception e) {
            // If the dialog cannot be shown, the permission is requested directly with code 102.
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 102);
        }
    }

    /**
     * Moves the camera to my location, or asks for the permission or the location settings first
     */
    private void myLocationAction() {
        // Steps in order: permissions, then location services, then the fix. Missing permission
        // shows the explanation dialog, services off start the settings check, and no fix yet
        // shows a waiting toast and requests updates.
        checkPlayServices();
        isMyLocationBtnPress = true;
        countUpdateAddress = 0;
        if (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (googleMap != null && !googleMap.isMyLocationEnabled()) {
                googleMap.setMyLocationEnabled(true);
            }
            if (!isLocationEnabled(context)) {
                startLocationUpdatesAndCheckLocationSetting();
                return;
            }
            isAutoMoveMylocation = true;
            onDragCount = 0;
            if (GlobalValue.mLatitude == 0 && GlobalValue.mLongtitude == 0) {
                Utilitys.showToast(context, getString(R.string.waiting_location), true);
                if (isShowMapThemeSetting()) {
                    initSettingForMapTheme(isNetWorkConnected, isLocationEnable, isGooogleServiceAvaiable);
                    layoutSettingForMapTheme.show();
                } else {
                    layoutSettingForMapTheme.hide();
                }
                startLocationUpdates();
                return;
            }
            // Blocks the next automatic camera move for 2300 ms so this 1-second animation is not
            // overridden by a fix arriving right away.
            isAutoMoveMylocation_with_time = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAutoMoveMylocation_with_time = true;
                }
            }, 2300);
            GlobalValue.zomLeverCurrent = mapZoomLike;
            try {
                isAutoBearing = false;
                removeAutoBearingBtn();
                markerInforPopup(markerMyLocation, true, getString(R.string.my_location));
                moveToNewLocation(GlobalValue.mLatitude, GlobalValue.mLongtitude, GlobalValue.zomLeverCurrent, 1000);
                // When no my-location marker exists yet, it is created here, which also opens its
                // panel and centres it.
                if (markerMyLocation == null) {
                    addMarkerMyLocation();
                }
                if (markerMyLocation != null && markerTarget == null) {
                    markerInforPopup(markerMyLocation, true, getString(R.string.my_location));
                }
            } catch (Exception e) {
            }
            // Passing true forces the address refresh because countUpdateAddress was reset to 0
            // above.
            updateLablePossition(true);
            return;
        }
        msgBeforRequestPermissionLocation();
    }

    /**
     * Zooms out to 8 over 1 s, then flies to my position, or to the last centre if there is no
     * fix, at zoom 11 over 4 s.
     */
    private void myLocationOnStart() {
        try {
            GlobalValue.zomLeverCurrent = 11;
            if (GlobalValue.mLatitude != 0 && GlobalValue.mLongtitude != 0) {
                GlobalValue.pointCenterScreen = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
            }
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(8), 1000, null);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(GlobalValue.pointCenterScreen).zoom(GlobalValue.zomLeverCurrent).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 4000, null);
        } catch (Exception e) {
            log.error(TAG, "myLocationOnStart: " + e.toString());
        }
    }

    /**
     * Marks the network as up, refreshes the settings panel, checks the app version and, if the
     * build allows ads, starts consent 3 s later.
     */
    private void networdConnected() {
        log.e(TAG, "NETWORK CONNECTION");
        isNetWorkConnected = true;
        networkNotify(true);
        checkAppVersion();
        if (getResources().getBoolean(R.bool.ad_enable)) {
            new Handler().postDelayed(this::startConsentFlow, 3000);
        }
    }

    private void parseVersionCode(JSONObject response) {
        // Ad thresholds are reset to the resource defaults before the optional server overrides
        // below.
        startAdCount = getResources().getInteger(R.integer.start_ad);
        numberStartAppDirectShowAds = getResources().getInteger(R.integer.number_start_app_direct_show_ads);
        try {
            if (response.has("app_removed") && response.getBoolean("app_removed")) {
                boolean haveAnyFeatureBought = (MySharedPreferences.getInstance(context).getProVersion() || MySharedPreferences.getInstance(context).getRemoveAd() || MySharedPreferences.getInstance(context).getOpenShareMyLocation());
                if (haveAnyFeatureBought && MySharedPreferences.getInstance(context).getHideAppBeRemovedInfo()) {
                    return;
                }
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle(getString(R.string.message));
                View viewInflated = LayoutInflater.from(context).inflate(R.layout.view_app_removed, null);
                TextView textViewLink = viewInflated.findViewById(R.id.textViewLink);
                textViewLink.setMovementMethod(LinkMovementMethod.getInstance());

                b.setView(viewInflated);
                String packageInstead = response.getString("app_package_instead");
                b.setPositiveButton(R.string.go, (dialog, which) -> {
                    Utilitys.getAppFromGoogleMarket(context, packageInstead);
                    dialog.dismiss();
                });
                b.setNegativeButton(R.string.i_got_it, (dialog, which) -> {
                    MySharedPreferences.getInstance(context).putHideAppBeRemovedInfo(true);
                    dialog.dismiss();
                });

                AlertDialog dialog = b.create();
                dialog.show();
            }

            // A missing version_code or requested key throws here, and the catch skips every
            // setting that follows, including the ad thresholds.
            int version_code_new = response.getInt("version_code");
            isRequested = response.getBoolean("requested");

            String[] _rvperms = {"hell0", "StbRt_A", "StbRt_AafdD", "EnD_", "EtbHERt_A", "Etb_T7Rt_AafdD"};
            // Server flag to hide the route-mode choice and the route distance row.
            if (response.has("direction_hidden")) {
                directionHidden = response.getBoolean("direction_hidden");
                rgModes.setVisibility(directionHidden ? View.GONE : View.VISIBLE);
                ric_rac_layout.setVisibility(directionHidden ? View.GONE : View.VISIBLE);
            }

            if (response.has("start_ad")) {
                int numberStart = response.getInt("start_ad");
                startAdCount = numberStart;
            }

            if (response.has("number_start_app_direct_show_ads")) {
                numberStartAppDirectShowAds = response.getInt("number_start_app_direct_show_ads");
            }
            log.e("numberStartAppDirectShowAds: " + numberStartAppDirectShowAds);
            // A new version is reported only when the server code is strictly higher than the
            // installed versionCode, e.g. 42 against 41; the flag is persisted and the drawer
            // refreshed to show it.
            isHaveNewVersion = version_code_new > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            MySharedPreferences.getInstance(context).setHaveNewVersion(isHaveNewVersion);
            if (drawerListAdapert != null) {
                drawerListAdapert.refreshLeftMenu();
            }
            log.e(TAG, "version_code: " + version_code_new + " , co new version: " + isHaveNewVersion);
            // Both keys must be present to replace the package opened by the measure menu item and
            // the enable flag.
            if (response.has("package_add_1") && response.has("package_add_1_enable")) {
                measure_app_package = response.getString("package_add_1");
                isMeasureFeatureEnable = response.getInt("package_add_1_enable");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Remove-ad and share upsells both open the same purchase screen.
     */
    private void purchaseRemoveAdMsg() {
        Intent intent = new Intent(context, MainPurchaseActivity.class);
        startActivity(intent);
    }

    private void purchaseShareMyLocationMsg() {
        Intent intent = new Intent(context, MainPurchaseActivity.class);
        startActivity(intent);
    }

    private void regisNetWorkBroadcast() {
        // CONNECTIVITY_ACTION is delivered to this receiver while registered; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkBroadcastReceiver, intentFilter);
    }

    /**
     * Resets the explore button to white, stops the blinking and clears the rotation added by
     * updateCamera.
     */
    private void removeAutoBearingBtn() {
        myExploreBtn.setImageResource(R.drawable.ic_direction_white);
        handleExploreBtnBlink.removeCallbacksAndMessages(null);
        myExploreBtn.setRotation(0);
    }

    /**
     * Move to other pages
     *
     * @param isSearchSimple if it's true then go to search history page
     *                       vice versa
     */
    private void searchLocation(final boolean isSearchSimple) {
        // Shows the progress overlay while the chosen screen is started; true opens history and
        // false the coordinate search, both returning with request code 1.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (isSearchSimple) {
                        startActivityForResult(new Intent(context, HistoryActivity.class), 1);
                    } else {
                        startActivityForResult(new Intent(context, SearchLocationActivity.class), 1);
                    }
                } catch (Exception ex) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void arg) {
                layoutProgressSearch.setVisibility(View.GONE);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                layoutProgressSearch.setVisibility(View.VISIBLE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * False means nothing was bought and is ignored; true refreshes the drawer items and removes
     * all ad views.
     */
    private void setAppIsRemoveAd(boolean isVoucherOrBought) {
        if (!isVoucherOrBought) {
            return;
        }
        if (drawerListAdapert != null) {
            drawerListAdapert.refreshLeftMenu();
        }
        try {
            destroyAdmobBanner();
            adView.removeAllViews();
        } catch (Exception e) {
        }
    }

    private void showCompassMissingNotify() {
        // Forces the hidden compass style before telling the user the sensor is missing.
        MySharedPreferences.getInstance(context).putCompassState(2);
        changeCompass();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustomize);
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_compass));
        builder.setTitle(R.string.compass);
        builder.setMessage(getString(R.string.compass_error_msg));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showCompassTypeSelectorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustomize);
        builder.setTitle(getString(R.string.compass_type));
        // The list index is the compass state itself: 0 full, 1 simple, 2 hidden.
        builder.setSingleChoiceItems(COMPASS_TYPE_ITEMS, MySharedPreferences.getInstance(context).getCompassState(), (dialog, which) -> {
            MySharedPreferences.getInstance(context).putCompassState(which);
            changeCompass();
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Distance and route details and the external-directions button appear only when there is a
     * fix to measure from.
     */
    private void showDirectionInforView(boolean isShow) {
        int visible = isShow ? View.VISIBLE : View.GONE;
        directionInfoView.setVisibility(visible);
        goMarkerLocationOnGoogleMap.setVisibility(visible);
    }

    private void showMapTypeSelectorDialog() {
        try {
            int mapType = googleMap.getMapType();
            // Preselects the current type; hybrid and any other type fall back to index 1
            // (Hybrid).
            int checkedItem = 1;
            if (mapType == GoogleMap.MAP_TYPE_TERRAIN) {
                checkedItem = 3;
            } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                checkedItem = 2;
            } else if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
                checkedItem = 0;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustomize);
            builder.setTitle(getString(R.string.setting_map_title));
            builder.setSingleChoiceItems(MAP_TYPE_ITEMS, checkedItem, (dialog, which) -> {
                switch (which) {
                    case 0:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;

                    case 1:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;

                    case 2:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;

                    case 3:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        break;

                    default:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                }
                changeColor();
                // The map's actual type is stored, so initMap applies the same value next launch.
                MySharedPreferences.getInstance(context).putMapType(googleMap.getMapType());
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception ex) {
            Utilitys.showToast(context, getString(R.string.setting_map_error));
        }
    }

    /**
     * Offers the store page for Google Maps; no action on "no".
     */
    private void showMessageInstallGoogleMap(final Context context) {
        DialogQuestion dialogQuestion = new DialogQuestion(context, context.getString(R.string.app_name), context.getString(R.string.strInstallGoogleMap), R.string.button_go, R.string.button_no, new DialogQuestionListener() {
            @Override
            public void btnOkClick() {
                Utilitys.getAppFromGoogleMarket(context, "com.google.android.apps.maps");
            }

            @Override
            public void btnNoClick() {

            }
        });
        dialogQuestion.show();
    }

    private void showMessageInstallGooglePlayService(final Context context) {

        // Nothing to offer when Play services already work.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return;
        }

        DialogQuestion dialogQuestion = new DialogQuestion(context, context.getString(R.string.app_name), context.getString(R.string.strInstallGoogleMap), R.string.button_go, R.string.button_no, new DialogQuestionListener() {
            @Override
            public void btnOkClick() {
                Utilitys.getAppFromGoogleMarket(context, "com.google.android.gms");
            }

            @Override
            public void btnNoClick() {

            }
        });
        dialogQuestion.show();
    }

    private void showProgressDialog() {
        // One progress dialog is created and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(context);
        }
        progressDialog.show();
    }

    private void showSearchPlaceAlert() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewInflated = inflater.inflate(R.layout.layout_search_place, null);
            final EditText searchEditText = viewInflated.findViewById(R.id.search_location_edit_text);
            final ImageView clearBtn = viewInflated.findViewById(R.id.clear_btn);
            final Button closeBtn = viewInflated.findViewById(R.id.close_btn);
            final Button goBtn = viewInflated.findViewById(R.id.go_btn);
            // The last search text is refilled and the clear button shown only when there is text.
            String searchPreStr = MySharedPreferences.getInstance(context).getSearchPre();
            searchEditText.setText(searchPreStr);
            if (!TextUtils.isEmpty(searchPreStr)) {
                clearBtn.setVisibility(View.VISIBLE);
            }
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    clearBtn.setVisibility(s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Enter or the keyboard's Done action triggers the Go button; returning false keeps
            // the default editor handling.
            searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Perform action on key press
                    goBtn.performClick();
                }
                return false;
            });
            // The keyboard is requested on focus in a posted runnable so the view is attached when
            // showSoftInput runs.
            searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
                searchEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            });
            searchEditText.requestFocus();

            clearBtn.setOnClickListener(view -> {
                searchEditText.setText("");
            });

            dialogBuilder.setView(viewInflated);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only Close or Go dismiss the dialog, both hiding the keyboard
            // first.
            dialog.setCancelable(false);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utilitys.hideKeyboard(context, searchEditText);
                    dialog.dismiss();
                }
            });

            goBtn.setOnClickListener(v -> {
                onSearchGoClick(searchEditText, dialog, v);
            });

            dialog.show();
        } catch (Exception e) {
        }
    }

    private void showVoteDialog() {
        // One vote dialog is reused; an earlier one is dismissed and its content set again so the
        // texts and listeners match the current state.
        if (voteDialog == null) {
            voteDialog = new Dialog(context, R.style.FullHeightDialog);
        } else {
            voteDialog.dismiss();
        }
        voteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        voteDialog.setContentView(R.layout.dialog_vote_app);
        voteDialog.setCancelable(true);
        TextView check_app_version_msg = voteDialog.findViewById(R.id.check_app_version_msg);
        String msg = "";
        if (MySharedPreferences.getInstance(context).getHaveNewVersion()) {
            msg = getString(R.string.have_a_new_version) + "\n" + getString(R.string.check_update_msg);
        } else {
            msg = getString(R.string.check_update_msg);
        }
        check_app_version_msg.setText(msg);
        voteDialog.findViewById(R.id.close_vote_button).setOnClickListener(v -> {
            onCloseVoteClick(v);
        });
        voteDialog.findViewById(R.id.ok_vote_button).setOnClickListener(v -> {
            onOkVoteClick(v);
        });

        removeAd = voteDialog.findViewById(R.id.remove_ad);
        removeAd.setOnClickListener(v -> {
            onRemoveAdClick(v);
        });
        sendFeedback = voteDialog.findViewById(R.id.send_feedback);
        sendFeedback.setOnClickListener(v -> {
            onSendFeedbackClick(v);
        });
        // The remove-ad button is hidden for users with remove-ad or pro.
        boolean adAlreadyRemoved = (MySharedPreferences.getInstance(context).getRemoveAd() || MySharedPreferences.getInstance(context).getProVersion());
        if (adAlreadyRemoved) {
            removeAd.setVisibility(View.GONE);
        } else {
            removeAd.setVisibility(View.VISIBLE);
        }
        voteDialog.show();
    }

    /**
     * Runs address lookups on the shared thread pool so they do not queue behind other AsyncTasks.
     */
    private void startAsyncTaskInParallel(UpdateMyLocationAddress task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Start requesting location changed from system
     */
    private void startLocationUpdates() {
        // Without both location permissions the request is skipped silently; callers ask for
        // permission elsewhere.
        if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                !checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Start requesting location changed from system
     * and check the setting of GPS
     */
    private void startLocationUpdatesAndCheckLocationSetting() {
        // The settings check either starts updates directly or, on failure, may show the
        // resolution dialog whose result returns as request code 100.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, locationSettingsResponse -> {
                    onLocationSettingsSatisfied(locationSettingsResponse);
                })
                .addOnFailureListener(this, this::onLocationSettingsFailed);
    }

    /**
     * The label shows the camera centre, not the device position, formatted with 7 digits.
     */
    private void updateCoordinateRealtime() {
        try {
            if (googleMap != null) {
                LatLng centerPos = googleMap.getCameraPosition().target;
                String coordinateStr = Utilitys.getFormattedLocationInDegree(context, centerPos, true, 7);
                coordinateRealtime.setText(coordinateStr);
            }
        } catch (Exception e) {
        }
    }

    /**
     * update the lable that user can see
     */
    private void updateLablePossition(final boolean getAddressFromApp) {
        // Runs on the UI thread because it touches views.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String lat = GlobalValue.mLatitude + "";
                    String lon = GlobalValue.mLongtitude + "";
                    if (lat.equals("") && lon.equals("")) {
                        posLayout.setVisibility(View.GONE);
                    } else {
                        posLayout.setVisibility(View.VISIBLE);
                    }

                    if (getAddressFromApp) {
                        // the address is refreshed more often while the my location info is shown
                        int expertCount = (layoutMarkerMyLocation.getVisibility() == View.VISIBLE ? 2 : 5);
                        if (countUpdateAddress % expertCount == 0 || TextUtils.isEmpty(myAddressStr)) {
                            latLongStr = Utilitys.getFormattedLocationInDegree(context, GlobalValue.mLatitude, GlobalValue.mLongtitude);
                            startAsyncTaskInParallel(new UpdateMyLocationAddress());
                        }
                        countUpdateAddress++;
                    }

                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Update the UI display the new values of updated locations.
     */
    private void updateLocationUI(LocationResult locationResult) {
        // Stores the fix in the shared GlobalValue coordinates first so all later steps and other
        // methods see the new position.
        Location targetLocation = locationResult.getLastLocation();
        log.e(TAG, "my location changed   <<<<<<========-------- " + targetLocation.getLatitude() + " " + targetLocation.getLongitude());
        GlobalValue.mLatitude = targetLocation.getLatitude();
        GlobalValue.mLongtitude = targetLocation.getLongitude();

        try {
            if (markerTarget != null) {
                distanceLb.setText(Utilitys.CalculationByDistance(context, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude), markerTarget.getPosition()));
            }
        } catch (Exception e) {
        }

        // The magnetic declination for this place, height and time is shown with two decimals; if
        // it cannot be formatted the label is hidden.
        geomagneticField = new GeomagneticField(
                (float) targetLocation.getLatitude(),
                (float) targetLocation.getLongitude(),
                (float) targetLocation.getAltitude(),
                targetLocation.getTime());
        try {
            log.e(TAG, "magnetic declination = " + geomagneticField.getDeclination());
            magneticDeclinationText.setText(getString(R.string.magnetic_declination, formatter_two_dec.format(geomagneticField.getDeclination())));
        } catch (Exception ex) {
            magneticDeclinationText.setVisibility(View.GONE);
        }
        // A real fix is saved so initMap can centre on it next launch, and the explore button is
        // shown only when a visible compass style is active.
        if (GlobalValue.mLatitude != 0 && GlobalValue.mLongtitude != 0) {
            MySharedPreferences.getInstance(context).putMyLocationLat(GlobalValue.mLatitude + "");
            MySharedPreferences.getInstance(context).putMyLocationLng(GlobalValue.mLongtitude + "");
            updateLablePossition(true);
            if (MySharedPreferences.getInstance(context).getCompassState() == 0 || MySharedPreferences.getInstance(context).getCompassState() == 1) {
                myExploreBtn.setVisibility(View.VISIBLE);
            }
        } else {
            myExploreBtn.setVisibility(View.INVISIBLE);
        }
        // Auto-follow moves the camera over 3 s, then blocks further moves for 4 s via
        // enableTimeUpdate.
        if (isAutoMoveMylocation && isAutoMoveMylocation_with_time) {
            isAutoMoveMylocation_with_time = false;
            new Handler().postDelayed(this::enableTimeUpdate, 4000);

            moveToNewLocation(GlobalValue.mLatitude, GlobalValue.mLongtitude, GlobalValue.zomLeverCurrent, 3000);
        }

        // The my-location marker is created on the first fix when no target exists or when the
        // button asked for it; the flag is then consumed.
        if (markerMyLocation == null && (isMyLocationBtnPress || markerTarget == null)) {
            addMarkerMyLocation();
            isMyLocationBtnPress = false;
        }
        try {
            // update the polyline that connect my location and the marker
            if (markerMyLocation != null) {
                LatLng myCurrentLocation = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
                markerMyLocation.setPosition(myCurrentLocation);
                // Keeps the straight line to the target attached to the moving device.
                if (polylineStartEnd != null) {
                    ArrayList<LatLng> pointConnect = new ArrayList<>();
                    pointConnect.add(myCurrentLocation);
                    pointConnect.add(markerTarget.getPosition());
                    polylineStartEnd.setPoints(pointConnect);
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void AddPolilynine(final PolylineOptions polylineOptions) {
        // Route results may arrive off the UI thread, so drawing is posted to it.
        this.polylineOptions = polylineOptions;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addPolylineOnMap(polylineOptions);
            }
        });
    }

    /**
     * Satellite-like types get the light colour set and the rest the dark one; changeCompass then
     * picks the matching dial.
     */
    public void changeColor() {
        if (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID || googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
            coordinateRealtime.setTextColor(ContextCompat.getColor(context, R.color.coordinate_realtime_2));
            coordinateRealtime.setBackgroundResource(R.drawable.coordinate_realtime_bg2);
            centerCursor.setImageResource(R.drawable.ic_center_new_white_2);
            if (compass_chi_so != null) {
                compass_chi_so.setTextColor(ContextCompat.getColor(context, R.color.chi_so_2));
            }

            if (polylineStartEnd != null) {
                polylineStartEnd.setColor(ContextCompat.getColor(context, R.color.direct_navigation_2));
            }
            if (chi_so_layout != null) {
                chi_so_layout.setBackgroundResource(R.drawable.bg_gradient_4_4);
            }
        } else {
            coordinateRealtime.setTextColor(ContextCompat.getColor(context, R.color.coordinate_realtime_1));
            coordinateRealtime.setBackgroundResource(R.drawable.coordinate_realtime_bg);
            centerCursor.setImageResource(R.drawable.ic_center_new_2);
            if (compass_chi_so != null) {
                compass_chi_so.setTextColor(ContextCompat.getColor(context, R.color.chi_so));
            }

            if (polylineStartEnd != null) {
                polylineStartEnd.setColor(ContextCompat.getColor(context, R.color.direct_navigation));
            }
            if (chi_so_layout != null) {
                chi_so_layout.setBackgroundResource(R.drawable.bg_gradient_4_5);
            }
        }
        changeCompass();

    }

    /**
     * @return true if network is on, false vice versa
     */
    public boolean checkNetWork() {
        // Offline shows the no-network layout and returns false.
        if (!Utilitys.hasConnection(context)) {
            if (noNetworkLayout.getVisibility() != View.VISIBLE) {
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return true;
    }

    /**
     * Offline shows a long toast and returns false.
     */
    public boolean checkNetWork_toast() {
        if (!Utilitys.hasConnection(MainActivity.this)) {
            Toast.makeText(MainActivity.this, getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getDirectionsSeccess() {
        layoutProgressSearch.setVisibility(View.GONE);
        markerInforPopup(markerTarget);
    }

    public void initScreenWait() {
        mScreenWait = findViewById(R.id.screen_wait);
    }

    /**
     * Adds the route path to the map and hides the progress overlay.
     */
    void addPolylineOnMap(final PolylineOptions polylineOptions) {
        googleMap.addPolyline(polylineOptions);
        layoutProgressSearch.setVisibility(View.GONE);
    }

    void loadConsentFormOrInitBanner() {
        // Shows the consent form when one is available, otherwise goes straight to the banner.
        if (consentInformation.isConsentFormAvailable()) {
            loadForm();
        } else {
            initAdmodBanner();
        }
    }

    /**
     * Consent errors do not block ads; the banner setup still runs.
     */
    void onConsentInfoFailed(FormError formError) {
        initAdmodBanner();
    }

    /**
     * Refreshes consent status with no under-age tag; success loads the form or the banner, and
     * failure goes to the banner.
     */
    void requestConsentInfoUpdate() {
        try {
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            consentInformation = UserMessagingPlatform.getConsentInformation(context);
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    this::loadConsentFormOrInitBanner,
                    this::onConsentInfoFailed);
        } catch (Exception ex) {
        }
    }

    /**
     * With the ad_debug flag, the listed device ids get test ads. The adaptive size must be set
     * before loadAd, and success marks the banner as started so later inits skip consent.
     */
    void startAdmobAds() {
        try {
            MobileAds.initialize(context, initializationStatus -> {
            });
            checkAdmobBaner();
            AdRequest adRequest = new AdRequest.Builder().build();

            if (getResources().getBoolean(R.bool.ad_debug)) {
                List<String> testDeviceIds = Arrays.asList(context.getResources().getStringArray(R.array.device_id_array));

                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
            }
            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            adViewAdmobBanner.setAdSize(adSize);
            // Start loading the ad in the background.
            adViewAdmobBanner.loadAd(adRequest);
            isAdmobStartDirect = true;
        } catch (Exception ex) {
        }
    }

    void onLeftMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the drawer adapter's rows; positions not listed, and 15, only close the
        // drawer or do nothing.
        switch (position) {
            case 1:
                showMapTypeSelectorDialog();
                closeDrawer();
                break;
            case 3:
                boolean haveShareLocation = (MySharedPreferences.getInstance(context).getOpenShareMyLocation()
                        || MySharedPreferences.getInstance(context).getProVersion());
                if (haveShareLocation) {
                    Utilitys.shareMyLocation(context, myAddressStr);
                } else {
                    shareLocatioinMsgDialog(getString(R.string.share_my_location_2), myAddressStr, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude)).show();
                }

                closeDrawer();
                break;
            case 4:
                // History
                history();
                closeDrawer();
                break;
            case 5:
                //Measure the map
                if (Utilitys.appInstalledOrNot(context, measure_app_package)) {
                    Utilitys.startAppOnDevice(context, measure_app_package);
                } else {
                    msgInstallMapMeasure();
                }

                closeDrawer();
                break;
            case 6:
                // Open / close the compass
                if (MySharedPreferences.getInstance(context).getCompassSensorMissing()) {
                    showCompassMissingNotify();
                } else {
                    showCompassTypeSelectorDialog();
                }
                closeDrawer();
                break;
            case 8:
                // Setting
                layoutMarkerMyLocation.setVisibility(View.GONE);
                startActivityForResult(new Intent(context, SettingActivity.class), 2);
                closeDrawer();
                break;
            case 10:
                // Remove Ad
                purchaseRemoveAdMsg();
                closeDrawer();
                break;
            case 11:
                // Feedback
                sendEmail(context, email, "Hi_my_friend!", defaultStr);
                closeDrawer();
                break;
            case 12:
                // New version or check update
                if (isHaveNewVersion) {
                    Utilitys.getAppFromGoogleMarket(context, appPackage);
                } else {
                    showVoteDialog();
                }
                closeDrawer();
                break;
            case 13:
                // Intro
                startActivity(new Intent(context, Introduction.class));
                closeDrawer();
                break;
            case 14:
                // More apps
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                closeDrawer();
                break;
            case 15:
                //Exit
                closeDrawer();
                break;
            default:
                break;
        }
    }

    void doZoomIn() {
        try {
            if (googleMap != null) {
                // Zooms one level from the live camera zoom. During auto-bearing the new value is
                // only stored, and onAccuracyChange applies it on the next compass update.
                GlobalValue.zomLeverCurrent = googleMap.getCameraPosition().zoom + 1;
                if (!isAutoBearing) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(GlobalValue.zomLeverCurrent));
                }
            }
        } catch (Exception ex) {
        }
    }

    void doZoomOut() {
        try {
            if (googleMap != null) {
                // Same as doZoomIn one level out; the stored value is not checked for a lower
                // limit.
                GlobalValue.zomLeverCurrent = googleMap.getCameraPosition().zoom - 1;
                if (!isAutoBearing) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(GlobalValue.zomLeverCurrent));
                }
            }
        } catch (Exception ex) {
        }
    }

    void onSearchActionItemClick(QuickAction quickAction, int position, int actionId) {
        searchAction.getActionItem(position);

        // Search ids reopen the same screens used elsewhere with request code 1; settings uses
        // code 2.
        switch (actionId) {
            case ID_SEARCH_NORMAL:// tim kiem
                startActivityForResult(new Intent(context, HistoryActivity.class), 1);
                break;

            case ID_SEARCH_COORDINATES://chuyen sang toa do
                startActivityForResult(new Intent(context, SearchLocationActivity.class), 1);
                break;

            case ID_MEASEURE_FEATURE:
                if (Utilitys.appInstalledOrNot(context, measure_app_package)) {
                    Utilitys.startAppOnDevice(context, measure_app_package);
                } else {
                    msgInstallMapMeasure();
                }
                break;

            case ID_SAHRE_MY_LOCATION:
                boolean haveShareLocation = (MySharedPreferences.getInstance(context).getOpenShareMyLocation()
                        || MySharedPreferences.getInstance(context).getProVersion());
                if (haveShareLocation) {
                    Utilitys.shareMyLocation(context, myAddressStr);
                } else {
                    shareLocatioinMsgDialog(getString(R.string.share_my_location_2), myAddressStr, new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude)).show();
                }
                break;
            case ID_FEEDBACK:
                sendEmail(context, email, "Hi_my_friend!", defaultStr);
                break;

            case ID_SETTING:
                layoutMarkerMyLocation.setVisibility(View.GONE);
                startActivityForResult(new Intent(context, SettingActivity.class), 2);
                break;

            default:
                break;
        }
    }

    /**
     * Opens wireless settings from the offline panel.
     */
    void openWirelessSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(intent);
    }

    void openWifiSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }

    void openLocationSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    void openGmsInMarket(View view) {
        Utilitys.getAppFromGoogleMarket(context, "com.google.android.gms");
    }

    void hideMapThemeSettings(View view) {
        layoutSettingForMapTheme.hide(true);
    }

    /**
     * Coordinates are rounded to eight digits so the same point matches its earlier row. An
     * existing row is deleted and re-inserted with the current date, keeping its favourite value
     * unless this save marks it favourite: saving a point stored with favourite 1 as plain history
     * keeps 1.
     */
    void saveHistoryInBackground(Marker targetMarker, String address, boolean isFavorite) {
        try {
            String currentDate = Utilitys.getCurrentDate_2();
            double lat = Utilitys.roundEightDigit(targetMarker.getPosition().latitude);
            double lng = Utilitys.roundEightDigit(targetMarker.getPosition().longitude);
            Cursor cursor = db.selectHistoryData(lat + "", lng + "");
            // The last cursor is kept in a field so that onDestroy can close it; the one before it
            // is closed here.
            if (this.cursor != null) {
                this.cursor.close();
            }
            this.cursor = cursor;
            int currentFavoriteValue = 0;
            if (cursor != null && cursor.getCount() != 0) {
                // neu da tong tai du lieu tu truoc,bo di truoc khi bo vo
                this.cursor.moveToFirst();
                currentFavoriteValue = this.cursor.getInt(this.cursor.getColumnIndex(MyDataBase.favorite));

                int stt = this.cursor.getInt(this.cursor.getColumnIndex(MyDataBase.stt));
                db.deleteHistoryItem(stt);
            }
            db.insertHistoryData(new HistoryObject(1, currentDate, address, lat, lng, isFavorite ? 1 : currentFavoriteValue));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the form only when consent is required and records that requirement; the banner is set
     * up after the form closes or right away when not required.
     */
    void onConsentFormLoaded(ConsentForm form) {
        this.consentForm = form;
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            MySharedPreferences.getInstance(context).putNeedAdmobEUConsent(true);
            consentForm.show(
                    MainActivity.this,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            initAdmodBanner();
                        }
                    });
        } else {
            initAdmodBanner();
        }
    }

    void onConsentFormFailed(FormError formError) {
        initAdmodBanner();
    }

    /**
     * With an empty title the target panel is filled (address, coordinates, distance, route
     * distance or the "no route" message for the checked mode); otherwise the my-location panel
     * shows the start or my-location details.
     */
    void showMarkerInfo(boolean isMarkerMyLocation, Marker target, String markerStrTitle) {
        try {
            if (!isMarkerMyLocation) {
                markerAddress.setText(target.getTitle());
                markerAddress.setVisibility(View.VISIBLE);
                markerLatLong.setText(getString(R.string.gps_coordinates, Utilitys.getFormattedLocationInDegree(context, target.getPosition(), false, 7)));

                LatLng my_location = new LatLng(GlobalValue.mLatitude, GlobalValue.mLongtitude);
                if (GlobalValue.mLatitude == 0 && GlobalValue.mLongtitude == 0) {
                    showDirectionInforView(false);
                } else {
                    showDirectionInforView(true);
                }

                distanceLb.setText(Utilitys.CalculationByDistance(context, my_location, target.getPosition()));
                if (!TextUtils.isEmpty(GlobalValue.distanceRicRac)) {
                    distance_ric_rac_Lb.setText(Utilitys.formatDistance(context, GlobalValue.distanceRicRac));

                    ric_rac_layout.setVisibility(View.VISIBLE);
                    directionMsgText.setVisibility(View.GONE);
                } else {
                    String mode = "";
                    if (rbDriving.isChecked()) {
                        mode = getString(R.string.str_rb_driving);
                    } else if (rbBiCycling.isChecked()) {
                        mode = getString(R.string.str_rb_bicycling);
                    } else if (rbWalking.isChecked()) {
                        mode = getString(R.string.str_rb_walking);
                    }

                    directionMsgText.setText(getString(R.string.direction_error, mode));
                    ric_rac_layout.setVisibility(View.GONE);
                }
            }
            // The title picks the panel: empty shows the target panel and hides the my-location
            // one, a title does the opposite.
            if (TextUtils.isEmpty(markerStrTitle)) {
                layoutMarkerInfor.setVisibility(View.VISIBLE);
                layoutMarkerMyLocation.setVisibility(View.GONE);
            } else {
                layoutMarkerInfor.setVisibility(View.GONE);
                layoutMarkerMyLocation.setVisibility(View.VISIBLE);
                indexInfor.setText(markerStrTitle);
                if (markerStrTitle.equalsIgnoreCase(getString(R.string.start_2))) {
                    iconInfor.setImageResource(R.drawable.ic_start);
                    markerAddressMyLocaton.setText(startInfo);
                    markerLatLongMyLocaton.setText(getString(R.string.gps_coordinates, Utilitys.getFormattedLocationInDegree(context, target.getPosition(), false, 7)));

                } else if (markerStrTitle.equalsIgnoreCase(getString(R.string.my_location))) {
                    iconInfor.setImageResource(R.drawable.pin_4_map);
                    markerAddressMyLocaton.setText(myAddressStr);
                    markerLatLongMyLocaton.setText(getString(R.string.gps_coordinates, Utilitys.getFormattedLocationInDegree(context, GlobalValue.mLatitude, GlobalValue.mLongtitude)));
                }
            }
            // Only target-panel openings are written to history, via the delayed inseartHistory.
            if (!isMarkerMyLocation && TextUtils.isEmpty(markerStrTitle)) {
                inseartHistory(target, target.getTitle());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests both fine and coarse location with code 102, handled in onRequestPermissionsResult.
     */
    void requestLocationPermissionFromDialog(DialogInterface dialog, int id) {
        requestPermission(PERMISSIONS_LOCATION, 102);
    }

    void openMeasureAppInMarket(DialogInterface dialog, int id) {
        Utilitys.getAppFromGoogleMarket(context, measure_app_package);
    }

    void startConsentFlow() {
        EUConsentInit();
    }

    void logPurchaseMessage(Integer messageId) {
        log.e("Robin", "Robin vao day: ->> " + getString(messageId));

    }

    /**
     * Each purchase result is stored in preferences, and the remove-ad and pro flags then drive
     * isAdEnable; a true result removes the ads at once.
     */
    void onProVersionPurchased(Boolean result) {
        log.e("SKU_UPGRADE_PRO_VERSION: ->> " + result);
        MySharedPreferences.getInstance(context).putProVersion(result);
        setAppIsRemoveAd(result);
    }

    void onRemoveAdPurchased(Boolean result) {
        log.e("SKU_REMOVE_AD: ->> " + result);
        MySharedPreferences.getInstance(context).putRemoveAd(result);
        setAppIsRemoveAd(result);
    }

    /**
     * Share access is only stored; the share buttons read it when clicked.
     */
    void onShareLocationPurchased(Boolean result) {
        log.e("SKU_SHARE_MY_LOCATION: ->> " + result);
        MySharedPreferences.getInstance(context).putOpenShareMyLocation(result);
    }

    void checkCompassSensorAfterLoad() {
        checkCompassSensor();
    }

    /**
     * The introduction opens only on the first start, and its result (code 3) opens settings.
     */
    void showIntroductionOnFirstStart() {
        int numberStartApp = MySharedPreferences.getInstance(context).getCountStartApp();
        if (numberStartApp == 1) {
            startActivityForResult(new Intent(context, Introduction.class), 3);
        }
    }

    void onLocationUpdatesRemoved(Task<Void> task) {
        mRequestingLocationUpdates = false;
    }

    /**
     * Opens this app's details page in a new task and finishes the activity, so the user returns
     * to a fresh start after changing permissions.
     */
    void openAppSettings(DialogInterface dialog, int id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    void resumeAdmobBanner() {
        if (adViewAdmobBanner != null) {
            adViewAdmobBanner.resume();
        }
    }

    void showMapThemeIfNeeded() {
        if (isShowMapThemeSetting()) {
            initSettingForMapTheme(isNetWorkConnected, isLocationEnable, isGooogleServiceAvaiable);
            layoutSettingForMapTheme.show(true);
        }
    }

    /**
     * Offline the search is refused with a toast. Otherwise the keyword is saved for the next
     * prefill and the geocoding starts behind the wait screen, which onSearchAddressSuccess or
     * onSearchAddressError hides.
     */
    void onSearchGoClick(EditText search, AlertDialog dialog, View view) {
        if (!Utilitys.hasConnection(context)) {
            Utilitys.showToast(context, getString(R.string.no_connection), true);
            return;
        }
        showWaitScreen(true);
        String keyword = search.getText().toString().trim();
        MySharedPreferences.getInstance(context).putSearchPre(keyword);
        new SupportedLatLngToSearch(keyword, this);
        Utilitys.hideKeyboard(context, search);
        dialog.dismiss();
    }

    void onCloseVoteClick(View view) {
        voteDialog.dismiss();
    }

    void onOkVoteClick(View view) {
        voteDialog.dismiss();
        Utilitys.getAppFromGoogleMarket(context, appPackage);
    }

    void onRemoveAdClick(View view) {
        purchaseRemoveAdMsg();
    }

    void onSendFeedbackClick(View view) {
        sendEmail(context, email, "Hi_my_friend!", defaultStr);
    }

    /**
     * The settings check passed, so updates start, provided both permissions are still granted.
     */
    void onLocationSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        Log.i(TAG, "All location settings are satisfied.");
        if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                !checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }

        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Asks the user to fix the location settings when the check failed and it can be resolved.
     */
    void onLocationSettingsFailed(Exception e) {
        // Failure is expected to be an ApiException; resolvable ones show the system dialog with
        // code 100, and unavailable changes only show a toast.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                        "location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(MainActivity.this, 100);
                } catch (IntentSender.SendIntentException sie) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                Log.e(TAG, errorMessage);

                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                mRequestingLocationUpdates = false;
        }
    }

    /**
     * Ends the 4-second pause started in updateLocationUI so the next fix may move the camera
     * again.
     */
    void enableTimeUpdate() {
        isAutoMoveMylocation_with_time = true;
    }

    /**
     * Consent form loading goes through UserMessagingPlatform; its callbacks continue to the
     * banner in every outcome.
     */
    public void loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(MainActivity.this, this::onConsentFormLoaded, this::onConsentFormFailed);
    }

    /**
     * @param target center position
     * @param zoom   zoom index
     */
    public void moveCamera(LatLng target, float zoom) {
        // Jumps without animation; the map must already be ready.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    /**
     * move camera of map to other location
     *
     * @param lat
     * @param lng
     * @param zoomLever
     * @param timeAmites duration of the animate moving
     */
    public void moveToNewLocation(Double lat, Double lng, float zoomLever, int timeAmites) {
        // The centre is stored even when the map is missing, so other code sees the last requested
        // target; the first move jumps to mapZoomLike and ignores zoomLever and the duration.
        GlobalValue.pointCenterScreen = new LatLng(lat, lng);
        if (googleMap == null) {
            return;
        }
        try {
            if (isFirstMoveToMyPosition == false) {
                isFirstMoveToMyPosition = true;
                CameraPosition cameraPosition = new CameraPosition.Builder().target(GlobalValue.pointCenterScreen).zoom(mapZoomLike).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(GlobalValue.pointCenterScreen).zoom(zoomLever).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), timeAmites, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The install prompt is built once and shown again on later calls; Go opens the measure app's
     * store page.
     */
    public void msgInstallMapMeasure() {
        if (dialogMapMeaseNeedInstall == null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustomize);
            builder.setPositiveButton(R.string.button_go, this::openMeasureAppInMarket);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setTitle(R.string.need_install);
            builder.setMessage(R.string.need_install_map_measure);
            dialogMapMeaseNeedInstall = builder.create();
        }
        dialogMapMeaseNeedInstall.show();
    }

    /**
     * Updates the offline panel only while it is on screen: back online hides it, still offline
     * refreshes its rows.
     */
    public void networkNotify(boolean isNetWorkConnect) {
        if (layoutSettingForMapTheme.isShown()) {

            if (!isShowMapThemeSetting()) {
                layoutSettingForMapTheme.hide();

            } else {
                initSettingForMapTheme(isNetWorkConnected, isLocationEnable, isGooogleServiceAvaiable);
                layoutSettingForMapTheme.show();
            }
        }

    }

    @Override
    public void noDirection() {
        layoutProgressSearch.setVisibility(View.GONE);
    }

    @Override
    public void onAccuracyChange(float currentDegree) {
        Utilitys.updateText(compass_chi_so, currentDegree);

        if (isAutoBearing && googleMap != null && MySharedPreferences.getInstance(context).getThemeIndex() == 0) {
            updateCamera(currentDegree, GlobalValue.zomLeverCurrent);
        }
    }

    @Override
    public void onSearchAddressError(String addressName) {
        showWaitScreen(false);
        Utilitys.showToast(context, getString(R.string.no_location_found), false);
    }

    @Override
    public void onSearchAddressSuccess(final SearchResult target) {
        showWaitScreen(false);
        log.w(TAG, "onSearchAddressSuccess");
        log.w(TAG, "address findout: " + target.getAddress());
        if (googleMap == null) {
            return;
        }
        isAutoMoveMylocation = false;
        isAutoBearing = false;
        removeAutoBearingBtn();
        try {
            layoutProgressSearch.setVisibility(View.GONE);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(target.getPosition()).zoom(mapZoomLike).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
            addMarker(target.getAddress(), target.getPosition(), false);

        } catch (Exception e) {
            log.e("onSearchAddressSuccess  FAIL");
        }

    }

    /**
     * Reverse-geocodes the shared device coordinates as they are when the background work runs.
     */
    class UpdateMyLocationAddress extends AsyncTask<Void, Boolean, String> {
        @Override
        protected String doInBackground(Void... params) {
            return SupportedLatLngToSearch.getAddressFromLocation(context, GlobalValue.mLatitude, GlobalValue.mLongtitude);
        }

        @Override
        protected void onPostExecute(String address) {
            // The address is always stored, even when empty, so the next fix retries the lookup;
            // the panel texts change only for a non-empty result.
            myAddressStr = address;
            log.e(TAG, "update address   <<---- " + myAddressStr);
            try {
                if (!TextUtils.isEmpty(myAddressStr)) {

                    markerAddressMyLocaton.setText(myAddressStr);
                    markerLatLongMyLocaton.setText(getString(R.string.gps_coordinates, latLongStr));
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
