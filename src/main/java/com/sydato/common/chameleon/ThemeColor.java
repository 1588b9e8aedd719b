/*
 * Lists the theme's colour keys. Each carries the colour resource id that AppTheme resolves into
 * an actual colour.
 */
package com.sydato.common.chameleon;

import androidx.annotation.ColorRes;

import com.sydato.common.R;

public enum ThemeColor {
    APP_BGD_TEXT_SUB(R.color.app_bgd_text_sub),
    APP_BGD_ICON_SECONDARY(R.color.app_bgd_icon_secondary);

    @ColorRes
    public final int colorRes;

    ThemeColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }
}
