/*
 * Predicate that accepts values between the two stored ends inclusive, whichever of lower and
 * upper is larger.
 */
package comparison;

import java.util.function.Predicate;

public final class ClosedRangePredicate implements Predicate {
    public final Comparable lower;
    public final Comparable upper;

    public ClosedRangePredicate(Comparable lower, Comparable upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Input that is not Comparable throws ClassCastException at this cast.
        return Comparisons.isBetween(this.lower, this.upper, (Comparable) obj);
    }
}
