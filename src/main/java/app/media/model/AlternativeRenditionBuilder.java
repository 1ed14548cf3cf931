package app.media.model;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for AlternativeRendition. Its fields are public, so writing them directly skips
 * the setters' null checks and the required-bit tracking.
 */
public class AlternativeRenditionBuilder {
  public AlternativeRenditionBuilder() {
    // Direct instantiation of this base class throws. Create builders with new
    // AlternativeRendition.Builder().
    if (!(this instanceof app.media.model.AlternativeRendition.Builder)) {
      throw new UnsupportedOperationException("Use: new AlternativeRendition.Builder()");
    }
  }

  public String assocLanguage;
  public String groupId;
  public List<String> characteristics = new ArrayList<String>();
  public app.media.model.Channels channels;
  public String stableRenditionId;
  /**
   * Holds one bit per required attribute still unset: 0x7 = type (0x1) | groupId (0x2) | name
   * (0x4). Each required setter clears its bit, and build() needs all three cleared.
   */
  public long initBits = 0x7;
  public Boolean defaultRendition;
  public Boolean autoSelect;
  public String name;
  public Boolean forced;
  public Observable type;
  public String language;
  public String inStreamId;
  public String uri;
  public static final long REQUIRED_TYPE_BIT = 0x1;
  public static final long REQUIRED_GROUP_ID_BIT = 0x2;
  public static final long REQUIRED_NAME_BIT = 0x4;
  /**
   * These static accessors read the raw fields. Unset optional attributes come back as null, not
   * as Optional.empty().
   */
  public static String getLanguage(AlternativeRenditionBuilder instance) {
    return instance.language;
  }
  public static List copyUnmodifiable(boolean copy, List elements) {
    return (List) unmodifiableList(copy, elements);
  }

  /**
   * Sizes 0 and 1 always get a fresh immutable list, whatever copy is. For larger lists,
   * copy=false only wraps the given list, so later changes to it show through. It also trims an
   * ArrayList's capacity in place.
   */
  public static <T> List<T> unmodifiableList(boolean copy, List<T> elements) {
    switch (elements.size()) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.singletonList(elements.get(0));
      default:
        if (copy) {
          return Collections.unmodifiableList(new ArrayList<T>(elements));
        }
        if (elements instanceof ArrayList) {
          ((ArrayList<?>) elements).trimToSize();
        }
        return Collections.unmodifiableList(elements);
    }
  }

  /**
   * skipNulls is checked first, so when both flags are set, nulls are dropped rather than
   * rejected. An empty Collection returns the immutable empty list. Every other input returns a
   * new modifiable ArrayList.
   */
  public static <T> List<T> copyElements(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    if (iterable instanceof Collection<?>) {
      if (((Collection<?>) iterable).size() == 0) {
        return Collections.emptyList();
      }
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) {
        element = Objects.requireNonNull(element, "element");
      }
      list.add(element);
    }
    return list;
  }

  public static String getUri(AlternativeRenditionBuilder instance) {
    return instance.uri;
  }

  public static Channels getChannels(AlternativeRenditionBuilder instance) {
    return instance.channels;
  }

  public static Boolean getForced(AlternativeRenditionBuilder instance) {
    return instance.forced;
  }

  public static String getInStreamId(AlternativeRenditionBuilder instance) {
    return instance.inStreamId;
  }

  public static List getCharacteristics(AlternativeRenditionBuilder instance) {
    return instance.characteristics;
  }

  public static Observable getType(AlternativeRenditionBuilder instance) {
    return instance.type;
  }

  public static String getGroupId(AlternativeRenditionBuilder instance) {
    return instance.groupId;
  }

  public static String getName(AlternativeRenditionBuilder instance) {
    return instance.name;
  }

  public static String getAssocLanguage(AlternativeRenditionBuilder instance) {
    return instance.assocLanguage;
  }

  public static String getStableRenditionId(AlternativeRenditionBuilder instance) {
    return instance.stableRenditionId;
  }

  public static Boolean getDefaultRendition(AlternativeRenditionBuilder instance) {
    return instance.defaultRendition;
  }

  public static Boolean getAutoSelect(AlternativeRenditionBuilder instance) {
    return instance.autoSelect;
  }

  /**
   * Fill a builder with attribute values from the provided {@code AlternativeRendition} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * Collection elements and entries will be added, not replaced.
   * @param instance The instance from which to copy values
   * @return A reference to this {@code Builder} object
   */
  public Builder from(AlternativeRendition instance) {
    // Required attributes are copied unconditionally. Their setters throw if instance returns null
    // for any of them.
    Objects.requireNonNull(instance, "instance");
    setType(instance.type());
    // Optional attributes are copied only when present, so an empty value keeps whatever this
    // builder already holds.
    Optional<String> uriOptional = instance.getUri();
    if (uriOptional.isPresent()) {
      setUri(uriOptional);
    }
    setGroupId(instance.getGroupId());
    Optional<String> languageOptional = instance.getLanguage();
    if (languageOptional.isPresent()) {
      setLanguage(languageOptional);
    }
    Optional<String> assocLanguageOptional = instance.getAssocLanguage();
    if (assocLanguageOptional.isPresent()) {
      setAssocLanguage(assocLanguageOptional);
    }
    setName(instance.name());
    Optional<String> stableRenditionIdOptional = instance.getStableRenditionId();
    if (stableRenditionIdOptional.isPresent()) {
      setStableRenditionId(stableRenditionIdOptional);
    }
    Optional<Boolean> defaultRenditionOptional = instance.getDefaultRendition();
    if (defaultRenditionOptional.isPresent()) {
      setDefaultRendition(defaultRenditionOptional);
    }
    Optional<Boolean> autoSelectOptional = instance.getAutoSelect();
    if (autoSelectOptional.isPresent()) {
      setAutoSelect(autoSelectOptional);
    }
    Optional<Boolean> forcedOptional = instance.getForced();
    if (forcedOptional.isPresent()) {
      setForced(forcedOptional);
    }
    Optional<String> inStreamIdOptional = instance.getInStreamId();
    if (inStreamIdOptional.isPresent()) {
      setInStreamId(inStreamIdOptional);
    }
    // Appends rather than replaces. Calling from() twice with the same instance duplicates every
    // characteristic.
    addAllCharacteristics(instance.characteristics());
    Optional<app.media.model.Channels> channelsOptional = instance.getChannels();
    if (channelsOptional.isPresent()) {
      setChannels(channelsOptional);
    }
    return (Builder) this;
  }

  /**
   * Lists the unset required attributes in a fixed order. Example: with only type set, initBits is
   * 0x6 and the message ends with "[groupId, name]".
   */
  public final String formatMissingAttributes() {
    ArrayList<String> builder = new ArrayList<String>();
    if ((initBits & REQUIRED_TYPE_BIT) != 0) builder.add("type");
    if ((initBits & REQUIRED_GROUP_ID_BIT) != 0) builder.add("groupId");
    if ((initBits & REQUIRED_NAME_BIT) != 0) builder.add("name");
    return StringConcatUtil.concat("Cannot build AlternativeRendition, some of required attributes are not set ", builder);
  }

  /**
   * type (required) Sets or replaces the value for {@link AlternativeRendition#type() type} attribute.
   * @param type The value for type 
   * @return A reference to this Builder
   */
  public Builder setType(Observable type) {
    this.type = Objects.requireNonNull(type, "type");
    // Setting type again is harmless, since the bit stays cleared.
    initBits &= ~REQUIRED_TYPE_BIT;
    return (Builder) this;
  }

  /**
   * uri  Sets or replaces the value for {@link AlternativeRendition#getUri() uri} attribute.
   * @param uri The value for uri 
   * @return A reference to this Builder
   */
  public Builder setUri(String uri) {
    this.uri = (String) Objects.requireNonNull(uri, "uri");
    return (Builder) this;
  }

  /**
   * uri  Sets or replaces the value for {@link AlternativeRendition#getUri() uri} attribute.
   * An alias for {@link #setUri(String)} to initialize optional attribute.
   * @param uri The value for uri 
   * @return A reference to this Builder
   */
  public final Builder setUri(Optional<String> uri)  {
    // Unlike from(), an empty Optional here clears a previously set uri back to null. The other
    // Optional overloads behave the same way.
    this.uri = uri.orElse(null);
    return (Builder) this;
  }

  /**
   * groupId (required) Sets or replaces the value for {@link AlternativeRendition#getGroupId() groupId} attribute.
   * @param groupId The value for groupId 
   * @return A reference to this Builder
   */
  public Builder setGroupId(String groupId) {
    this.groupId = (String) Objects.requireNonNull(groupId, "groupId");
    initBits &= ~REQUIRED_GROUP_ID_BIT;
    return (Builder) this;
  }

  /**
   * language  Sets or replaces the value for {@link AlternativeRendition#getLanguage() language} attribute.
   * @param language The value for language 
   * @return A reference to this Builder
   */
  public Builder setLanguage(String language) {
    this.language = (String) Objects.requireNonNull(language, "language");
    return (Builder) this;
  }

  /**
   * language  Sets or replaces the value for {@link AlternativeRendition#getLanguage() language} attribute.
   * An alias for {@link #setLanguage(String)} to initialize optional attribute.
   * @param language The value for language 
   * @return A reference to this Builder
   */
  public final Builder setLanguage(Optional<String> language)  {
    this.language = language.orElse(null);
    return (Builder) this;
  }

  /**
   * assocLanguage  Sets or replaces the value for {@link AlternativeRendition#getAssocLanguage() assocLanguage} attribute.
   * @param assocLanguage The value for assocLanguage 
   * @return A reference to this Builder
   */
  public Builder setAssocLanguage(String assocLanguage) {
    this.assocLanguage = (String) Objects.requireNonNull(assocLanguage, "assocLanguage");
    return (Builder) this;
  }

  /**
   * assocLanguage  Sets or replaces the value for {@link AlternativeRendition#getAssocLanguage() assocLanguage} attribute.
   * An alias for {@link #setAssocLanguage(String)} to initialize optional attribute.
   * @param assocLanguage The value for assocLanguage 
   * @return A reference to this Builder
   */
  public final Builder setAssocLanguage(Optional<String> assocLanguage)  {
    this.assocLanguage = assocLanguage.orElse(null);
    return (Builder) this;
  }

  /**
   * name (required) Sets or replaces the value for {@link AlternativeRendition#name() name} attribute.
   * @param name The value for name 
   * @return A reference to this Builder
   */
  public Builder setName(String name) {
    this.name = (String) Objects.requireNonNull(name, "name");
    initBits &= ~REQUIRED_NAME_BIT;
    return (Builder) this;
  }

  /**
   * stableRenditionId  Sets or replaces the value for {@link AlternativeRendition#getStableRenditionId() stableRenditionId} attribute.
   * @param stableRenditionId The value for stableRenditionId 
   * @return A reference to this Builder
   */
  public Builder setStableRenditionId(String stableRenditionId) {
    this.stableRenditionId = (String) Objects.requireNonNull(stableRenditionId, "stableRenditionId");
    return (Builder) this;
  }

  /**
   * stableRenditionId  Sets or replaces the value for {@link AlternativeRendition#getStableRenditionId() stableRenditionId} attribute.
   * An alias for {@link #setStableRenditionId(String)} to initialize optional attribute.
   * @param stableRenditionId The value for stableRenditionId 
   * @return A reference to this Builder
   */
  public final Builder setStableRenditionId(Optional<String> stableRenditionId)  {
    this.stableRenditionId = stableRenditionId.orElse(null);
    return (Builder) this;
  }

  /**
   * defaultRendition  Sets or replaces the value for {@link AlternativeRendition#getDefaultRendition() defaultRendition} attribute.
   * @param defaultRendition The value for defaultRendition 
   * @return A reference to this Builder
   */
  public Builder setDefaultRendition(boolean defaultRendition) {
    // The value is autoboxed. To reset it to null, use the Optional overload with an empty value.
    this.defaultRendition = defaultRendition;
    return (Builder) this;
  }

  /**
   * defaultRendition  Sets or replaces the value for {@link AlternativeRendition#getDefaultRendition() defaultRendition} attribute.
   * An alias for {@link #setDefaultRendition(boolean)} to initialize optional attribute.
   * @param defaultRendition The value for defaultRendition 
   * @return A reference to this Builder
   */
  public final Builder setDefaultRendition(Optional<Boolean> defaultRendition)  {
    this.defaultRendition = defaultRendition.orElse(null);
    return (Builder) this;
  }

  /**
   * autoSelect  Sets or replaces the value for {@link AlternativeRendition#getAutoSelect() autoSelect} attribute.
   * @param autoSelect The value for autoSelect 
   * @return A reference to this Builder
   */
  public Builder setAutoSelect(boolean autoSelect) {
    this.autoSelect = autoSelect;
    return (Builder) this;
  }

  /**
   * autoSelect  Sets or replaces the value for {@link AlternativeRendition#getAutoSelect() autoSelect} attribute.
   * An alias for {@link #setAutoSelect(boolean)} to initialize optional attribute.
   * @param autoSelect The value for autoSelect 
   * @return A reference to this Builder
   */
  public final Builder setAutoSelect(Optional<Boolean> autoSelect)  {
    this.autoSelect = autoSelect.orElse(null);
    return (Builder) this;
  }

  /**
   * forced  Sets or replaces the value for {@link AlternativeRendition#getForced() forced} attribute.
   * @param forced The value for forced 
   * @return A reference to this Builder
   */
  public Builder setForced(boolean forced) {
    this.forced = forced;
    return (Builder) this;
  }

  /**
   * forced  Sets or replaces the value for {@link AlternativeRendition#getForced() forced} attribute.
   * An alias for {@link #setForced(boolean)} to initialize optional attribute.
   * @param forced The value for forced 
   * @return A reference to this Builder
   */
  public final Builder setForced(Optional<Boolean> forced)  {
    this.forced = forced.orElse(null);
    return (Builder) this;
  }

  /**
   * inStreamId  Sets or replaces the value for {@link AlternativeRendition#getInStreamId() inStreamId} attribute.
   * @param inStreamId The value for inStreamId 
   * @return A reference to this Builder
   */
  public Builder setInStreamId(String inStreamId) {
    this.inStreamId = (String) Objects.requireNonNull(inStreamId, "inStreamId");
    return (Builder) this;
  }

  /**
   * inStreamId  Sets or replaces the value for {@link AlternativeRendition#getInStreamId() inStreamId} attribute.
   * An alias for {@link #setInStreamId(String)} to initialize optional attribute.
   * @param inStreamId The value for inStreamId 
   * @return A reference to this Builder
   */
  public final Builder setInStreamId(Optional<String> inStreamId)  {
    this.inStreamId = inStreamId.orElse(null);
    return (Builder) this;
  }

  /**
   * Adds one element to {@link AlternativeRendition#characteristics() characteristics} list.
   * @param element A characteristics element
   * @return this {@code Builder} object
   */
  public final Builder addCharacteristic(String element) {
    this.characteristics.add(Objects.requireNonNull(element, "characteristics element"));
    return (Builder) this;
  }

  /**
   * Adds elements to {@link AlternativeRendition#characteristics() characteristics} list.
   * @param elements An array of characteristics elements
   * @return this {@code Builder} object
   */
  public final Builder addCharacteristics(String... elements) {
    // A null element throws only after the earlier elements were added, so the list is left partly
    // extended.
    for (String element : elements) {
      this.characteristics.add(Objects.requireNonNull(element, "characteristics element"));
    }
    return (Builder) this;
  }

  /**
   * Sets or replaces all elements for {@link AlternativeRendition#characteristics() characteristics} list.
   * @param elements An iterable of characteristics elements
   * @return this {@code Builder} object
   */
  public Builder replaceCharacteristics(Iterable<String> elements) {
    // The list is cleared before adding. Passing this builder's own characteristics list therefore
    // leaves it empty.
    this.characteristics.clear();
    return this.addAllCharacteristics(elements);
  }

  /**
   * Adds elements to {@link AlternativeRendition#characteristics() characteristics} list.
   * @param elements An iterable of characteristics elements
   * @return this {@code Builder} object
   */
  public final Builder addAllCharacteristics(Iterable<String> elements) {
    // A null element throws after the earlier elements were already added, as in
    // addCharacteristics.
    for (String element : elements) {
      this.characteristics.add(Objects.requireNonNull(element, "characteristics element"));
    }
    return (Builder) this;
  }

  /**
   * channels  Sets or replaces the value for {@link AlternativeRendition#getChannels() channels} attribute.
   * @param channels The value for channels 
   * @return A reference to this Builder
   */
  public Builder setChannels(app.media.model.Channels channels) {
    this.channels = (app.media.model.Channels) Objects.requireNonNull(channels, "channels");
    return (Builder) this;
  }

  /**
   * channels  Sets or replaces the value for {@link AlternativeRendition#getChannels() channels} attribute.
   * An alias for {@link #setChannels(app.media.model.Channels)} to initialize optional attribute.
   * @param channels The value for channels 
   * @return A reference to this Builder
   */
  public final Builder setChannels(Optional<? extends app.media.model.Channels> channels)  {
    // Accepts an Optional of any Channels subtype. An empty value clears the field.
    this.channels = channels.orElse(null);
    return (Builder) this;
  }

  /**
   * Builds a new {@link AlternativeRendition AlternativeRendition}.
   * @return An immutable instance of AlternativeRendition
   * @throws IllegalStateException if any required attributes are missing
   */
  public AlternativeRendition build() {
    // A nonzero value means at least one of type, groupId or name was never set.
    if (initBits != 0) {
      throw new IllegalStateException(formatMissingAttributes());
    }
    // The instance copies characteristics, so this builder can be changed or reused afterwards
    // without altering it.
    return new ImmutableAlternativeRendition(this);
  }

  /**
   * Immutable implementation of {@link AlternativeRendition}.
   */
  public static final class ImmutableAlternativeRendition implements AlternativeRendition {
    public final String assocLanguage;
    public final String groupId;
    public final List<String> characteristics;
    public final app.media.model.Channels channels;
    public final String stableRenditionId;
    public final Boolean defaultRendition;
    public final Boolean autoSelect;
    public final String name;
    public final Boolean forced;
    public final Observable type;
    public final String language;
    public final String inStreamId;
    public final String uri;

    // The token only tells this overload apart; its value is not used.
    public ImmutableAlternativeRendition(AlternativeRenditionBuilder builder, BuilderToken token) {
      this(builder);
    }

    /**
     * There is no initBits check here. Only build() guarantees that type, groupId and name are
     * non-null. All fields except characteristics are shared by reference.
     */
    public ImmutableAlternativeRendition(AlternativeRenditionBuilder builder) {
      this.assocLanguage = builder.assocLanguage;
      this.groupId = builder.groupId;
      // copy=true detaches the list from the builder's mutable ArrayList.
      this.characteristics = AlternativeRenditionBuilder.unmodifiableList(true, builder.characteristics);
      this.channels = builder.channels;
      this.stableRenditionId = builder.stableRenditionId;
      this.defaultRendition = builder.defaultRendition;
      this.autoSelect = builder.autoSelect;
      this.name = builder.name;
      this.forced = builder.forced;
      this.type = builder.type;
      this.language = builder.language;
      this.inStreamId = builder.inStreamId;
      this.uri = builder.uri;
    }

    @Override
    public Observable type() {
      return type;
    }

    @Override
    public Optional<String> getUri() {
      return Optional.ofNullable(uri);
    }

    @Override
    public String getGroupId() {
      return groupId;
    }

    @Override
    public Optional<String> getLanguage() {
      return Optional.ofNullable(language);
    }

    @Override
    public Optional<String> getAssocLanguage() {
      return Optional.ofNullable(assocLanguage);
    }

    @Override
    public String name() {
      return name;
    }

    @Override
    public Optional<String> getStableRenditionId() {
      return Optional.ofNullable(stableRenditionId);
    }

    @Override
    public Optional<Boolean> getDefaultRendition() {
      return Optional.ofNullable(defaultRendition);
    }

    @Override
    public Optional<Boolean> getAutoSelect() {
      return Optional.ofNullable(autoSelect);
    }

    @Override
    public Optional<Boolean> getForced() {
      return Optional.ofNullable(forced);
    }

    @Override
    public Optional<String> getInStreamId() {
      return Optional.ofNullable(inStreamId);
    }

    @Override
    public List<String> characteristics() {
      return characteristics;
    }

    @Override
    public Optional<app.media.model.Channels> getChannels() {
      return Optional.ofNullable(channels);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableAlternativeRendition} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      // Only other ImmutableAlternativeRendition instances can be equal, never other
      // implementations of the interface.
      if (this == another) return true;
      return another instanceof ImmutableAlternativeRendition
          && equalTo((ImmutableAlternativeRendition) another);
    }

    public final boolean equalTo(ImmutableAlternativeRendition another) {
      // Required fields call equals() directly, because build() ensures they are non-null.
      // Optional fields go through null-safe Objects.equals.
      return type.equals(another.type)
          && Objects.equals(uri, another.uri)
          && groupId.equals(another.groupId)
          && Objects.equals(language, another.language)
          && Objects.equals(assocLanguage, another.assocLanguage)
          && name.equals(another.name)
          && Objects.equals(stableRenditionId, another.stableRenditionId)
          && Objects.equals(defaultRendition, another.defaultRendition)
          && Objects.equals(autoSelect, another.autoSelect)
          && Objects.equals(forced, another.forced)
          && Objects.equals(inStreamId, another.inStreamId)
          && characteristics.equals(another.characteristics)
          && Objects.equals(channels, another.channels);
    }

    /**
     * Computes a hash code from attributes: {@code type}, {@code uri}, {@code groupId}, {@code language}, {@code assocLanguage}, {@code name}, {@code stableRenditionId}, {@code defaultRendition}, {@code autoSelect}, {@code forced}, {@code inStreamId}, {@code characteristics}, {@code channels}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = h * 33 + x, and int overflow wraps. Example: the first step gives
      // 5381 * 33 + type.hashCode() = 177573 + type.hashCode(). Reordering the attributes changes
      // every hash value.
      int h = 5381;
      h += (h << 5) + type.hashCode();
      h += (h << 5) + java.util.Objects.hashCode(uri);
      h += (h << 5) + groupId.hashCode();
      h += (h << 5) + java.util.Objects.hashCode(language);
      h += (h << 5) + java.util.Objects.hashCode(assocLanguage);
      h += (h << 5) + name.hashCode();
      h += (h << 5) + java.util.Objects.hashCode(stableRenditionId);
      h += (h << 5) + Objects.hashCode(defaultRendition);
      h += (h << 5) + Objects.hashCode(autoSelect);
      h += (h << 5) + Objects.hashCode(forced);
      h += (h << 5) + java.util.Objects.hashCode(inStreamId);
      h += (h << 5) + characteristics.hashCode();
      h += (h << 5) + java.util.Objects.hashCode(channels);
      return h;
    }

    /**
     * Prints the immutable value {@code AlternativeRendition} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("AlternativeRendition{");
      builder.append("type=").append(type);
      // Unset optional attributes are left out. Required attributes and characteristics are always
      // printed, even when the list is empty.
      if (uri != null) {
        builder.append(", ").append("uri=").append(uri);
      }
      builder.append(", ").append("groupId=").append(groupId);
      if (language != null) {
        builder.append(", ").append("language=").append(language);
      }
      if (assocLanguage != null) {
        builder.append(", ").append("assocLanguage=").append(assocLanguage);
      }
      builder.append(", ").append("name=").append(name);
      if (stableRenditionId != null) {
        builder.append(", ").append("stableRenditionId=").append(stableRenditionId);
      }
      if (defaultRendition != null) {
        builder.append(", ").append("defaultRendition=").append(defaultRendition);
      }
      if (autoSelect != null) {
        builder.append(", ").append("autoSelect=").append(autoSelect);
      }
      if (forced != null) {
        builder.append(", ").append("forced=").append(forced);
      }
      if (inStreamId != null) {
        builder.append(", ").append("inStreamId=").append(inStreamId);
      }
      builder.append(", ").append("characteristics=").append(characteristics);
      if (channels != null) {
        builder.append(", ").append("channels=").append(channels);
      }
      return builder.append("}").toString();
    }
  }
}
