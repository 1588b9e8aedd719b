package com.sydato.ui.theme;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.common.chameleon.core.ThemeLayoutInflaterFactory;

/**
 * Inflates the app's layouts with AppCompat's text and image views and themes each
 * AppThemeThemeable view with the app's theme.
 */
public class AppThemeLayoutInflaterFactory extends ThemeLayoutInflaterFactory<AppTheme> {

    public AppThemeLayoutInflaterFactory(AppCompatActivity activity, AppTheme theme) {
        super(activity, theme);
    }

    @Override
    protected boolean shouldBreakThemeChain(View view) {
        return false;
    }

    /**
     * This factory takes the place of AppCompat's own, so it makes the AppCompat widgets itself.
     */
    @Override
    public void registerWidgets() {
        // Both the short tag and the full class name produce AppCompatTextView, as
        // ThemeLayoutInflaterFactoryTest checks.
        substituteWidget("android.widget.TextView", AppCompatTextView.class.getName());
        substituteWidget("android.widget.ImageView", AppCompatImageView.class.getName());
    }

    @Override
    protected void applyTheme(@NonNull View view, AppTheme theme) {
        // Views that are not AppThemeThemeable are left exactly as they were inflated.
        if (view instanceof AppThemeThemeable) {
            ((AppThemeThemeable) view).applyTheme(theme);
        }
    }
}
