// Stand-in for the User Messaging Platform (an ad-consent service, not had here): one
// ConsentInformation per application; loading a form always fails, posted on the main thread,
// because no form exists here.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** The SDK's error code for a failure inside the platform. */
    private static final int INTERNAL_ERROR = 1;

    private static Context informationOwner;
    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (information == null || informationOwner != app) {
            information = new ConsentInformation();
            informationOwner = app;
        }
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       final OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() ->
                onFailure.onConsentFormLoadFailure(new FormError(INTERNAL_ERROR, "No available form can be built.")));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
