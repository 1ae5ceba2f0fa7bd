/*
 * Shows the stored settings, writes each change to MySharedPreferences as soon as it is made, and
 * on leaving reports which settings differ from their values at start. startCoordinateType and
 * startMeasureUnit are read in onCreate and compared in backWithResult. The up button, the back
 * key and the consent button all go through backWithResult, so the map screen gets a result
 * whichever way the user leaves.
 */
package com.map.compass.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.map.compass.model.MySharedPreferences;

/**
 * Settings: coordinate format, measure unit, zoom buttons and ad consent. Each choice is saved at
 * once; on leaving, the map screen is told what changed (request 2).
 */
public class SettingActivity extends BaseActivity {

    private Context context;
    private Toolbar toolbar;
    private RadioGroup coordinateFormatGroup;
    private RadioGroup measureUnitGroup;
    private CheckBox hideZoomCheck;
    private Button adConsentBtn;

    /**
     * Position i is the button of coordinate format index i (0 decimal, 1 DM, 2 DMS, 3 UTM,
     * 4 MGRS).
     */
    private final int[] coordinateFormatIds = new int[]{
            R.id.format_decimal,
            R.id.format_dm,
            R.id.format_dms,
            R.id.format_utm,
            R.id.format_mgrs
    };

    /**
     * Values read when the screen opened; backWithResult compares the saved values with them.
     */
    private int startCoordinateType;
    private String startMeasureUnit;
    private boolean isAskConsentAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.setting);

        final MySharedPreferences preferences = MySharedPreferences.getInstance(context);

        // coordinate format
        coordinateFormatGroup = findViewById(R.id.coordinate_format_group);
        startCoordinateType = preferences.getCoordinateType();
        // A stored value outside 0..4 leaves no button checked instead of indexing past the array.
        if (startCoordinateType >= 0 && startCoordinateType < coordinateFormatIds.length) {
            coordinateFormatGroup.check(coordinateFormatIds[startCoordinateType]);
        }
        coordinateFormatGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The loop turns the checked button id back into its index; for example the DMS button
            // saves 2. An id that is not in the array saves nothing.
            for (int i = 0; i < coordinateFormatIds.length; i++) {
                if (coordinateFormatIds[i] == checkedId) {
                    preferences.putCoordinateType(i);
                }
            }
        });

        // measure unit
        measureUnitGroup = findViewById(R.id.measure_unit_group);
        startMeasureUnit = preferences.getMeasureUnit();
        // Any stored unit other than the metric string, including the imperial default, checks the
        // imperial button.
        measureUnitGroup.check(getString(R.string.unit_metric).equals(startMeasureUnit) ? R.id.unit_metric_rb : R.id.unit_imperial_rb);
        measureUnitGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The unit is saved as the resource string itself, the same form that getMeasureUnit
            // returns and onCreate compares against.
            preferences.putMeasureUnit(getString(checkedId == R.id.unit_metric_rb ? R.string.unit_metric : R.string.unit_imperial));
        });

        // zoom buttons
        hideZoomCheck = findViewById(R.id.hide_zoom_check);
        hideZoomCheck.setChecked(preferences.getZoomOptionHide());
        hideZoomCheck.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.putZoomOptionHide(isChecked));

        // The consent question is asked by the map screen, so this goes back there at once.
        adConsentBtn = findViewById(R.id.ad_consent_btn);
        adConsentBtn.setOnClickListener(view -> {
            isAskConsentAgain = true;
            backWithResult();
        });
    }

    /**
     * Returns RESULT_OK with a flag for each setting the map screen must refresh, then finishes.
     */
    private void backWithResult() {
        MySharedPreferences preferences = MySharedPreferences.getInstance(context);
        Intent intent = new Intent();
        // Changing the format and then changing it back reports no change, since only the start
        // and end values are compared.
        intent.putExtra("CHANGE_COORDINATE_FORMAT", preferences.getCoordinateType() != startCoordinateType);
        intent.putExtra("CHANGE_MEASURE_UNIT", !preferences.getMeasureUnit().equals(startMeasureUnit));
        intent.putExtra("EU_CONSENT", isAskConsentAgain);
        setResult(RESULT_OK, intent);
        // The result is set before finishing, because backMainActivity only calls finish.
        backMainActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so the back key also goes through backWithResult and
        // returns RESULT_OK.
        backWithResult();
    }
}
