package com.sydato.android.app.activity.discovery;

import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * The app's start screen, with the footer that opens the About screen.
 */
public class DiscoveryActivity extends ObservableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of this layout is the AboutFooterView that LaunchTest reads as the content's
        // first child.
        setContentView(R.layout.activity_discovery);
    }
}
