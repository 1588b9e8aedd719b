package com.sydato.ui.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.Theme;
import com.sydato.common.chameleon.ThemeColor;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's colours, read from its colour resources.
 */
public class AppTheme implements Theme<ThemeColor> {
    /**
     * An EnumMap keyed by ThemeColor holds one resolved colour per key.
     */
    private final Map<ThemeColor, Integer> colors = new EnumMap<>(ThemeColor.class);

    public AppTheme(Context context) {
        // Every ThemeColor value is resolved once, here, against the given context.
        for (ThemeColor color : ThemeColor.values()) {
            colors.put(color, ContextCompat.getColor(context, color.colorRes));
        }
    }

    @Override
    public int get(ThemeColor color) {
        // Every enum value was filled in the constructor, so any non-null key finds its colour.
        return colors.get(color);
    }
}
