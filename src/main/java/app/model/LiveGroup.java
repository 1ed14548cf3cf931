/*
 * Holds a titled list of live channels, each with a name, picture and URL string, as Serializable
 * beans that can be written with Java object serialization.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class LiveGroup implements Serializable {
    /**
     * Declared as the List interface, so serializing a LiveGroup succeeds only if the list object
     * actually stored is itself Serializable, as ArrayList is.
     */
    private List<LiveChannel> list;
    private String title;

    public List<LiveChannel> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<LiveChannel> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class LiveChannel implements Serializable {
        private String liveName;
        private String livePic;
        private String liveUrl;

        public String getLiveName() {
            return liveName;
        }

        public String getLivePic() {
            return livePic;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setLivePic(String livePic) {
            this.livePic = livePic;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }
    }


}
