/*
 * Mutable width and height pair used as an event, with no checks on either value.
 */
package app.model3;

import app.base.EventSubscriber;

/**
 * Holds a width and a height.
 */
public class GridSize extends EventSubscriber {
    public int width;
    public int height;

    public GridSize(int width, int height) {
        super(0);
        this.width = width;
        this.height = height;
    }

    /**
     * Only a 0 by 0 size counts as empty; a 0 by 5 size is not empty, and negative values are
     * allowed.
     */
    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints as 3×4, using the multiplication sign rather than the letter x.
        return width + "×" + height;
    }
}
