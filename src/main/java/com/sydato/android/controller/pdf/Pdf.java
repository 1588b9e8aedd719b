package com.sydato.android.controller.pdf;

import android.content.Intent;

/**
 * A PDF ready to be shown: the ACTION_VIEW intent that opens it.
 */
public class Pdf {
    /**
     * Set once in the constructor and returned as is by getIntent().
     */
    private final Intent intent;

    public Pdf(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
