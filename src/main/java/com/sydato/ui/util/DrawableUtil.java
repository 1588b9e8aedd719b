/*
 * Loads a vector drawable resource through the compat library and resolves its theme attributes
 * against the given context's theme.
 */
package com.sydato.ui.util;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class DrawableUtil {

    private DrawableUtil() {
    }

    public static VectorDrawableCompat createVectorDrawable(Context context, @DrawableRes int resId) {
        return VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
    }
}
