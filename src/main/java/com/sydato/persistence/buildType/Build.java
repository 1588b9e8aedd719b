package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.android.R;

public final class Build {

    private Build() {
    }

    /**
     * Whether this is a normal build rather than a branded one, as the is_normal_build resource of
     * this build says.
     */
    public static boolean isNormal(Context context) {
        // This is read from resources on every call, so it is fixed for each build variant.
        return context.getResources().getBoolean(R.bool.is_normal_build);
    }
}
