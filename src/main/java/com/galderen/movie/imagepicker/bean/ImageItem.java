package com.galderen.movie.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: its file path (an item without one stands for the "add" cell of a grid).
 */
public class ImageItem implements Serializable {
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
