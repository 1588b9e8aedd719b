/*
 * Fetches a URL into a named file in the app's cache directory and wraps the view intent for that
 * file in a Pdf. The constructor is private, so get() is how one is built. Each create() call
 * downloads again and blocks the calling thread. It overwrites any earlier file of the same name.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a PDF into the app's cache directory; create() does network I/O, so call it off the
 * main thread.
 */
public class PdfDownloader extends PdfCreator {
    private final String downloadUrl;
    private final String fileName;
    private final Context context;

    private PdfDownloader(String downloadUrl, String fileName, Context context) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.context = context;
    }

    public static PdfDownloader get(String downloadUrl, String fileName, Context context) {
        return new PdfDownloader(downloadUrl, fileName, context);
    }

    @Override
    public Pdf create() {
        File file = new File(context.getCacheDir(), fileName);
        // Both streams close when the block ends, even on failure. An IOException from opening the
        // URL, creating the file or copying becomes a RuntimeException that names the URL.
        try (InputStream in = new URL(downloadUrl).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read() returns -1. Only the first n bytes of each
            // read are written, so a 13-byte body writes exactly 13 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not download " + downloadUrl, e);
        }
        return new Pdf(intentFromFileExternal(file, context));
    }
}
