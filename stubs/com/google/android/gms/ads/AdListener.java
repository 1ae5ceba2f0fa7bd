// Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not had here): the ad view's
// load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
