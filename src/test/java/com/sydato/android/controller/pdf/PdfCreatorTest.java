/*
 * Checks each way of getting a PDF. Each must end in a view intent whose content URI, read through
 * the app's FileProvider, returns exactly the bytes that were written. The internal and external
 * cases write a file first and then open it. The URL case serves the bytes from a local HTTP
 * server and downloads them. A relative path that climbs out of the provider's roots must be
 * refused.
 */
package com.sydato.android.controller.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PdfCreatorTest {
    /**
     * A short ASCII payload with a PDF header. It is compared byte for byte, never parsed.
     */
    private static final byte[] PDF = "%PDF-1.4 test".getBytes(StandardCharsets.US_ASCII);
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps the roots it first saw; each test has its own app directories. */
    @Before
    public void forgetEarlierTestsDirectories() throws Exception {
        // Reflection reaches the private static cache by its field name. If the library renames
        // the field, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void write(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PDF);
        }
    }

    /**
     * Asserts the intent's action, MIME type, URI scheme and flags. It then reads the URI one byte
     * at a time through the content resolver, which routes to the FileProvider.
     */
    private byte[] readThroughProvider(Intent intent) throws Exception {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        // The flags must equal the read grant exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
            for (int b; (b = in.read()) != -1; ) {
                bytes.write(b);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void localFilesOpenThroughTheFileProvider() throws Exception {
        write(new File(app.getFilesDir(), "guide.pdf"));
        write(new File(Environment.getExternalStorageDirectory(), "map.pdf"));

        // Both creators go through the same checks, and each must give back the bytes written
        // above.
        for (PdfCreator creator : new PdfCreator[]{
                PdfCreator.fromInternalFile("guide.pdf", app),
                PdfCreator.fromExternalFile("map.pdf", app)}) {
            assertArrayEquals(PDF, readThroughProvider(creator.create().getIntent()));
        }
    }

    @Test
    public void urlIsDownloadedAndOpened() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/guide.pdf", exchange -> {
            // The content length is sent up front, so the client knows the body ends after these
            // bytes.
            exchange.sendResponseHeaders(200, PDF.length);
            exchange.getResponseBody().write(PDF);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();

            Pdf pdf = PdfCreator.fromUrl(base + "/guide.pdf", "downloaded.pdf", app).create();

            assertArrayEquals(PDF, readThroughProvider(pdf.getIntent()));
            // No context matches /missing.pdf, so the server answers with a not-found status. The
            // resulting IOException surfaces from create() as a RuntimeException.
            assertThrows(RuntimeException.class,
                    () -> PdfCreator.fromUrl(base + "/missing.pdf", "missing.pdf", app).create());
        } finally {
            // Stopping with zero delay frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void fileOutsideTheProviderPathsIsRefused() {
        // The "../" leaves the files directory. FileProvider finds no root holding the file and
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> PdfCreator.fromInternalFile("../outside.pdf", app).create());
    }
}
