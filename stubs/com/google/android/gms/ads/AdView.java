// Stand-in for the Google Mobile Ads SDK's AdView (an ad service, not had here): a real, empty
// FrameLayout that keeps its ad unit, size and listener; there is no ad server here, so every
// loadAd ends, posted on the main thread, in onAdFailedToLoad with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    /** The SDK's code for "the request succeeded but no ad was returned". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Like the SDK, the ad size and unit id must be set first. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Nothing refreshes here, so there is nothing to hold. */
    public void pause() {
    }

    public void resume() {
    }

    /** After this the view reports nothing more: a pending load result is dropped. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
