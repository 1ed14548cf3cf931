/*
 * Returns a reversed view of a list by delegating to Guava's Lists.reverse.
 */
package app.backup;

import java.util.List;

public final class ListUtils {

    public static List reverse(List list) {
        return com.google.common.collect.Lists.reverse(list);
    }
}
