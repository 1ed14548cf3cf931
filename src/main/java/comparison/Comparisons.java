/*
 * Builds ordering checks on Comparable.compareTo. The nested Bound wraps the value being tested.
 * The static methods take raw Comparables as (bound, value) or (first, second, value) and wrap the
 * value in a Bound. The factory methods return Predicate objects whose test calls back into those
 * static methods. Static range checks accept their two ends in either order, and several static
 * methods are plain aliases of others.
 */
package comparison;

import java.util.function.Predicate;

public class Comparisons {

    // Compares a fixed value against other values.
    public static class Bound<A extends Comparable<A>> {
        public final A value;

        public Bound(A value) {
            this.value = value;
        }

        public boolean isLessThan(A other) {
            // Every Bound check reads the sign of value.compareTo(other), so a null value throws
            // NullPointerException.
            return this.value.compareTo(other) < 0;
        }

        public boolean isGreaterThan(A other) {
            return this.value.compareTo(other) > 0;
        }

        public boolean isEqualTo(A other) {
            return this.value.compareTo(other) == 0;
        }

        public boolean isAtLeast(A other) {
            return this.value.compareTo(other) >= 0;
        }

        public boolean isAtMost(A other) {
            return this.value.compareTo(other) <= 0;
        }

        public final boolean isInOpenRange(A low, A high) {
            return isGreaterThan(low) && isLessThan(high);
        }

        public final boolean isWithinBounds(A low, A high) {
            // Needs low first: with value 5, isWithinBounds(2, 8) is true but isWithinBounds(8, 2)
            // is false.
            return isAtLeast(low) && isAtMost(high);
        }

        // The two ends may be given in either order.
        public boolean isBetween(A first, A second) {
            // Example: value 5 with ends 8 and 2 fails the first order and passes the second.
            // Equal ends 3 and 3 accept only 3.
            return isWithinBounds(first, second) || isWithinBounds(second, first);
        }

        // The two ends may be given in either order.
        public boolean isStrictlyBetween(A first, A second) {
            // Both ends are excluded, so equal ends such as 3 and 3 accept nothing.
            return isInOpenRange(first, second) || isInOpenRange(second, first);
        }
    }

    public static <A extends Comparable<A>> Bound<A> bound(A value) {
        return new Bound<>(value);
    }

    public static boolean isLessThan(Comparable bound, Comparable value) {
        // The value is the receiver, so this is true when value is below bound: bound 10 with
        // value 4 gives true.
        return bound(value).isLessThan(bound);
    }

    public static <A extends Comparable<A>> Predicate<A> lessThan(A bound) {
        // The raw predicate becomes Predicate<A> through an unchecked conversion.
        return new LessThanPredicate(bound);
    }

    public static boolean isGreaterThan(Comparable bound, Comparable value) {
        return bound(value).isGreaterThan(bound);
    }

    public static <A extends Comparable<A>> Predicate<A> greaterThan(A bound) {
        return new GreaterThanPredicate(bound);
    }

    public static boolean isAtLeast2(Comparable bound, Comparable value) {
        // True when value is greater than or equal to bound.
        return bound(value).isAtLeast(bound);
    }

    public static <A extends Comparable<A>> Predicate<A> atLeast(A bound) {
        return new AtLeastPredicate(bound);
    }

    public static boolean isAtMost(Comparable bound, Comparable value) {
        return bound(value).isAtMost(bound);
    }

    public static <A extends Comparable<A>> Predicate<A> atMost(A bound) {
        return new AtMostPredicate(bound);
    }

    public static boolean isBetweenExclusive(Comparable first, Comparable second, Comparable value) {
        return bound(value).isStrictlyBetween(first, second);
    }

    public static <A extends Comparable<A>> Predicate<A> openRange(A first, A second) {
        return new OpenRangePredicate(first, second);
    }

    public static boolean isBetween(Comparable first, Comparable second, Comparable value) {
        return bound(value).isBetween(first, second);
    }

    public static <A extends Comparable<A>> Predicate<A> closedRange(A first, A second) {
        return new ClosedRangePredicate(first, second);
    }

    public static boolean isBelow(Comparable bound, Comparable value) {
        // isBelow, isAbove, isAtLeast and isNotAbove only forward to the matching comparisons
        // above, with the same argument order.
        return isLessThan(bound, value);
    }

    public static boolean isAbove(Comparable bound, Comparable value) {
        return isGreaterThan(bound, value);
    }

    public static boolean isAtLeast(Comparable bound, Comparable value) {
        return isAtLeast2(bound, value);
    }

    public static boolean isNotAbove(Comparable bound, Comparable value) {
        return isAtMost(bound, value);
    }

    public static boolean isWithinBounds(Comparable first, Comparable second, Comparable value) {
        // Unlike Bound.isWithinBounds, this static alias accepts the two ends in either order.
        return isBetween(first, second, value);
    }

    public static boolean isStrictlyBetween(Comparable first, Comparable second, Comparable value) {
        return isBetweenExclusive(first, second, value);
    }
}
