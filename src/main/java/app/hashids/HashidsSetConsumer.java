/*
 * Adapts Hashids.OooO to an IntConsumer, forwarding each int along with an alphabet array and two
 * sets captured at construction as references.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.Set;
import java.util.function.IntConsumer;

public final class HashidsSetConsumer implements IntConsumer {

    public final char[] alphabet;
    public final Set guardSet;
    public final Set separatorSet;

    public HashidsSetConsumer(char[] alphabet, Set guardSet, Set separatorSet) {
        this.alphabet = alphabet;
        this.guardSet = guardSet;
        this.separatorSet = separatorSet;
    }

    @Override
    public final void accept(int value) {
        // The alphabet goes first, then guardSet, then separatorSet, with the int last.
        Hashids.OooO(alphabet, guardSet, separatorSet, value);
    }
}
