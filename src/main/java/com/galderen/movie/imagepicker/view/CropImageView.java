package com.galderen.movie.imagepicker.view;

/**
 * The crop frame of the picker: its shape.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
