package com.google.common.collect;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.annotations.GwtCompatible;

import java.util.Comparator;
import java.util.SortedSet;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public final class k0 {

  /** Returns the comparator of a sorted set, or the natural ordering if it has none. */
  public static <E> Comparator<? super E> OooO00o(SortedSet<E> sortedSet) {
    Comparator<? super E> comparator = sortedSet.comparator();
    // A null comparator means natural ordering, so f.natural() stands in for it.
    return comparator == null ? f.natural() : comparator;
  }

  /**
   * Returns true if the values are a {@link SortedSet} or a {@code j0} whose comparator equals the
   * given one.
   */
  public static boolean OooO0O0(Comparator<?> comparator, Iterable<?> otherNonnullSortedValues) {
    // Both arguments must be non-null, or NullPointerException is thrown.
    checkNotNull(comparator);
    checkNotNull(otherNonnullSortedValues);
    Comparator otherComparator;
    if (otherNonnullSortedValues instanceof SortedSet) {
      otherComparator = OooO00o((SortedSet) otherNonnullSortedValues);
    } else if (otherNonnullSortedValues instanceof j0) {
      otherComparator = ((j0) otherNonnullSortedValues).comparator();
    } else {
      // Other iterables never match, even if their contents happen to be ordered.
      return false;
    }
    // Equality, not identity: a set with no comparator matches only a comparator equal to
    // f.natural().
    return comparator.equals(otherComparator);
  }
}
