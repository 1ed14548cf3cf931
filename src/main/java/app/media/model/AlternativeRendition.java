/*
 * Declares an immutable alternative-rendition value with type, group id and name plus optional
 * fields and a characteristics list. Instances come from the nested Builder.
 */
package app.media.model;

import java.util.Optional;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface AlternativeRendition {
  Observable type();

  String getGroupId();

  String name();

  Optional<String> getUri();

  Optional<String> getLanguage();

  Optional<String> getAssocLanguage();

  Optional<String> getStableRenditionId();

  Optional<Boolean> getDefaultRendition();

  Optional<Boolean> getAutoSelect();

  Optional<Boolean> getForced();

  Optional<String> getInStreamId();

  List<String> characteristics();

  Optional<app.media.model.Channels> getChannels();

  /**
   * The builder's constructor throws for any other subclass, so create it with new
   * AlternativeRendition.Builder().
   */
  public static class Builder extends AlternativeRenditionBuilder {
  }
}
