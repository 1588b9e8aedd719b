package com.sydato.ui.theme;

/**
 * A view that colours itself from the app's theme.
 */
public interface AppThemeThemeable {
    /**
     * The layout factory calls this for each inflated view of this type, unless its tag sets
     * themeable="false".
     */
    void applyTheme(AppTheme theme);
}
