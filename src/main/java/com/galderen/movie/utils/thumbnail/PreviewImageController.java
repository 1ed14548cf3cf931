package com.galderen.movie.utils.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Seek previews of the playing movie: fetches its thumbnail image once (startPreviewImage) and
 * shows it in the seek dialog (loadPreview) until cancelled.
 */
public class PreviewImageController {
    private static final String TAG = "PreviewImageController";
    private static PreviewImageController instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;
    private Bitmap thumb;

    public static synchronized PreviewImageController getInstance() {
        if (instance == null) {
            instance = new PreviewImageController();
        }
        return instance;
    }

    /**
     * Fetches the thumbnail image; the callback learns, on the main thread, whether it arrived.
     */
    public void startPreviewImage(String url, final PreviewCallBack callBack) {
        cancelDownloadPreviewImage();
        if (url == null || url.isEmpty()) {
            callBack.processPreview(false);
            return;
        }
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PkLog.e(TAG, "thumbnail: " + e);
                mainHandler.post(() -> {
                    if (PreviewImageController.this.call == call) {
                        callBack.processPreview(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                if (response.isSuccessful() && response.body() != null) {
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                response.close();
                final Bitmap result = bitmap;
                mainHandler.post(() -> {
                    if (PreviewImageController.this.call != call) {
                        return;
                    }
                    thumb = result;
                    callBack.processPreview(result != null);
                });
            }
        });
    }

    /**
     * Shows the thumbnail for the position in the dialog's image view.
     */
    public void loadPreview(ImageView imageView, long position, int index) {
        if (thumb != null) {
            imageView.setImageBitmap(thumb);
        }
    }

    public void cancelDownloadPreviewImage() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        thumb = null;
    }
}
