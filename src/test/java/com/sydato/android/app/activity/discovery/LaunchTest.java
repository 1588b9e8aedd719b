/*
 * Starts activities under Robolectric the way the system would, and checks the start screen's
 * footer. launch() asks the package manager for the app's launch intent. start() builds the
 * activity that an intent's component names, sets it up and returns it. Other tests reuse both to
 * reach screens from real intents. launchFooter() expects the launched screen's content frame to
 * have an AboutFooterView as its first child.
 */
package com.sydato.android.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.app.activity.AboutActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, through the package's launch intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launch intent's activity, as the launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test follows any change to which
        // activity starts the app.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so any started intent can be replayed.
        // A class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through creation up to resume and makes it visible, so its
        // views exist before a test reads them.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    public static AboutFooterView launchFooter() throws ClassNotFoundException {
        return (AboutFooterView) ((ViewGroup) launch().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheVersionFooterAloneOnThisBrandedBuild() throws Exception {
        AboutFooterView footer = launchFooter();

        // On this branded build the footer holds one child: the version text alone.
        assertEquals(1, footer.getChildCount());
        assertEquals("NEUL version 1.2.0", ((TextView) footer.getChildAt(0)).getText().toString());
    }

    @Test
    public void footerClickOpensAbout() throws Exception {
        AboutFooterView footer = launchFooter();

        footer.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void footerIsShownInTheAppThemesColours() throws Exception {
        AboutFooterView footer = launchFooter();
        AppTheme theme = new AppTheme(footer.getContext());

        // The expected colours come from a fresh AppTheme on the footer's context. The test
        // therefore checks that the theme was applied, not a fixed colour value.
        assertEquals(theme.get(ThemeColor.APP_BGD_TEXT_SUB), footer.title.getCurrentTextColor());
        // The bear icon must carry a SRC_ATOP filter in the secondary icon colour.
        assertEquals(new PorterDuffColorFilter(theme.get(ThemeColor.APP_BGD_ICON_SECONDARY), PorterDuff.Mode.SRC_ATOP),
                footer.bear.getColorFilter());
    }
}
