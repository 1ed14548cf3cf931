/*
 * Shortcuts that build Range values through Range.Builder, either from a length alone or from a
 * length and an offset.
 */
package app.media.model;

public final class RangeFactory {
  public static Range.Builder builder() {
    return new Range.Builder();
  }

  public static Range ofLength(long length) {
    return new Range.Builder().setLength(length).build();
  }

  public static Range ofLengthAndOffset(long length, long offset) {
    return new Range.Builder().setLength(length).setOffset(offset).build();
  }
}
