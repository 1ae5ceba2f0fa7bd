// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not had here): one request
// for an ad; it carries no targeting here.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
