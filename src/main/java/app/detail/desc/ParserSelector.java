/*
 * Holds the parser choices for a video: the list of ParserConfig entries, the one currently
 * selected, a checked flag per parser, and the callbacks a view can fire on select, clear and item
 * click. The list comes either from all stored parsers or from a MovieShelf's subscription, and
 * setParsers can replace it later. reset drops the selection and the checked flags but keeps the
 * list and the listeners. The class only stores this state and never calls its own listeners.
 */
package app.detail.desc;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.parse.ParseRuleLoader;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.rule.bean.MovieShelf;

import app.movie.source.VideoSource;

import java.util.HashMap;
import java.util.List;

public class ParserSelector {

    public ParserConfig selectedParser;
    public VideoSource itemClickListener;
    public OnParserSelectListener parserSelectListener;
    public OnClearListener clearListener;
    public List<ParserConfig> parsers;
    /**
     * Keyed by ParserConfig, so lookups depend on that class's equals and hashCode. The map is
     * final, so every caller shares the one map that reset empties in place.
     */
    public final HashMap<ParserConfig, Boolean> checkedMap = new HashMap<>();

    public ParserSelector() {
        // Loads every stored parser; the MovieShelf constructor narrows the list to that source's
        // subscription.
        parsers = ParserRepository.getAllParsers();
    }

    public ParserSelector(MovieShelf source) {
        // A null source throws here, because getSubscription is called on it.
        parsers = ParseRuleLoader.fromSubscription(source.getSubscription());
    }

    /**
     * Swaps the list only; selectedParser and checkedMap keep entries from the old list until
     * reset is called.
     */
    public void setParsers(List<ParserConfig> parsers) {
        this.parsers = parsers;
    }

    public ParserConfig getSelectedParser() {
        return selectedParser;
    }

    public OnParserSelectListener getParserSelectListener() {
        return parserSelectListener;
    }

    public List<ParserConfig> getParsers() {
        return parsers;
    }

    public HashMap<ParserConfig, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public VideoSource getItemClickListener() {
        return itemClickListener;
    }

    public OnClearListener getClearListener() {
        return clearListener;
    }

    public void reset() {
        this.selectedParser = null;
        this.checkedMap.clear();
    }

    public void setOnSelectParserClickListener(OnParserSelectListener listener) {
        this.parserSelectListener = listener;
    }

    public void setSelectedParser(ParserConfig parser) {
        this.selectedParser = parser;
    }

    public void setClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    public void setItemClickListener(VideoSource listener) {
        this.itemClickListener = listener;
    }

    public interface OnParserSelectListener {

        void onSelect(VideoSource source, ParserConfig parser);

    }

    public interface OnClearListener {

        void onClear();

    }

}
