/*
 * Shows an about screen: onCreate inflates the layout, wires three rows to open the privacy
 * policy, the terms of service or the open-source licences, and fills a version label. The label's
 * format depends on Build.isNormal, and the up button closes the screen.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.BuildConfig;
import com.sydato.android.R;
import com.sydato.android.registration.LegalUtilKt;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;

public class AboutActivity extends ObservableActivity {
    private TextView guidebookVersion;
    private View privacyPolicy;
    private View termsOfService;
    private View openSourceLicenses;

    /**
     * Entry point used by other screens, such as the discovery footer; the activity reads no
     * extras, so a plain explicit intent is enough.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContentView(R.layout.activity_about);
        guidebookVersion = findViewById(R.id.guidebookVersion);
        
        privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyPolicy.setOnClickListener((v) -> onPrivacyPolicyClicked());
    
        termsOfService = findViewById(R.id.termsOfService);
        termsOfService.setOnClickListener((v) -> onTermsOfServiceClicked());
    
        openSourceLicenses = findViewById(R.id.openSourceLicenses);
        openSourceLicenses.setOnClickListener((v) -> onOpenSourceLicensesClicked());
    
        String versionText;
        
        // When Build.isNormal is true the label is formatted with the app name and VERSION_NAME;
        // otherwise a second format string also receives GB_VERSION_TAG, so each string resource
        // must accept its matching number of arguments.
        if( Build.isNormal(this) ) {
            versionText = getString(R.string.ABOUT_ACTIVITY_APP_VERSION,
                                    getString(R.string.application_name),
                                    BuildConfig.VERSION_NAME);
        
        }
        else {
            versionText = getString(R.string.ABOUT_ACTIVITY_BRANDED_APP_VERSION,
                                    getString(R.string.application_name),
                                    BuildConfig.VERSION_NAME,
                                    BuildConfig.GB_VERSION_TAG);
    
        }
    
        guidebookVersion.setText(versionText);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch(item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home; finishing returns to the
            // previous screen and returning true ends handling, while any other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onPrivacyPolicyClicked() {
        // The URL comes from LegalUtilKt and the localized title labels the web view screen; the
        // terms handler below follows the same pattern.
        WebViewActivity.start(this, LegalUtilKt.getPrivacyPolicyUrl(this), getString(R.string.PRIVACY_POLICY));
    }

    private void onTermsOfServiceClicked() {
        WebViewActivity.start(this, LegalUtilKt.getTermsOfServiceUrl(this), getString(R.string.TERMS_OF_SERVICE));
    }

    private void onOpenSourceLicensesClicked() {
        OpenSourceActivity.start(this);
    }
}
