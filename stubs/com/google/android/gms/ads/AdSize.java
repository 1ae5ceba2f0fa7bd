// Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not had here): a banner's size in
// dp, including the anchored adaptive size for a given width.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The width as given; the height keeps the 320x50 banner's ratio, within 50 to 90 dp and at
     * most 15% of the screen height in the current orientation. A width of 0 or less gives an
     * invalid 0x0 size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (width <= 0) {
            return new AdSize(0, 0);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(width * 50f / 320f);
        height = Math.min(height, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        height = Math.max(50, height);
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
