// Stands in for the image library's croping.CropImageActivity (com.common.view.library, an app module not in this tree): shows a picture and returns its centre, cut to the asked aspect and size.
package com.common.view.library.croping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galderen.movie.R;

import java.io.InputStream;

/**
 * Extras in: "image_path" (a Uri as text), "image_rotate" (degrees), "aspectX"/"aspectY", "outputX"/"outputY".
 * The crop is the largest centred part of the (rotated) picture with that aspect, scaled to the output size;
 * "OK" returns it as the parcelable extra "CROPBITMAP" with RESULT_OK, "Cancel" returns RESULT_CANCELED.
 * A picture that can't be read returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = load(getIntent().getStringExtra("image_path"), getIntent().getIntExtra("image_rotate", 0));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(source);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.crop_image_cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button ok = new Button(this);
        ok.setText(R.string.crop_image_ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("CROPBITMAP", crop()));
            finish();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Bitmap load(String path, int rotate) {
        if (path == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(path))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || rotate == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap crop() {
        int aspectX = Math.max(1, getIntent().getIntExtra("aspectX", 1));
        int aspectY = Math.max(1, getIntent().getIntExtra("aspectY", 1));
        int w = source.getWidth();
        int h = source.getHeight();
        if ((long) w * aspectY > (long) h * aspectX) {
            w = (int) ((long) h * aspectX / aspectY);
        } else {
            h = (int) ((long) w * aspectY / aspectX);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        int outX = getIntent().getIntExtra("outputX", w);
        int outY = getIntent().getIntExtra("outputY", h);
        return Bitmap.createScaledBitmap(cut, outX, outY, true);
    }
}
