/*
 * Immutable range value with a length and optional offset, built through Range.Builder.
 */
package app.media.model;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public interface Range {
  long length();

  Optional<Long> getOffset();

  public static class Builder extends ByteRangeBuilderBase {
  }
}
