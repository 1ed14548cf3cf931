/*
 * Tests an index into the alphabet string, accepting it when the character at that position
 * belongs to the set captured at construction.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.Set;
import java.util.function.IntPredicate;

public final class AlphabetPredicate implements IntPredicate {

    public final Set charSet;
    public final String alphabet;

    public AlphabetPredicate(Set charSet, String alphabet) {
        this.charSet = charSet;
        this.alphabet = alphabet;
    }

    @Override
    public final boolean test(int it) {
        // charAt throws StringIndexOutOfBoundsException for indexes outside 0 to length minus one,
        // and the char is boxed to a Character before the lookup.
        return charSet.contains(alphabet.charAt(it));
    }
}
