package com.map.compass.app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.map.compass.utils.DLog;
import com.map.compass.utils.Utilitys;

import java.text.NumberFormat;

/**
 * Common base of the app's screens: logging, number formatters, the wait screen, feedback e-mail
 * and the results the search screens hand back to the map.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Address of the version file read by MainActivity.checkAppVersion.
     */
    public static String checkVersionUrl = "https://example.com/compass_map/version.json";

    protected DLog log = new DLog();
    protected boolean isNetWorkConnected = false;

    protected NumberFormat formatter_two_dec = NumberFormat.getInstance();
    protected NumberFormat formatter_four_dec = NumberFormat.getInstance();
    protected NumberFormat formatter_seven_dec = NumberFormat.getInstance();
    protected NumberFormat formatter_eight_dec = NumberFormat.getInstance();

    // Package of the map-measure app; the version file may name another one.
    public String measure_app_package = "com.example.measure";
    // Package of this app, used for the store page
    public String appPackage = "";
    // Feedback address and the default body of the feedback e-mail
    public String email = "";
    public String defaultStr = "";

    protected View mScreenWait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPackage = getPackageName();
        email = getString(R.string.feedback_email);
        defaultStr = "\n\n" + getString(R.string.app_name) + " " + getVersionName()
                + ", Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " " + Build.MODEL;
        isNetWorkConnected = Utilitys.hasConnection(this);
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shows or hides the wait screen set by the screen in mScreenWait, if it has one.
     */
    public void showWaitScreen(boolean isShow) {
        if (mScreenWait != null) {
            mScreenWait.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the user's e-mail app (through a chooser) with the address, subject and body filled in.
     */
    public void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.send_email_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Utilitys.showToast(context, context.getString(R.string.no_email_app));
        }
    }

    /**
     * Hands a coordinate back to the screen that started this one.
     */
    public void search(double lat, double lng) {
        Intent intent = new Intent();
        intent.putExtra("LAT_Input", String.valueOf(lat));
        intent.putExtra("LONG_Input", String.valueOf(lng));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Asks the map screen to open the other search screen: true for history/name search, false for
     * coordinate search.
     */
    public void switchSearch(boolean isSearchSimple) {
        Intent intent = new Intent();
        intent.putExtra("Switch_Search", isSearchSimple);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void backMainActivity() {
        finish();
    }

    /**
     * A small dialog that shows only a spinning progress view.
     */
    public static class MyProgressDialog extends Dialog {
        public MyProgressDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout layout = new FrameLayout(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            setContentView(layout);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            setCanceledOnTouchOutside(false);
        }
    }
}
