/*
 * Pairs an image's upload position with the key the server returned for it. Pairs sort by
 * position, so keys can be put back into upload order after responses arrive in any order.
 */
package com.galderen.movie.activity.commentfilm;

import android.support.annotation.NonNull;

public class ImageKey implements Comparable<ImageKey>{
    //图片在images上传中的位置
    private int imagePosition;
    //图片对应服务器端 key
    private String imageKey;

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }


    @Override
    public int compareTo(@NonNull ImageKey imageKey) {
        // Subtracting positions gives ascending order; for example, positions 2 and 0 return 2,
        // placing the first image after the second.
        return this.getImagePosition() - imageKey.getImagePosition();
    }
}
