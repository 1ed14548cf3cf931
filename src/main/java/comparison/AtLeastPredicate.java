/*
 * Predicate that accepts values greater than or equal to the stored bound.
 */
package comparison;

import java.util.function.Predicate;

public final class AtLeastPredicate implements Predicate {
    public final Comparable bound;

    public AtLeastPredicate(Comparable bound) {
        this.bound = bound;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Input that is not Comparable throws ClassCastException at this cast.
        return Comparisons.isAtLeast2(this.bound, (Comparable) obj);
    }
}
