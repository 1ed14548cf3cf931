/*
 * Wraps the static Hashids.OooO0o as a Function from a Character to an Integer.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.Function;

public final class CharHashFunction implements Function<Character, Integer> {

    @Override
    public final Integer apply(Character character) {
        return Hashids.OooO0o(character);
    }
}
