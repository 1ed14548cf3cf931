/*
 * Predicate that accepts values strictly between the two stored ends, whichever of lower and upper
 * is larger.
 */
package comparison;

import java.util.function.Predicate;

public final class OpenRangePredicate implements Predicate {
    public final Comparable lower;
    public final Comparable upper;

    public OpenRangePredicate(Comparable lower, Comparable upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Equal ends accept nothing, because both ends are excluded.
        return Comparisons.isBetweenExclusive(this.lower, this.upper, (Comparable) obj);
    }
}
