package app.movie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;


import com.galderen.movie.config.AppSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The mine tab's share image: the QR code carries the share link the config gave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageHelperTest {

    @Test
    public void qrCodeInTheShareImageReadsBackAsTheShareLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed link: for a few links (some of the stub server's ports) zxing's reader finds no
        // code even in the writer's own matrix, so a link with a random port made this test flaky.
        String link = "http://localhost/downloads/app.apk";
        AppSettings.getInstance().setShareDownloadUrl(link);

        Bitmap image = ShareImageHelper.createShareBitmap(context);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals(link, read);

        // Before the config has given a link there is nothing to share.
        AppSettings.getInstance().setShareDownloadUrl("");
        assertNull(ShareImageHelper.createShareBitmap(context));
    }
}
