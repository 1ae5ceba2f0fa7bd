/*
 * Consent form dismiss listener that calls the activity's loadForm again on every dismissal,
 * starting a new form load. The FormError passed in is ignored.
 */
package com.map.compass.app;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

class MainActivity$21 implements ConsentForm.OnConsentFormDismissedListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$21(final MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onConsentFormDismissed(final FormError formError) {
        this.this$0.loadForm();
    }
}
