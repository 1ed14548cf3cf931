/*
 * Predicate that accepts values strictly greater than the stored bound, through
 * Comparisons.isGreaterThan.
 */
package comparison;

import java.util.function.Predicate;

public final class GreaterThanPredicate implements Predicate {
    public final Comparable bound;

    public GreaterThanPredicate(Comparable bound) {
        this.bound = bound;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Input that is not Comparable throws ClassCastException at this cast.
        return Comparisons.isGreaterThan(this.bound, (Comparable) obj);
    }
}
