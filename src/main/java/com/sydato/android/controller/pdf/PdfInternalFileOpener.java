package com.sydato.android.controller.pdf;

import android.content.Context;

import java.io.File;

/**
 * Opens the PDF of the given name in the app's files directory.
 */
public class PdfInternalFileOpener extends PdfCreator {
    private final String fileName;
    private final Context context;

    public PdfInternalFileOpener(String fileName, Context context) {
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public Pdf create() {
        // The name is resolved inside getFilesDir(). A name like "../outside.pdf" leaves that
        // directory, and building the intent then throws IllegalArgumentException.
        return new Pdf(intentFromFileExternal(new File(context.getFilesDir(), fileName), context));
    }
}
