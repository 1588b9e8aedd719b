/*
 * Gives the privacy policy and terms of service URLs, each read from a string resource of the
 * given context.
 */
package com.sydato.android.registration;

import android.content.Context;

import com.sydato.android.R;

public final class LegalUtilKt {

    private LegalUtilKt() {
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.PRIVACY_POLICY_URL);
    }

    public static String getTermsOfServiceUrl(Context context) {
        return context.getString(R.string.TERMS_OF_SERVICE_URL);
    }
}
