/*
 * Contract for reading and editing a DataSource's tags; the two constants are the tags TagUtils
 * looks for in isProcessed and isFromError.
 */
package app.cast2;

import media.DataSource;

public interface TaggedSource {
    String TAG_PROCESSED = "processed";
    String TAG_FROM_ERROR = "from_error";
    boolean isProcessed(DataSource source);
    String[] getTags(DataSource source);
    String addTag(DataSource source, String tag);
    String removeTag(String tag, DataSource source);
    boolean containsTag(String[] tags, String tag);
    boolean isFromError(DataSource source);
}
