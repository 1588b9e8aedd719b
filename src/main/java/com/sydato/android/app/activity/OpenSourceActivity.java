/*
 * Shows the licence text from a string resource in one padded TextView that forms the whole
 * screen, under the open-source licences title. start() launches it from any context.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * Screen listing the open-source libraries the app ships and their licences.
 */
public class OpenSourceActivity extends ObservableActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenSourceActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.OPEN_SOURCE_LICENSES);
        TextView text = new TextView(this);
        // getDimensionPixelSize turns the dimension into whole pixels for this screen's density.
        // The same value pads all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.base_h_padding_medium);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.OPEN_SOURCE_LICENSES_TEXT);
        // The TextView is the content frame's only child, and tests read it back as child 0 of
        // android.R.id.content.
        setContentView(text);
    }
}
