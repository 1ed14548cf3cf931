/*
 * Hands out a fresh builder for the m3u8 library's AlternativeRendition type.
 */
package app.media.model;

import io.lindstrom.m3u8.model.AlternativeRendition;

public final class AlternativeRenditionFactory {
  public static AlternativeRendition.Builder newBuilder() {
    return new AlternativeRendition.Builder();
  }
}
