// Stand-in for the Google Mobile Ads SDK's InitializationStatus (an ad service, not had here): what
// MobileAds.initialize reports; there are no mediation adapters here, so it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
