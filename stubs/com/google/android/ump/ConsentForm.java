// Stand-in for the User Messaging Platform's ConsentForm (an ad-consent service, not had here): a
// consent form that can be shown. No form can be loaded here, so nothing implements it.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
