/*
 * Predicate that accepts values less than or equal to the stored bound.
 */
package comparison;

import java.util.function.Predicate;

public final class AtMostPredicate implements Predicate {
    public final Comparable bound;

    public AtMostPredicate(Comparable bound) {
        this.bound = bound;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A bound of 10 accepts 10 and 3 but rejects 11.
        return Comparisons.isAtMost(this.bound, (Comparable) obj);
    }
}
