package app.media.model;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds instances of type {@link Channels Channels}. Initialize attributes and then invoke the
 * {@link #build()} method to create an immutable instance.
 * <p>
 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 * @see Channels
 */
public class ChannelsBuilderBase {
  public static final long COUNT_BIT = 0x1L;

  /**
   * Only count is required, so its bit starts set and setCount clears it.
   */
  public long missingAttributes = 0x1L;

  public int count;
  public List<String> objectCodingIdentifiers = new ArrayList<>();

  public ChannelsBuilderBase() {
    // The guard keeps the (Channels.ChannelsBuilder) casts in the setters valid.
    if (!(this instanceof Channels.ChannelsBuilder)) throw new UnsupportedOperationException("Use: new Channels.Builder()");
  }

  /**
   * Empty and one-element lists get a fresh empty or singleton list. With clone false, the
   * caller's list is wrapped, not copied: later changes to it show through, and an ArrayList is
   * trimmed in place.
   */
  public static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0:
      return Collections.emptyList();
    case 1:
      return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }

  /**
   * An empty Collection yields the immutable Collections.emptyList(), but every other input yields
   * a mutable ArrayList. When skipNulls is true, nulls are dropped before checkNulls can reject
   * them.
   */
  public static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) Objects.requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
  * Fill a builder with attribute values from the provided {@code Channels} instance.
  * @param instance The instance from which to copy values
  * @return {@code this} builder for use in a chained invocation
  */
  public final Channels.ChannelsBuilder copyFrom(Channels instance) {
    Objects.requireNonNull(instance, "instance");
    setCount(instance.count());
    // Identifiers are appended, not replaced, so copying into a builder that already has entries
    // keeps those entries first.
    addAllIdentifiers(instance.objectCodingIdentifiers());
    return (Channels.ChannelsBuilder) this;
  }

  /**
   * Initializes the value for the {@link Channels#count() count} attribute.
   * @param count The value for count 
   * @return {@code this} builder for use in a chained invocation
   */
  public Channels.ChannelsBuilder setCount(int count) {
    this.count = count;
    missingAttributes &= ~COUNT_BIT;
    return (Channels.ChannelsBuilder) this;
  }

  /**
   * Adds one element to {@link Channels#objectCodingIdentifiers() objectCodingIdentifiers} list.
   * @param element A objectCodingIdentifiers element
   * @return {@code this} builder for use in a chained invocation
   */
  public final Channels.ChannelsBuilder addIdentifier(String element) {
    objectCodingIdentifiers.add(Objects.requireNonNull(element, "objectCodingIdentifiers element"));
    return (Channels.ChannelsBuilder) this;
  }

  /**
   * Adds elements to {@link Channels#objectCodingIdentifiers() objectCodingIdentifiers} list.
   * @param elements An array of objectCodingIdentifiers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Channels.ChannelsBuilder addIdentifiers(String... elements) {
    for (String element : elements) {
      // Elements before a null one stay added when the null throws.
      objectCodingIdentifiers.add(Objects.requireNonNull(element, "objectCodingIdentifiers element"));
    }
    return (Channels.ChannelsBuilder) this;
  }


  /**
   * Sets or replaces all elements for {@link Channels#objectCodingIdentifiers() objectCodingIdentifiers} list.
   * @param elements An iterable of objectCodingIdentifiers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public Channels.ChannelsBuilder setIdentifiers(Iterable<String> elements) {
    // Clearing happens first, so a null element found later leaves the list holding only the
    // elements before it.
    objectCodingIdentifiers.clear();
    return addAllIdentifiers(elements);
  }

  /**
   * Adds elements to {@link Channels#objectCodingIdentifiers() objectCodingIdentifiers} list.
   * @param elements An iterable of objectCodingIdentifiers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Channels.ChannelsBuilder addAllIdentifiers(Iterable<String> elements) {
    for (String element : elements) {
      // A failing element leaves the earlier ones in the list.
      objectCodingIdentifiers.add(Objects.requireNonNull(element, "objectCodingIdentifiers element"));
    }
    return (Channels.ChannelsBuilder) this;
  }

  /**
   * Builds a new {@link Channels Channels}.
   * @return An immutable instance of Channels
   * @throws IllegalStateException if any required attributes are missing
   */
  public Channels build() {
    // An empty identifier list is allowed; only count must be set.
    if (missingAttributes != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    return new ChannelsBuilderBase.ChannelsValue(this);
  }

  public final String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((missingAttributes & COUNT_BIT) != 0) attributes.add("count");
    return "Cannot build Channels, some of required attributes are not set " + attributes;
  }

  /** An immutable implementation of {@link Channels Channels}. */
  public static final class ChannelsValue implements Channels {
    public final int count;
    public final List<String> objectCodingIdentifiers;

    public ChannelsValue(ChannelsBuilderBase builder) {
      this.count = builder.count;
      // clone is true so the value never shares the builder's mutable list.
      this.objectCodingIdentifiers = createUnmodifiableList(true, builder.objectCodingIdentifiers);
    }

    /**
    * @return The value of the {@code count} attribute
    */
    @Override
    public int count() {
      return count;
    }

    /**
    * @return The value of the {@code objectCodingIdentifiers} attribute
    */
    @Override
    public List<String> objectCodingIdentifiers() {
      return objectCodingIdentifiers;
    }

    /**
     * This instance is equal to all instances of {@code ChannelsValue} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ChannelsValue
          && equalTo((ChannelsValue) another);
    }

    public final boolean equalTo(ChannelsValue another) {
      // List equality is order-sensitive: the same identifiers in another order are not equal.
      return count == another.count
          && objectCodingIdentifiers.equals(another.objectCodingIdentifiers);
    }

    /**
     * Computes a hash code from attributes: {@code count}, {@code objectCodingIdentifiers}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // Same h * 33 + value scheme as ByteRange, wrapping on int overflow.
      h += (h << 5) + count;
      h += (h << 5) + objectCodingIdentifiers.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Channels} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("Channels{");
      builder.append("count=").append(count);
      builder.append(", ").append("objectCodingIdentifiers=").append(objectCodingIdentifiers);
      return builder.append("}").toString();
    }
  }
}
