package com.galderen.movie.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.galderen.movie.imagepicker.ImagePicker;
import com.galderen.movie.imagepicker.bean.ImageItem;
import com.galderen.movie.view.GlideImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The comment page's picture preview, started as that page starts it: deleting the shown picture
 * returns the rest with the result code the page reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDelActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void deletingThePictureShownReturnsTheRest() {
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String p : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg", null}) {
            ImageItem item = new ImageItem();
            item.path = p;
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewDelActivity.class)
                .putExtra("extra_image_items", items)
                .putExtra("selected_image_position", 1)
                .putExtra("extra_from_items", true);
        ImagePreviewDelActivity activity = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().get();

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        // Leaving the page (back, when it is above the comment page).
        activity.finish();

        assertEquals(1005, shadowOf(activity).getResultCode());
        ArrayList<ImageItem> left = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent().getSerializableExtra("extra_image_items");
        assertEquals(2, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).path);
        assertEquals("/sdcard/c.jpg", left.get(1).path);
    }
}
