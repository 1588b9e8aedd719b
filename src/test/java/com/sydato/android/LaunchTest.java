package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.app.activity.AboutActivity;
import com.sydato.android.app.activity.discovery.AboutFooterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, through the package's launch intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static AboutFooterView launchFooter() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Activity discovery = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (AboutFooterView) ((ViewGroup) discovery.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheVersionFooterAloneOnThisBrandedBuild() throws Exception {
        AboutFooterView footer = launchFooter();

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
}
