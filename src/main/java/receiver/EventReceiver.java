package receiver;

/**
 * A cover that stands back while another one (the ad cover, "ad_show") blocks the player.
 */
public interface EventReceiver {
    boolean isCoverBlocked();
}
