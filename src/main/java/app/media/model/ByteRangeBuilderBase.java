package app.media.model;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds instances of type {@link Range Range}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 * <p>
 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 * @see Range
 */
public class ByteRangeBuilderBase {
  /**
   * Bit for the required length attribute; missingAttributes starts with it set and only setLength
   * clears it.
   */
  public static final long LENGTH_BIT = 0x1L;

  public long missingAttributes = 0x1L;

  public long length;
  public Long offset;

  public ByteRangeBuilderBase() {
    // Only Range.Builder may instantiate this, which keeps the (Range.Builder) casts in every
    // setter valid.
    if (!(this instanceof Range.Builder)) throw new UnsupportedOperationException("Use: new ByteRange.Builder()");
  }

  /**
  * Fill a builder with attribute values from the provided {@code Range} instance.
  * @param instance The instance from which to copy values
  * @return {@code this} builder for use in a chained invocation
  */
  public final Range.Builder copyFrom(Range instance) {
    Objects.requireNonNull(instance, "instance");
    setLength(instance.length());
    Optional<Long> offsetValue = instance.getOffset();
    if (offsetValue.isPresent()) {
      // An absent offset leaves any offset already set on this builder in place rather than
      // clearing it.
      setOffset(offsetValue);
    }
    return (Range.Builder) this;
  }

  /**
   * Initializes the value for the {@link Range#length() length} attribute.
   * @param length The value for length 
   * @return {@code this} builder for use in a chained invocation
   */
  public Range.Builder setLength(long length) {
    this.length = length;
    // Any value, including 0 or a negative one, counts as set.
    missingAttributes &= ~LENGTH_BIT;
    return (Range.Builder) this;
  }

  /**
   * Initializes the optional value {@link Range#getOffset() offset} to offset.
   * @param offset The value for offset
   * @return {@code this} builder for use in a chained invocation
   */
  public Range.Builder setOffset(long offset) {
    this.offset = offset;
    return (Range.Builder) this;
  }

  /**
   * Initializes the optional value {@link Range#getOffset() offset} to offset.
   * @param offset The value for offset
   * @return {@code this} builder for use in a chained invocation
   */
  public final Range.Builder setOffset(Optional<Long> offset) {
    // An empty Optional resets offset to null, so it reads as absent again.
    this.offset = offset.orElse(null);
    return (Range.Builder) this;
  }

  /**
   * Builds a new {@link Range ByteRange}.
   * @return An immutable instance of ByteRange
   * @throws IllegalStateException if any required attributes are missing
   */
  public Range build() {
    // Only length is checked; offset may stay null.
    if (missingAttributes != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    // The value copies the fields, so later changes to this builder do not affect it.
    return new ByteRangeBuilderBase.ByteRangeValue(this);
  }

  public final String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((missingAttributes & LENGTH_BIT) != 0) attributes.add("length");
    return "Cannot build ByteRange, some of required attributes are not set " + attributes;
  }

  /** An immutable implementation of {@link Range Range}. */
  public static final class ByteRangeValue implements Range {
    public final long length;
    public final Long offset;

    public ByteRangeValue(ByteRangeBuilderBase builder) {
      this.length = builder.length;
      this.offset = builder.offset;
    }

    /**
    * @return The value of the {@code length} attribute
    */
    @Override
    public long length() {
      return length;
    }

    /**
    * @return The value of the {@code offset} attribute
    */
    @Override
    public Optional<Long> getOffset() {
      // A null offset is reported as empty.
      return Optional.ofNullable(offset);
    }

    /**
     * This instance is equal to all instances of {@code ByteRangeValue} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ByteRangeValue
          && equalTo((ByteRangeValue) another);
    }

    public final boolean equalTo(ByteRangeValue another) {
      // Objects.equals makes two absent offsets equal.
      return length == another.length
          && Objects.equals(offset, another.offset);
    }

    /**
     * Computes a hash code from attributes: {@code length}, {@code offset}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step is h = h * 33 + value with silent int overflow. With length 0 and no offset:
      // 5381 * 33 = 177573, then 177573 * 33 = 5859909.
      int h = 5381;
      h += (h << 5) + Long.hashCode(length);
      h += (h << 5) + Objects.hashCode(offset);
      return h;
    }

    /**
     * Prints the immutable value {@code ByteRange} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("ByteRange{");
      builder.append("length=").append(length);
      // An absent offset is left out of the text entirely.
      if (offset != null) {
        builder.append(", ").append("offset=").append(offset);
      }
      return builder.append("}").toString();
    }
  }
}
