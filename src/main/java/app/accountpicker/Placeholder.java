package app.accountpicker;

// Marker type used only as a constructor parameter.
public final class Placeholder {
}
