/*
 * Accepts a Character when it is a member of the Set captured at construction, as decided by that
 * set's contains.
 */
package app.hashids;

import java.util.Set;
import java.util.function.Predicate;

public final class CharSetPredicate implements Predicate<Character> {

    public final Set charSet;

    public CharSetPredicate(Set charSet) {
        this.charSet = charSet;
    }

    @Override
    public final boolean test(Character character) {
        return charSet.contains(character);
    }
}
