/*
 * Lets the user enter a coordinate in one of five formats, chosen from a spinner:
 * degrees-minutes-seconds, decimal, degrees-minutes, UTM and MGRS. It converts the entry to
 * decimal latitude and longitude and shows every converted form, with share, copy and go actions.
 * Each format has its own input panel and listeners, and these recompute the shared lat and lng
 * fields on every edit and then show either the result panel or a warning. onCreate binds the
 * views, restores the saved spinner choices and shows the saved panel, and only then wires the
 * listeners through initSearchOption. A lat and lng pair of 0,0 means no usable coordinate, and
 * both the go button and the keyboard search action refuse it.
 */
package com.map.compass.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.map.compass.model.MySharedPreferences;
import com.map.compass.utils.DLog;
import com.map.compass.utils.Utilitys;

import java.util.ArrayList;

/**
 * Button clicks go through lambdas set in onCreate, so the onClick required by
 * View.OnClickListener has nothing to do.
 */
public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = getClass().toString();

    protected String locationName = "";

    private DLog log = new DLog();

    private EditText degree_1;
    private EditText degree_2;
    private EditText minute_1;
    private EditText minute_2;
    private EditText second_1;
    private EditText second_2;
    private EditText degree_1_format_3;
    private EditText degree_2_format_3;
    private EditText minute_1_format_3;
    private EditText minute_2_format_3;
    private EditText utm_edit_text;
    private EditText mgrs_edit_text;
    private EditText lat_long_input;
    private EditText lat_input;
    private EditText long_input;
    /**
     * Filled in onCreate. The unnumbered array holds all fifteen inputs and is used for clearing
     * and for the search key. The numbered arrays group inputs per format: _1 is decimal, _2 is
     * degrees-minutes-seconds, _3 is degrees-minutes, and _4 is UTM and MGRS.
     */
    private EditText[] input_edittext_array;
    private EditText[] input_edittext_array_1;
    private EditText[] input_edittext_array_2;
    private EditText[] input_edittext_array_3;
    private EditText[] input_edittext_array_4;

    private ScrollView scrollView;
    private Spinner toado_1_Spinner;
    private Spinner toado_2_Spinner;
    private Spinner toado_1_Spinner_format_3;
    private Spinner toado_2_Spinner_format_3;
    /**
     * Index 0 of each list (N, E) gives a positive sign in both the DMS and DM conversions, and
     * index 1 (S, W) gives a negative sign, so the spinners are read by position, not by text.
     */
    private String[] toado_1_List = new String[]{"N","S"};
    private String[] toado_2_List = new String[]{"E","W"};
    private ArrayAdapter<String> toado_1_Adapter;
    private ArrayAdapter<String> toado_2_Adapter;
    private ArrayAdapter<String> toado_1_Adapter_format_3;
    private ArrayAdapter<String> toado_2_Adapter_format_3;
    private TextView coordinateFullText;
    private TextView warningMsgText;

    //view
    private View coordinateInputDecimalView;
    private View coordinateInputDMSView;
    private View coordinateInputDMView;
    private View coordinateInputUTMView;
    private View coordinateInputMGRSView;
    private View moreInforView;

    private Spinner coordinateSpinner;
    private ArrayAdapter<String> coordinateDataAdapter;

    private Context context;
    private Toolbar toolbar;
    private Button shareBtn;
    private Button copyBtn;
    private Button goBtn;
    private ImageView history;
    /**
     * Shared result of whichever format is active. Every watcher overwrites these, the format
     * spinner resets them to 0, and the go button and the search key send them to search().
     */
    private double lat = 0;
    private double lng = 0;

    private TextWatcher textWatcher;

    /**
     * Rebuilds lat and lng from the six DMS fields and the two hemisphere spinners. It runs after
     * any of those fields is edited and after either spinner selection changes.
     */
    private void inputCoordinateDMSProcess() {
        try {
            boolean isEmpty = true;
            for (EditText editText : input_edittext_array_2) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    isEmpty = false;
                }
            }
            // The reset comes before the empty return, so clearing all six fields leaves 0,0 and
            // the go button then refuses to search.
            lat = lng = 0.0;
            if (isEmpty) {
                return;
            }
            String degree_input_1 = degree_1.getText().toString().trim();
            String degree_input_2 = degree_2.getText().toString().trim();
            String minute_input_1 = minute_1.getText().toString().trim();
            String minute_input_2 = minute_2.getText().toString().trim();
            String second_input_1 = second_1.getText().toString().trim();
            String second_input_2 = second_2.getText().toString().trim();
            // Empty parts count as zero, so a partial entry such as degrees alone still converts;
            // "45" with nothing else becomes 45 + 0/60 + 0/3600.
            if (TextUtils.isEmpty(degree_input_1)) {
                degree_input_1 = "0";
            }
            if (TextUtils.isEmpty(degree_input_2)) {
                degree_input_2 = "0";
            }
            if (TextUtils.isEmpty(minute_input_1)) {
                minute_input_1 = "0";
            }
            if (TextUtils.isEmpty(minute_input_2)) {
                minute_input_2 = "0";
            }
            if (TextUtils.isEmpty(second_input_1)) {
                second_input_1 = "0";
            }
            if (TextUtils.isEmpty(second_input_2)) {
                second_input_2 = "0";
            }
            // Text such as "1.2.3" or "-" makes Double.valueOf throw a NumberFormatException,
            // which lands in the catch below.
            double degree_1 = Double.valueOf(degree_input_1);
            double degree_2 = Double.valueOf(degree_input_2);
            double minute_1 = Double.valueOf(minute_input_1);
            double minute_2 = Double.valueOf(minute_input_2);
            double second_1 = Double.valueOf(second_input_1);
            double second_2 = Double.valueOf(second_input_2);
            // The sign is set first and then multiplied by the magnitude below, so S or W flips
            // the whole value, not just the degrees.
            if (toado_1_Spinner.getSelectedItemPosition() == 0) {
                lat = 1;
            } else {
                lat = -1;
            }
            if (toado_2_Spinner.getSelectedItemPosition() == 0) {
                lng = 1;
            } else {
                lng = -1;
            }
            // Example: 10 degrees, 30 minutes, 36 seconds gives 10 + 30/60 + 36/3600 = 10 + 0.5 +
            // 0.01 = 10.51, and with S selected lat becomes -10.51.
            final double degree_1_in_latlng = (degree_1 + (minute_1 / 60d) + (second_1 / 3600d));
            final double degree_2_in_latlng = (degree_2 + (minute_2 / 60d) + (second_2 / 3600d));
            // lat and lng keep these values even when the checks below fail. The search key also
            // requires moreInforView to be visible, but the go button tests only for 0,0.
            lat = lat * degree_1_in_latlng;
            lng = lng * degree_2_in_latlng;
            //get text view msg
            if (Utilitys.checkLatitude(degree_input_1)
                    && Utilitys.checkLongitude(degree_input_2)
                    && Utilitys.checkMinute(minute_input_1)
                    && Utilitys.checkMinute(minute_input_2)
                    && Utilitys.checkSecond(second_input_1)
                    && Utilitys.checkSecond(second_input_2)) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);
                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure clears both the result panel and the warning, so malformed text
            // shows neither.
            lat = lng = 0.0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the multi-line text that is shown, shared and copied. It calls
     * Utilitys.getFormattedLocationInDegree once per style index 0 to 4, with the boolean set only
     * for the UTM and MGRS lines.
     */
    private String convertCoordinateFull(double lat, double lng) {
        String degreeLatLng = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, 0);
        String minuteLatlng = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, 1);
        String secondLatlng = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, 2);
        String utm = "* UTM: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, true, 3);
        String mgrs = "* MGRS: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, true, 4);
        return degreeLatLng + "\n" + minuteLatlng + "\n" + secondLatlng + "\n" + utm + "\n" + mgrs;
    }

    /**
     * Attaches a watcher that converts the MGRS field on each edit, through
     * Utilitys.latLonFromMgrs.
     */
    private void eventInputcoordinateMGRS() {
        mgrs_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String mgrs = mgrs_edit_text.getText().toString().trim();
                    // Clearing the field returns before any reset, so lat, lng and the panels keep
                    // whatever the previous text produced.
                    if (TextUtils.isEmpty(mgrs)) {
                        return;
                    }
                    lat = lng = 0;
                    // The returned array holds latitude at index 0 and longitude at index 1.
                    double[] result = Utilitys.latLonFromMgrs(mgrs);
                    lat = result[0];
                    // A result of exactly 0 in either coordinate is treated as a failed
                    // conversion, so a point on the equator or the prime meridian shows the
                    // warning instead of the result.
                    lng = result[1];
                    //get text view msg
                    if (lat == 0 || lng == 0 || !Utilitys.checkLatitude(lat) || !Utilitys.checkLongitude(lng)) {
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    } else {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception from the conversion or from indexing the result array ends
                    // here, and lat and lng go back to the 0,0 sentinel.
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same flow as the MGRS watcher, including the early return on empty text and the rejection of
     * any zero coordinate, but it converts through Utilitys.latLonFromUtm.
     */
    private void eventInputcoordinateUTM() {
        utm_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String utm = utm_edit_text.getText().toString().trim();
                    if (TextUtils.isEmpty(utm)) {
                        return;
                    }
                    lat = lng = 0;
                    double[] result = Utilitys.latLonFromUtm(utm);
                    lat = result[0];
                    lng = result[1];
                    warningMsgText.setVisibility(View.GONE);
                    //get text view msg
                    if (lat == 0 || lng == 0 || !Utilitys.checkLatitude(lat) || !Utilitys.checkLongitude(lng)) {
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    } else {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Degrees-minutes counterpart of inputCoordinateDMSProcess. It builds hemisphere-prefixed
     * strings and lets Utilitys.convertGPSPointToDecimal do the arithmetic instead of computing
     * the decimal here.
     */
    private void inputcoordinateDMProcess() {
        try {
            boolean isEmpty = true;
            for (EditText editText : input_edittext_array_3) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    isEmpty = false;
                }
            }
            lat = lng = 0.0;
            if (isEmpty) {
                return;
            }
            String degree_input_1 = degree_1_format_3.getText().toString().trim();
            String degree_input_2 = degree_2_format_3.getText().toString().trim();
            String minute_input_1 = minute_1_format_3.getText().toString().trim();
            String minute_input_2 = minute_2_format_3.getText().toString().trim();
            if (TextUtils.isEmpty(degree_input_1)) {
                degree_input_1 = "0";
            }
            if (TextUtils.isEmpty(degree_input_2)) {
                degree_input_2 = "0";
            }
            if (TextUtils.isEmpty(minute_input_1)) {
                minute_input_1 = "0";
            }
            if (TextUtils.isEmpty(minute_input_2)) {
                minute_input_2 = "0";
            }
            // Example: degrees "10" and minutes "30" give "10 30", which the spinner step below
            // turns into "N 10 30" or "S 10 30".
            String latlngDMS = degree_input_1 + " " + minute_input_1;
            String latlngDMS_2 = degree_input_2 + " " + minute_input_2;

            if (toado_1_Spinner_format_3.getSelectedItemPosition() == 0) {
                latlngDMS = "N " + latlngDMS;
            } else {
                latlngDMS = "S " + latlngDMS;
            }

            if (toado_2_Spinner_format_3.getSelectedItemPosition() == 0) {
                latlngDMS_2 = "E " + latlngDMS_2;
            } else {
                latlngDMS_2 = "W " + latlngDMS_2;
            }

            // The list holds latitude at index 0 and longitude at index 1; a shorter list throws
            // and falls into the catch.
            ArrayList<Double> deci = Utilitys.convertGPSPointToDecimal(latlngDMS, latlngDMS_2);
            lat = deci.get(0);
            lng = deci.get(1);

            //get text view msg
            if (Utilitys.checkLatitude(degree_input_1)
                    && Utilitys.checkLongitude(degree_input_2)
                    && Utilitys.checkMinute(minute_input_1)
                    && Utilitys.checkMinute(minute_input_2)
                    ) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);
                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            lat = lng = 0.0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every DMS field and both DMS hemisphere spinners to inputCoordinateDMSProcess. A
     * spinner change recomputes at once, with no need to retype a number.
     */
    private void eventInputCoordinateDMS() {
        //text view change
        for (EditText editText : input_edittext_array_2) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputCoordinateDMSProcess();
                }
            });
        }
        //spinner
        toado_1_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The index is handed to MySharedPreferences and read back by onCreate to
                // preselect this spinner.
                MySharedPreferences.getInstance(context).putSpinnerDMS_1_index(position);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        toado_2_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                MySharedPreferences.getInstance(context).putSpinnerDMS_2_index(position);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * One TextWatcher serves the combined "lat, lng" field and the two separate fields. It is
     * attached only to whichever of the three has focus, so the text each field writes into the
     * others does not fire it again.
     */
    private void eventInputCoordinateDecimal() {
        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String coordinateResultLat = "";
                    String coordinateResultLng = "";
                    // Focus decides which side is the source. Typing in the combined field fills
                    // the separate fields, and typing in a separate field rewrites the combined
                    // one.
                    if (lat_long_input.hasFocus()) {
                        // Example: "12.5, 100.25" splits into "12.5" and "100.25"; an empty text
                        // splits into one empty part, which becomes "0".
                        String[] input = lat_long_input.getText().toString().trim().split(",");
                        if (TextUtils.isEmpty(input[0].trim())) {
                            coordinateResultLat = "0";
                        } else {
                            coordinateResultLat = input[0].trim();
                        }
                        // Without a comma, lng stays empty, and Double.valueOf("") then throws, so
                        // "12.5" alone ends in the catch until the comma is typed.
                        if (input.length > 1) {
                            if (TextUtils.isEmpty(input[1].trim())) {
                                coordinateResultLng = "0";
                            } else {
                                coordinateResultLng = input[1].trim();
                            }
                        }
                        lat_input.setText(coordinateResultLat);
                        long_input.setText(coordinateResultLng);
                    } else {
                        coordinateResultLat = lat_input.getText().toString().trim();
                        coordinateResultLng = long_input.getText().toString().trim();

                        // The reset only matters if parsing fails below, because both values are
                        // reassigned right after this branch.
                        lat = lng = 0;

                        if (TextUtils.isEmpty(coordinateResultLat)) {
                            coordinateResultLat = "0";
                        }
                        if (TextUtils.isEmpty(coordinateResultLng)) {
                            coordinateResultLng = "0";
                        }
                        lat_long_input.clearFocus();
                        try {
                            // Writes the pair back as "lat, lng". lat_long_input does not have
                            // focus here, so it carries no watcher and the write does not loop
                            // back.
                            lat_long_input.setText(coordinateResultLat + ", " + coordinateResultLng);
                        } catch (Exception e) {
                        }
                    }
                    lat = Double.valueOf(coordinateResultLat);
                    lng = Double.valueOf(coordinateResultLng);
                    if (Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        coordinateFullText.setVisibility(View.VISIBLE);
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    } else {
                        coordinateFullText.setVisibility(View.GONE);
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    }
                    // An exact "0","0" pair hides the full text even though 0,0 passes the checks.
                    // "0.0" does not match and is still shown.
                    if (coordinateResultLat.equalsIgnoreCase("0") && coordinateResultLng.equalsIgnoreCase("0")) {
                        coordinateFullText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Unlike the other formats, this catch leaves warningMsgText as it was.
                    lat = lng = 0;
                    coordinateFullText.setVisibility(View.GONE);
                    moreInforView.setVisibility(View.GONE);
                }
            }

        };
        // On each focus change, the watcher is removed from all three fields and re-added only to
        // the focused one. This keeps exactly one copy attached, and none while focus is
        // elsewhere.
        for (EditText editText : input_edittext_array_1) {
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                for (EditText _editText : input_edittext_array_1) {
                    _editText.removeTextChangedListener(textWatcher);
                    if (_editText.hasFocus()) {
                        _editText.addTextChangedListener(textWatcher);
                    }
                }
            });
        }
    }

    /**
     * Same wiring as eventInputCoordinateDMS, but for the four degrees-minutes fields and their
     * spinners, which feed inputcoordinateDMProcess and store their own preference indexes.
     */
    private void eventInputcoordinateDM() {
        //text view change
        for (EditText editText : input_edittext_array_3) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputcoordinateDMProcess();
                }
            });
        }
        //spinner
        toado_1_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                MySharedPreferences.getInstance(context).putSpinnerDM_1_index(position);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        toado_2_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                MySharedPreferences.getInstance(context).putSpinnerDM_2_index(position);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Gives every input field the keyboard search action and then attaches all per-format
     * listeners. onCreate calls it last, so the field clearing done by the first switchInputView
     * runs before any watcher exists.
     */
    private void initSearchOption() {
        for (EditText editText : input_edittext_array) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Search needs a non-zero pair and a visible result panel. That panel is
                        // shown only when the active format's checks passed.
                        if ((lat == 0 && lng == 0) || moreInforView.getVisibility() != View.VISIBLE) {
                            Utilitys.showToast(context, getString(R.string.input_data_error));
                        } else {
                            search(lat, lng);
                        }
                        // Returning true consumes the search action; other actions return false
                        // and keep their default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
        eventInputCoordinateDecimal();
        eventInputCoordinateDMS();
        eventInputcoordinateDM();
        eventInputcoordinateUTM();
        eventInputcoordinateMGRS();
    }

    /**
     * Shows the panel for the chosen format and hides the other four. It also empties every input
     * so no stale text from another format remains.
     */
    private void switchInputView(int position) {
        coordinateInputDecimalView.setVisibility(View.GONE);
        coordinateInputDMView.setVisibility(View.GONE);
        coordinateInputDMSView.setVisibility(View.GONE);
        coordinateInputUTMView.setVisibility(View.GONE);
        coordinateInputMGRSView.setVisibility(View.GONE);
        // Once watchers are attached, these setText calls fire them. The empty text makes the DMS
        // and DM handlers reset lat and lng to 0, while the UTM and MGRS handlers return early.
        for (EditText editText : input_edittext_array) {
            editText.setText("");
        }
        // Positions follow the coordinate_input_type array: 0 DMS, 1 decimal, 2 degrees-minutes, 3
        // UTM, 4 MGRS. Any other value leaves all panels hidden.
        switch (position) {
            case 0: {
                coordinateInputDMSView.setVisibility(View.VISIBLE);
                degree_1.requestFocus();
                Utilitys.showKeyBoard(context, degree_1);
                break;
            }
            case 1: {
                coordinateInputDecimalView.setVisibility(View.VISIBLE);
                // Giving focus to the combined field triggers its focus listener, which attaches
                // the decimal watcher to it.
                lat_long_input.requestFocus();
                Utilitys.showKeyBoard(context, lat_long_input);
                break;
            }
            case 2: {
                coordinateInputDMView.setVisibility(View.VISIBLE);
                degree_1_format_3.requestFocus();
                Utilitys.showKeyBoard(context, degree_1_format_3);
                break;
            }
            case 3: {
                coordinateInputUTMView.setVisibility(View.VISIBLE);
                utm_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, utm_edit_text);
                break;
            }
            case 4: {
                coordinateInputMGRSView.setVisibility(View.VISIBLE);
                mgrs_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, mgrs_edit_text);
                break;
            }
        }
    }

    /**
     * The order matters here. Views are bound first, then spinner adapters and saved selections,
     * then the input arrays and panels, then the format spinner, and the listeners last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        // setup toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // rootView must be assigned before detectKeyboard, which reads it to register its layout
        // listener.
        rootView = findViewById(R.id.root_view);
        // detect keyboard
        detectKeyboard();
        // views
        moreInforView = findViewById(R.id.more_infor_view);
        shareBtn = findViewById(R.id.share_button);
        copyBtn = findViewById(R.id.copy_button);
        goBtn = findViewById(R.id.go_button);
        // The lambdas read coordinateFullText when clicked, so assigning that field further down
        // still works.
        shareBtn.setOnClickListener(view -> {
            Utilitys.shareLocation(context, coordinateFullText.getText().toString());
        });
        copyBtn.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", coordinateFullText.getText());
            clipboard.setPrimaryClip(clip);
            Utilitys.showToast(context, getString(R.string.copied));
        });
        goBtn.setOnClickListener(view -> {
            // The go button checks only for the 0,0 sentinel, unlike the search key, which also
            // needs the result panel to be visible.
            if (lat == 0 && lng == 0) {
                Utilitys.showToast(context, getString(R.string.input_data_error));
            } else {
                search(lat, lng);
            }
        });
        coordinateFullText = findViewById(R.id.coordinate_full);
        warningMsgText = findViewById(R.id.warning_msg_text);
        lat_long_input = findViewById(R.id.lat_long_input);
        lat_input = findViewById(R.id.lat_input);
        long_input = findViewById(R.id.long_input);
        degree_1 = findViewById(R.id.degree_1);
        degree_2 = findViewById(R.id.degree_2);
        minute_1 = findViewById(R.id.minute_1);
        minute_2 = findViewById(R.id.minute_2);
        second_1 = findViewById(R.id.second_1);
        second_2 = findViewById(R.id.second_2);
        degree_1_format_3 = findViewById(R.id.degree_1_format_3);
        degree_2_format_3 = findViewById(R.id.degree_2_format_3);
        minute_1_format_3 = findViewById(R.id.minute_1_format_3);
        minute_2_format_3 = findViewById(R.id.minute_2_format_3);
        utm_edit_text = findViewById(R.id.utm_edit_text);
        mgrs_edit_text = findViewById(R.id.mgrs_edit_text);
        scrollView = findViewById(R.id.scroll_view);
        toado_1_Spinner = findViewById(R.id.spinner_toado_1);
        toado_2_Spinner = findViewById(R.id.spinner_toado_2);
        toado_1_Spinner_format_3 = findViewById(R.id.spinner_toado_1_format_3);
        toado_2_Spinner_format_3 = findViewById(R.id.spinner_toado_2_format_3);

        toado_1_Adapter = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_1_List);
        toado_2_Adapter = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_2_List);
        toado_1_Adapter_format_3 = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_1_List);
        toado_2_Adapter_format_3 = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_2_List);
        toado_1_Spinner.setAdapter(toado_1_Adapter);
        toado_2_Spinner.setAdapter(toado_2_Adapter);
        toado_1_Spinner_format_3.setAdapter(toado_1_Adapter_format_3);
        toado_2_Spinner_format_3.setAdapter(toado_2_Adapter_format_3);
        // Restores the hemisphere choices saved by the spinner listeners, read back by index into
        // the two-item lists.
        toado_1_Spinner.setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_1_index());
        toado_2_Spinner.setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_2_index());
        toado_1_Spinner_format_3.setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_1_index());
        toado_2_Spinner_format_3.setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_2_index());
        // init input views
        input_edittext_array = new EditText[]{
                lat_long_input,
                lat_input,
                long_input,
                degree_1,
                minute_1,
                second_1,
                degree_2,
                minute_2,
                second_2,
                degree_1_format_3,
                degree_2_format_3,
                minute_1_format_3,
                minute_2_format_3,
                utm_edit_text,
                mgrs_edit_text
        };
        input_edittext_array_1 = new EditText[]{
                lat_long_input,
                lat_input,
                long_input
        };
        input_edittext_array_2 = new EditText[]{
                degree_1,
                minute_1,
                second_1,
                degree_2,
                minute_2,
                second_2
        };
        input_edittext_array_3 = new EditText[]{
                degree_1_format_3,
                degree_2_format_3,
                minute_1_format_3,
                minute_2_format_3
        };
        input_edittext_array_4 = new EditText[]{
                utm_edit_text,
                mgrs_edit_text
        };
        // init input view type
        coordinateInputDecimalView = findViewById(R.id.coordinate_input_decimal_view);
        coordinateInputDMSView = findViewById(R.id.coordinate_input_dms_view);
        coordinateInputDMView = findViewById(R.id.coordinate_input_dm_view);
        coordinateInputUTMView = findViewById(R.id.coordinate_input_utm_view);
        coordinateInputMGRSView = findViewById(R.id.coordinate_input_mgrs_view);
        // spinner
        coordinateSpinner = findViewById(R.id.coordinate_spinner);
        // The labels come from the coordinate_input_type array, and their order must match the
        // cases in switchInputView.
        coordinateDataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.coordinate_input_type));
        coordinateDataAdapter.setDropDownViewResource(R.layout.select_dialog_singlechoice);
        // Apply the adapter to the spinner
        coordinateSpinner.setAdapter(coordinateDataAdapter);
        coordinateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Taking focus from the combined field detaches the decimal watcher before
                // switchInputView clears the inputs.
                lat_long_input.clearFocus();
                log.e(position + "");
                lat = lng = 0;
                // Posting to a Handler delays the result reset until the current main-thread work
                // finishes, after the clearing done by switchInputView.
                new Handler().post(() -> {
                    coordinateFullText.setText("");
                    coordinateFullText.setVisibility(View.VISIBLE);
                    moreInforView.setVisibility(View.GONE);
                });
                // save spinner position to shared pref
                MySharedPreferences.getInstance(context).putInputViewIndex(position);
                // switch to corrresponding layout if needed
                switchInputView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Shows the saved panel directly and then moves the spinner to the same index.
        // initSearchOption runs after this, so the restore happens before any input listener
        // exists.
        int inputIndex = MySharedPreferences.getInstance(context).getInputViewIndex();
        switchInputView(inputIndex);
        coordinateSpinner.setSelection(inputIndex);
        //init search option
        initSearchOption();

    }

    /**
     * Starts as true, so the first layout with the keyboard open changes nothing. Only transitions
     * between open and closed are logged.
     */
    private boolean isKeyboardShowing = true;
    private LinearLayout rootView;

    /**
     * Registers a global layout listener on rootView that infers the keyboard state from how much
     * of the root view's height the visible window frame leaves uncovered.
     */
    public void detectKeyboard() {
        final View activityRootView = rootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();

                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = activityRootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                if (keypadHeight > 150) {
                    // keyboard is opened
                    if (isKeyboardShowing) {
                        return;
                    }
                    isKeyboardShowing = true;

                } else {
                    // keyboard is closed
                    if (!isKeyboardShowing) {
                        return;
                    }
                    isKeyboardShowing = false;
                }
                log.e(TAG, "isKeyboardShowing = " + isKeyboardShowing + " " + keypadHeight);
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates find_menu; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.find_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before any menu action, using degree_1 as the view passed to
        // Utilitys.hideKeyboard.
        Utilitys.hideKeyboard(context, degree_1);
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                backMainActivity();
                return true;
            case R.id.action_history:
                Utilitys.hideKeyboard(context, degree_2);
                // The history item calls switchSearch(true), which BaseActivity presumably
                // supplies.
                switchSearch(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and backMainActivity is called after it.
        super.onBackPressed();
        backMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses, again through degree_1.
        Utilitys.hideKeyboard(context, degree_1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard once more on destroy, using the same degree_1 view as onPause.
        Utilitys.hideKeyboard(context, degree_1);
    }
}
