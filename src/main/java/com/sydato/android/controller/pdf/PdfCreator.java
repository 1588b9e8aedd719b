/*
 * Chooses how a PDF is obtained: the static factories return an opener for an external file, an
 * opener for an internal file or a downloader for a URL, and each implements create to produce a
 * Pdf. Subclasses can use intentFromFileExternal to build an intent that views a file.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sydato.android.BuildConfig;

import java.io.File;

public abstract class PdfCreator {
    
    protected final static String MIME_TYPE = "application/pdf";
    
    public static PdfCreator fromExternalFile(String externalFilePath, Context context) {
        
        return new PdfExternalFileOpener(externalFilePath, context);
    }
    
    public static PdfCreator fromInternalFile(String fileName, Context context) {
        
        return new PdfInternalFileOpener(fileName, context);
    }
    
    public static PdfCreator fromUrl(String downloadUrl, String fileName, Context context) {
        
        return PdfDownloader.get(downloadUrl, fileName, context);
    }
    
    public abstract Pdf create();
    
    protected static Intent intentFromFileExternal(File pdfFile, Context context) {
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
    
        // This authority must match a FileProvider the app registers; getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        final String FILE_PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".provider";
        
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, pdfFile);
        
        intent.setDataAndType(uri, MIME_TYPE);
        // The read grant lets the receiving viewer open the content URI, and setFlags replaces any
        // flags already on the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
