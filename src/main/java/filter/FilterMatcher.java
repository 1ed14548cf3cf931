/*
 * Predicate that accepts or rejects a caption together with a string pair.
 */
package filter;

import android.util.Pair;

public interface FilterMatcher {
    boolean accept(String caption, Pair<String, String> value);
}
