/*
 * Holds a fixed list of ten trailer video URLs for playback. The constructor fills the list in
 * field order, so each new instance gets its own list with the same ten entries.
 * getTestPlayUrlList hands out that list itself rather than a copy, so a caller that adds or
 * removes entries changes what later calls on the same instance return.
 */
package com.welrafen.constants;

import java.util.ArrayList;
import java.util.List;

public class TestPlayUrl {

    /**
     * 预告片的url
     */
    private String trailerUrl1 = "http://trailer.media.example/201903/iOkMqNAz/EgBVCOzdcT.mp4?auth_key=trailer";
    private String trailerUrl2 = "http://trailer.media.example/201903/rIOIwoAr/BDHhmsbLsg.mp4?auth_key=trailer";
    private String trailerUrl3 = "http://trailer.media.example/201901/SOZfVvfo/EBNMNBdySJ.mp4?auth_key=trailer";
    private String trailerUrl4 = "http://trailer.media.example/201901/tCGWVEuQ/WTKnYeoyqD.mp4?auth_key=trailer";
    private String trailerUrl5 = "http://trailer.media.example/201812/VwVjyQdV/QbHMAqQtya.mp4?auth_key=trailer";
    private String trailerUrl6 = "http://trailer.media.example/201811/fZToaOXW/KmRbEKecWJ.mp4?auth_key=trailer";
    private String trailerUrl7 = "http://trailer.media.example/201810/DdFqqMrs/moCyrYxCqA.mp4?auth_key=trailer";
    private String trailerUrl8 = "http://trailer.media.example/201809/IKeDJKvQ/tDykSvsGqJ.mp4?auth_key=trailer";
    private String trailerUrl9 = "http://trailer.media.example/201809/kRraUGdm/vcOVDtfjZp.mp4?auth_key=trailer";
    private String trailerUrl10 = "http://trailer.media.example/201812/PmYAWVJj/fuaQrOiKvP.mp4?auth_key=trailer";

    /**
     * Filled only by the constructor; the order of the additions sets each URL's index, from
     * trailerUrl1 at index 0 to trailerUrl10 at index 9.
     */
    private List<String> playUrlList = new ArrayList<>();

    public TestPlayUrl() {
        playUrlList.add(trailerUrl1);
        playUrlList.add(trailerUrl2);
        playUrlList.add(trailerUrl3);
        playUrlList.add(trailerUrl4);
        playUrlList.add(trailerUrl5);
        playUrlList.add(trailerUrl6);
        playUrlList.add(trailerUrl7);
        playUrlList.add(trailerUrl8);
        playUrlList.add(trailerUrl9);
        playUrlList.add(trailerUrl10);
    }

    public List<String> getTestPlayUrlList(){
        return playUrlList;
    }

}
