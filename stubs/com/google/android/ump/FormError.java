// Stand-in for the User Messaging Platform's FormError (an ad-consent service, not had here): why a
// consent step failed.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError{" + errorCode + ": " + message + "}";
    }
}
