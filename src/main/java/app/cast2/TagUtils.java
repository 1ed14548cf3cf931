/*
 * Keeps a source's tags as one "|"-joined string and gives the TaggedSource operations over it;
 * addTag and removeTag return a new joined string and do not write it back to the source. Tags are
 * compared by exact string equality.
 */
package app.cast2;

import android.text.TextUtils;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.DataSource;

public final class TagUtils {

    public static boolean isProcessed(TaggedSource tagged, DataSource source) {
        if (source == null) return false;
        String[] tags = tagged.getTags(source);
        return tagged.containsTag(tags, TaggedSource.TAG_PROCESSED);
    }

    public static String[] getTags(TaggedSource tagged, DataSource source) {
        if (source == null) return null;
        String tagStr = source.getTag();
        if (tagStr == null) return null;
        // split takes a regex, so the bar is escaped; e.g. "a|b" gives [a, b], and "" gives one
        // empty string.
        return tagStr.split("\\|");
    }

    public static String addTag(TaggedSource tagged, DataSource source, String tag) {
        if (source == null) return null;
        String[] existing = tagged.getTags(source);
        List<String> tags = existing != null
                ? new ArrayList<>(Arrays.asList(existing))
                : new ArrayList<>();
        // Drops one empty entry so that adding to an empty tag string yields "processed", not
        // "|processed"; an existing tag is not added twice.
        tags.remove("");
        if (!tags.contains(tag)) tags.add(tag);
        return TextUtils.join("|", tags);
    }

    public static String removeTag(TaggedSource tagged, String tag, DataSource source) {
        if (source == null) return null;
        String[] existing = tagged.getTags(source);
        List<String> tags = existing != null ?new ArrayList<>(Arrays.asList(existing)) : new ArrayList<>();
        // Only the first equal entry goes; "a|b|a" minus "a" gives "b|a".
        tags.remove(tag);
        return tags.isEmpty() ? "" : TextUtils.join("|", tags);
    }

    public static boolean containsTag(TaggedSource tagged, String[] tags, String tag) {
        if (tags != null) {
            for (String t : tags) {
                if (t.equals(tag)) return true;
            }
        }
        return false;
    }

    public static boolean isFromError(TaggedSource tagged, DataSource source) {
        if (source == null) return false;
        String[] tags = tagged.getTags(source);
        return tagged.containsTag(tags, TaggedSource.TAG_FROM_ERROR);
    }
}
