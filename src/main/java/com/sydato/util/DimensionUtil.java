/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel: 3 dp at density 1.5
 * gives 4.5, which rounds to 5 px.
 */
package com.sydato.util;

import android.content.Context;

public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
