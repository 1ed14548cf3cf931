/*
 * Routes a media URL to the first registered extractor that claims it, and fans lifecycle calls
 * out to every extractor. The constructor registers three players in a fixed order, and
 * findExtractor walks that order, so an earlier player wins when several match. extract hands the
 * caller's callback to the chosen extractor before loading. Each Extractor keeps that callback and
 * an optional presenter task as plain fields.
 */
package app.extractor;

import java.util.ArrayList;
import java.util.List;

import app.player.BasePlayerPresenter;

import app.player3.DirectUrlPlayer;
import app.player3.JianPianPlayer;
import app.player3.TorrentPlayer;

public class ExtractorManager {
    /**
     * List order is the match priority used by findExtractor.
     */
    public final List<Extractor> extractors = new ArrayList<>();

    public ExtractorManager() {
        extractors.add(new JianPianPlayer(0));
        extractors.add(new TorrentPlayer());
        extractors.add(new DirectUrlPlayer(0));
    }
    public void releaseAll(){
        if (extractors==null){
            return;
        }
        for (Extractor extractor : extractors) {
            extractor.start();
        }
    }
    /**
     * Returns null when nothing matches; extract turns that into an onError call rather than
     * throwing.
     */
    public Extractor findExtractor(String url) {
        for (Extractor extractor : extractors) {
            if (extractor.matches(url)) {
                return extractor;
            }
        }
        return null;
    }

    public void extract(String url, ExtractorCallback callback) {
        Extractor extractor = findExtractor(url);
        if (extractor == null) {
            callback.onError("No extractor found for " + url);
            return;
        }
        // Set before loadUrl so that results produced during loading reach this callback. A later
        // extract that picks the same extractor replaces it.
        extractor.setCallback(callback);
        extractor.loadUrl(url);
    }

    public void start() {
        if (extractors==null){
            return;
        }
        for (Extractor extractor : extractors) {
            extractor.prepare();
        }
    }

    public void stop() {
        if (extractors==null){
            return;
        }
        for (Extractor extractor : extractors) {
            extractor.stop();
        }
    }

    public void pause() {
        if (extractors==null){
            return;
        }
        for (Extractor extractor : extractors) {
            extractor.pause();
        }
    }
    

    /**
     * Implemented by callers of extract. onError also receives the manager's own "No extractor
     * found" message.
     */
    public interface ExtractorCallback {
        void onResult(String media, String format);
        void onError(String error);
        void onStart();
    }

    
    public abstract static class Extractor {
        public abstract void prepare();
        public abstract void start();
        public abstract void stop();
        public abstract void pause();
        public abstract boolean matches(String url);
        public abstract void loadUrl(String url);
        /**
         * Overridable defaults; nothing in this class reads them.
         */
        public boolean isLive(){
            return false;
        }
        public boolean isEnabled(){
            return true;
        }
        public BasePlayerPresenter<?> task;
        public ExtractorCallback callback;
       
        /**
         * Unchecked cast: the caller chooses P, so a mismatch with the stored presenter only shows
         * up as a ClassCastException where the result is used.
         */
        public <P extends BasePlayerPresenter<P>> P getTask() {
            return (P) task;
        }
        public ExtractorCallback getCallback() {
            return callback;
        }
  
        public void setTask(BasePlayerPresenter<?> task) {
            this.task = task;
        }
    
        public void setCallback(ExtractorCallback callback) {
            this.callback = callback;
        }
       
      
    }
}
