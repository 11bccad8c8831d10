/*
 * Saves a bitmap through ImageUtils.saveImageToSdcard, run under runBlocking, and checks the
 * result on disk and the broadcast to the media scanner. Without the storage permissions no file
 * is written; after both are granted, a PNG named from the URL's last segment appears in the flash
 * directory, decodes back at its 64-pixel width, and a scan broadcast names its path. Native
 * graphics mode lets the PNG be really encoded and decoded.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.util.FileUtils;
import app.util.ImageUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A QR code or poster saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageTest {
    private static final String QR_URL = "http://127.0.0.1:8080/static/wecom/clue-1";

    private static void save(Bitmap bitmap, String url) throws InterruptedException {
        // runBlocking turns the suspend call into a blocking one, so the file checks below run
        // only after the save has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ImageUtils.Companion.getInstance().saveImageToSdcard(bitmap, url, continuation));
    }

    @Test
    public void aQrCodeIsSavedUnderItsNameAndTheGalleryIsTold() throws Exception {
        Bitmap qr = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.BLACK);
        // Expected location: the flash directory with the URL's last segment plus .png.
        File saved = new File(FileUtils.getFlashDir(), "clue-1.png");

        save(qr, QR_URL);
        // Checked before any grant, so the first save must leave no file behind.
        assertFalse("without the storage permission nothing is written", saved.exists());

        shadowOf(Launch.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save(qr, QR_URL);
        assertTrue(saved.exists());
        byte[] png = java.nio.file.Files.readAllBytes(saved.toPath());
        assertEquals(64, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        boolean scanned = false;
        for (Intent broadcast : shadowOf(Launch.app()).getBroadcastIntents()) {
            // Accumulated with |= so a match anywhere among all broadcasts passes; both the scan
            // action and the saved file's path must agree.
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())
                    && broadcast.getData().getPath().equals(saved.getPath());
        }
        assertTrue("the media scanner is told", scanned);
    }
}
