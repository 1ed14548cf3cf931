package app.media.model;

import app.media.model.SegmentKey.SegmentKeyBuilder;
import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * A builder of segment key values.
 * Initialize builder (see {@link app.media.model.SegmentKey.SegmentKeyBuilder}) and then invoke {@code #build()} to construct your instance.
 *
 * <p>
 * Builder is not thread-safe.
 */
public class AbstractSegmentKeyBuilder {
  /** Creates a {@code SegmentKeyBuilder} to build {@link app.media.model.SegmentKey}. */
  public AbstractSegmentKeyBuilder() {
    // Only the SegmentKeyBuilder subclass may be created, so every (SegmentKeyBuilder) this cast
    // in this class cannot fail.
    if (!(this instanceof SegmentKeyBuilder)) {
      throw new UnsupportedOperationException("Use: new SegmentKey.Builder()");
    }
  }

  public static final long METHOD_FLAG = 0x1L;
  /**
   * Each required attribute has one bit here, and the bit is cleared when the attribute is set.
   * build() refuses while any bit remains. A new required attribute needs its own flag, a clear in
   * its setter and a line in formatRequiredAttributesMessage().
   */
  public long requiredMask = METHOD_FLAG;
  public EncryptionMethod method;
  public String uri;
  public String iv;
  public String keyFormat;
  public String keyFormatVersions;

  /**
   * Initializes the value for the {@link SegmentKey#method() method} attribute.
   * @param method The value for method 
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder setMethod(EncryptionMethod method) {
    this.method = Objects.requireNonNull(method, "method");
    // Clearing the bit is idempotent, so calling setMethod again just replaces the value.
    requiredMask &= ~METHOD_FLAG;
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the optional value {@link SegmentKey#getUri() uri} to uri.
   * @param uri The value for uri
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder setUri(String uri) {
    // The plain setters reject null. The Optional overloads are the way to clear an attribute back
    // to absent.
    this.uri = Objects.requireNonNull(uri, "uri");
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the optional value {@link SegmentKey#getIv() iv} to iv.
   * @param iv The value for iv
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder setIv(String iv) {
    this.iv = Objects.requireNonNull(iv, "iv");
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the optional value {@link SegmentKey#getKeyFormat() keyFormat} to keyFormat.
   * @param keyFormat The value for keyFormat
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder setKeyFormat(String keyFormat) {
    this.keyFormat = Objects.requireNonNull(keyFormat, "keyFormat");
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the optional value {@link SegmentKey#getKeyFormatVersions() keyFormatVersions} to keyFormatVersions.
   * @param keyFormatVersions The value for keyFormatVersions
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder setKeyFormatVersions(String keyFormatVersions) {
    this.keyFormatVersions = Objects.requireNonNull(keyFormatVersions, "keyFormatVersions");
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the value for the {@link SegmentKey#getUri() uri} attribute.
   * @param uri The value for uri
   * @return {@code this} builder for use in a chained invocation
   */
  public final SegmentKeyBuilder setUri(Optional<String> uri) {
    // An empty Optional resets the field to null, which drops any uri set earlier.
    this.uri = uri.orElse(null);
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the value for the {@link SegmentKey#getIv() iv} attribute.
   * @param iv The value for iv
   * @return {@code this} builder for use in a chained invocation
   */
  public final SegmentKeyBuilder setIv(Optional<String> iv) {
    this.iv = iv.orElse(null);
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the value for the {@link SegmentKey#getKeyFormat() keyFormat} attribute.
   * @param keyFormat The value for keyFormat
   * @return {@code this} builder for use in a chained invocation
   */
  public final SegmentKeyBuilder setKeyFormat(Optional<String> keyFormat) {
    this.keyFormat = keyFormat.orElse(null);
    return (SegmentKeyBuilder) this;
  }

  /**
   * Initializes the value for the {@link SegmentKey#getKeyFormatVersions() keyFormatVersions} attribute.
   * @param keyFormatVersions The value for keyFormatVersions
   * @return {@code this} builder for use in a chained invocation
   */
  public final SegmentKeyBuilder setKeyFormatVersions(Optional<String> keyFormatVersions) {
    this.keyFormatVersions = keyFormatVersions.orElse(null);
    return (SegmentKeyBuilder) this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code SegmentKey} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public SegmentKeyBuilder copyFrom(SegmentKey instance) {
    Objects.requireNonNull(instance, "instance");
    // The method is copied unconditionally. A null method on the source instance throws here
    // before anything else is copied.
    setMethod(instance.method());
    Optional<String> uriOptional = instance.getUri();
    // Only present values are copied. Absent attributes on the source leave the builder's current
    // values in place rather than clearing them.
    if (uriOptional.isPresent()) {
      setUri(uriOptional);
    }
    Optional<String> ivOptional = instance.getIv();
    if (ivOptional.isPresent()) {
      setIv(ivOptional);
    }
    Optional<String> keyFormatOptional = instance.getKeyFormat();
    if (keyFormatOptional.isPresent()) {
      setKeyFormat(keyFormatOptional);
    }
    Optional<String> keyFormatVersionsOptional = instance.getKeyFormatVersions();
    if (keyFormatVersionsOptional.isPresent()) {
      setKeyFormatVersions(keyFormatVersionsOptional);
    }
    return (SegmentKeyBuilder) this;
  }

  /**
   * Builds a new {@link SegmentKey SegmentKey}.
   * @return An immutable instance of SegmentKey
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public SegmentKey build() {
    // Fails when method was never set. The message then names it, for example "... not set
    // [method]".
    if (requiredMask != 0) throw new IllegalStateException(formatRequiredAttributesMessage());
    // The value captures the builder's fields at this moment. Later setter calls on the same
    // builder do not affect instances already built.
    return new SegmentKeyValue(this);
  }

  public final String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<String>();
    // Only unset required attributes are listed, so the list is empty when the mask is zero.
    if ((requiredMask & METHOD_FLAG) != 0) attributes.add("method");
    return "Cannot build SegmentKey, some of required attributes are not set " + attributes;
  }

  public static final class SegmentKeyValue implements SegmentKey {
    public final EncryptionMethod method;
    public final String uri;
    public final String iv;
    public final String keyFormat;
    public final String keyFormatVersions;

    /**
     * Fields are copied as they are, without checks. Values made through build() always have a
     * non-null method.
     */
    public SegmentKeyValue(AbstractSegmentKeyBuilder builder) {
      this.method = builder.method;
      this.uri = builder.uri;
      this.iv = builder.iv;
      this.keyFormat = builder.keyFormat;
      this.keyFormatVersions = builder.keyFormatVersions;
    }

    /**
     * @return The value of the {@code method} attribute
     */
    @Override
    public EncryptionMethod method() {
      return method;
    }

    /**
     * @return The value of the {@code uri} attribute
     */
    @Override
    public Optional<String> getUri() {
      return Optional.ofNullable(uri);
    }

    /**
     * @return The value of the {@code iv} attribute
     */
    @Override
    public Optional<String> getIv() {
      return Optional.ofNullable(iv);
    }

    /**
     * @return The value of the {@code keyFormat} attribute
     */
    @Override
    public Optional<String> getKeyFormat() {
      return Optional.ofNullable(keyFormat);
    }

    /**
     * @return The value of the {@code keyFormatVersions} attribute
     */
    @Override
    public Optional<String> getKeyFormatVersions() {
      return Optional.ofNullable(keyFormatVersions);
    }

    /**
     * This instance is equal to all instances of {@code SegmentKeyValue} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof SegmentKeyValue
          && equalTo((SegmentKeyValue) another);
    }

    public final boolean equalTo(SegmentKeyValue another) {
      // method is compared directly, so it must be non-null. The optional attributes may be null
      // and use the null-tolerant comparison.
      return method.equals(another.method)
          && Objects.equals(uri, another.uri)
          && Objects.equals(iv, another.iv)
          && Objects.equals(keyFormat, another.keyFormat)
          && Objects.equals(keyFormatVersions, another.keyFormatVersions);
    }

    /**
     * Computes a hash code from attributes: {@code method}, {@code uri}, {@code iv}, {@code keyFormat}, {@code keyFormatVersions}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // 177573 == 5381 * 33
      int h = method.hashCode() + 177573;
      // Each optional attribute is folded into h in a fixed order. Keep this order consistent with
      // equalTo so that equal values hash alike.
      h = HashUtils.combinedHash(uri, h << 5, h);
      h = HashUtils.combinedHash(iv, h << 5, h);
      h = HashUtils.combinedHash(keyFormat, h << 5, h);
      h = HashUtils.combinedHash(keyFormatVersions, h << 5, h);
      return h;
    }

    /**
     * Prints the immutable value {@code SegmentKey} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("SegmentKey{");
      builder.append("method=").append(method);
      // Absent optional attributes are left out entirely instead of being printed as null. Method
      // is always printed.
      if (uri != null) {
        builder.append(", ");
        builder.append("uri=").append(uri);
      }
      if (iv != null) {
        builder.append(", ");
        builder.append("iv=").append(iv);
      }
      if (keyFormat != null) {
        builder.append(", ");
        builder.append("keyFormat=").append(keyFormat);
      }
      if (keyFormatVersions != null) {
        builder.append(", ");
        builder.append("keyFormatVersions=").append(keyFormatVersions);
      }
      return builder.append("}").toString();
    }
  }
}
