/*
 * Checks the About screen of a branded build, reached the way a user reaches it. Setup launches
 * the app, clicks the start screen's footer and starts the activity that click requested. Each
 * test then clicks a row or the up button and checks the result. For rows, it starts the next
 * requested activity from its intent in the same way and inspects it. Launches go through
 * LaunchTest. Each read of the Robolectric application shadow takes the next started intent off
 * its queue, so every click is paired with exactly one read.
 */
package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.app.activity.OpenSourceActivity;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.app.activity.discovery.LaunchTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AppCompatActivity about;

    @Before
    public void openAboutFromTheStart() throws Exception {
        LaunchTest.launchFooter().performClick();
        about = (AppCompatActivity) LaunchTest.start(nextStarted());
    }

    private static Intent nextStarted() {
        // Returns the oldest started intent not yet read, or null if none is waiting.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheBrandedVersion() {
        TextView version = about.findViewById(R.id.guidebookVersion);
        // The exact version text this branded build shows. Changing the build's name or versions
        // changes the expected string.
        assertEquals("NEUL 1.2.0 (v7.18.0)", version.getText().toString());
    }

    @Test
    public void legalRowsOpenTheirPagesUnderTheirTitles() throws Exception {
        int[] rows = {R.id.privacyPolicy, R.id.termsOfService};
        String[] urls = {"https://www.sydato.com/privacy", "https://www.sydato.com/terms"};
        String[] titles = {"Privacy Policy", "Terms of Service"};
        // Rows, URLs and titles are parallel arrays walked by index, so they must stay the same
        // length and in the same order.
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

            Activity page = LaunchTest.start(intent);
            // The WebView is the content frame's first child, because WebViewActivity makes it the
            // whole content view.
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(titles[i], page.getTitle().toString());
            // The shadow records the last URL given to loadUrl, so the check needs no network.
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void licencesRowOpensTheOpenSourceList() throws Exception {
        about.findViewById(R.id.openSourceLicenses).performClick();

        Activity licences = LaunchTest.start(nextStarted());
        assertEquals(OpenSourceActivity.class, licences.getClass());
        TextView text = (TextView) ((ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        // Only a substring is checked, so the rest of the licence text can change without breaking
        // the test.
        assertTrue(text.getText().toString().contains("Apache License 2.0"));
    }

    @Test
    public void upButtonFinishes() {
        // The action bar must show the home-as-up flag. The bitwise AND is non-zero only when that
        // bit is set.
        assertNotEquals(0, about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // The up arrow reaches the activity as a click on the android.R.id.home menu item.
        shadowOf(about).clickMenuItem(android.R.id.home);

        assertTrue(about.isFinishing());
    }
}
