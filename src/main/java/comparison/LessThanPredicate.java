/*
 * Predicate that accepts values strictly less than the stored bound.
 */
package comparison;

import java.util.function.Predicate;

public final class LessThanPredicate implements Predicate {
    public final Comparable bound;

    public LessThanPredicate(Comparable bound) {
        this.bound = bound;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Arguments pass as (bound, value), so a bound of 10 accepts 4 and rejects 10.
        return Comparisons.isLessThan(this.bound, (Comparable) obj);
    }
}
