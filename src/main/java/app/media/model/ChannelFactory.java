package app.media.model;

public final class ChannelFactory {
  public static Channels.Builder builder() {
    return new Channels.Builder();
  }

  /**
   * Only the channel count is set before building.
   */
  public static Channels ofChannelCount(int count) {
    return new Channels.Builder()
        .setCount(count).build();
  }
}
