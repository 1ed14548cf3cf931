package app.media.model;

import java.util.ArrayList;

/** Utility class to concatenate a string with a list, with {@code String.valueOf()} semantics. */
public final class StringConcatUtil {
  public static String concat(String a, ArrayList b) {
    // a must not be null. b is appended through String.valueOf, so an ArrayList prints as [x, y]
    // and a null list as "null".
    return new StringBuilder(a).append(b).toString();
  }
}
