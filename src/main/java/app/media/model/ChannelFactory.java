/*
 * Creates builders and values for the m3u8 library's Channels type, here from a channel count
 * alone.
 */
package app.media.model;

import io.lindstrom.m3u8.model.Channels;

public final class ChannelFactory {
  public static Channels.Builder builder() {
    return new Channels.Builder();
  }

  public static Channels ofChannelCount(int count) {
    return new Channels.Builder()
        .count(count).build();
  }
}
