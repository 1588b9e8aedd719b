package com.sydato.module_common.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeLayoutInflaterFactory;

/**
 * Base activity of the app's screens: their layouts inflate through the app's theme factory.
 */
public class ObservableActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate. AppCompat installs its own factory there only if
        // none is set yet, and an inflater accepts only one factory.
        getLayoutInflater().setFactory2(new AppThemeLayoutInflaterFactory(this, new AppTheme(this)));
        super.onCreate(savedInstanceState);
    }
}
