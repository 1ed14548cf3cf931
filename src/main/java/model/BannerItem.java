package model;

/**
 * EventBus event asking the main screen to check for an app update (MainActivity.onCheckUpdateEvent).
 */
public class BannerItem {

    public BannerItem() {
    }
}
