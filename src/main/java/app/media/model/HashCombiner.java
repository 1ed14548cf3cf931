package app.media.model;

import java.util.List;

/** Adds a list's hash code to two partial hash values. */
public final class HashCombiner {
  /**
   * This is a plain int sum that wraps on overflow, and a must not be null. Example: seed 1, list
   * hash 2 and b 3 give 6.
   */
  public static int combine(List a, int seed, int b) {
    return seed + a.hashCode() + b;
  }
}
