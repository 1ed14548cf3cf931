/*
 * Holds one announcement read from JSON: a title, content, an optional extra button with text and
 * url, and an ignorable flag. Each @SerializedName also accepts one or more alternate key names on
 * input. hashCode folds those four values into one int, and hashCodeStr turns it into a string, so
 * two announcements with equal title, content and flag and the same button object give the same
 * string.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;

public class Announcement {
    @SerializedName(value = "content", alternate = {"announcementContent"})
    private String content;
    @SerializedName(value = "extraButton", alternate = {"announcementExtraButton"})
    private AnnouncementButton extraButton;

    @SerializedName(value = "ignorable", alternate = {"announcementIgnorable", "doNotShowAgain"})
    private boolean ignorable;
    @SerializedName(value = "title", alternate = {"announcementTitle"})
    private String title;

    public String getContent() {
        return content;
    }

    public AnnouncementButton getExtraButton() {
        return extraButton;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Starts from the title and multiplies by 31 before adding each later field. With both
        // strings null, no button and ignorable true, the steps give 0, 0, 0 and then 31*0+1 = 1,
        // so hashCodeStr returns "1".
        int result = (title != null ? title.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // AnnouncementButton declares no hashCode, so this term is Object's identity hash. Two
        // separately parsed buttons with the same text and url therefore add different values.
        result = 31 * result + (extraButton != null ? extraButton.hashCode() : 0);
        result = 31 * result + (ignorable ? 1 : 0);
        return result;
    }

    public String hashCodeStr() {
        return String.valueOf(hashCode());
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraButton(AnnouncementButton extraButton) {
        this.extraButton = extraButton;
    }

    public void setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class AnnouncementButton {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
