package app.movie.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.galderen.movie.config.AppSettings;

import java.util.EnumMap;
import java.util.Map;

/**
 * 分享图片：应用名、下载地址的二维码和地址文字，画在一张白底图片上
 */
public class ShareImageHelper {

    private static final int IMAGE_WIDTH = 720;
    private static final int QR_SIZE = 560;

    public ShareImageHelper() {
    }

    /**
     * The link is the cached share download URL. Returns null when there is none yet or the QR
     * code cannot be encoded, so the caller writes no file.
     */
    public static Bitmap createShareBitmap(Context context) {
        String link = AppSettings.InstanceHolder.getInstance().getShareDownloadUrl();
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Bitmap qrBitmap = createQrBitmap(link, QR_SIZE);
        if (qrBitmap == null) {
            return null;
        }

        int padding = 48;
        int titleSize = 44;
        int linkSize = 24;
        int height = padding + titleSize + padding + QR_SIZE + padding / 2 + linkSize * 2 + padding;
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(titleSize);
        paint.setFakeBoldText(true);
        CharSequence appName = context != null
                ? context.getApplicationInfo().loadLabel(context.getPackageManager()) : "";
        int y = padding + titleSize;
        canvas.drawText(appName.toString(), IMAGE_WIDTH / 2f, y, paint);

        y += padding;
        canvas.drawBitmap(qrBitmap, (IMAGE_WIDTH - QR_SIZE) / 2f, y, null);
        qrBitmap.recycle();

        y += QR_SIZE + padding / 2 + linkSize;
        paint.setFakeBoldText(false);
        paint.setTextSize(linkSize);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(link, IMAGE_WIDTH / 2f, y, paint);
        return bitmap;
    }

    /**
     * Black modules on white, with a one-module quiet zone.
     */
    private static Bitmap createQrBitmap(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
