/*
 * Resolves a path against the external storage root and wraps the view intent for that file in a
 * Pdf. create() does no file I/O of its own.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Opens the PDF at a path on external storage.
 */
public class PdfExternalFileOpener extends PdfCreator {
    private final String externalFilePath;
    private final Context context;

    public PdfExternalFileOpener(String externalFilePath, Context context) {
        this.externalFilePath = externalFilePath;
        this.context = context;
    }

    @Override
    public Pdf create() {
        // A path such as "map.pdf" lands directly under the storage root.
        File file = new File(Environment.getExternalStorageDirectory(), externalFilePath);
        return new Pdf(intentFromFileExternal(file, context));
    }
}
