package app.category.douban;

import java.util.Collections;

import java.util.List;

/**
 * Wraps the argument in a one-element list.
 */
public final class ObjectToListC {
    public static List toList(Object object) {
        return Collections.singletonList(object);
    }
}
