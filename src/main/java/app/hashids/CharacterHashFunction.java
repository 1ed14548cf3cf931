/*
 * Wraps the static Hashids.OooOOO0 as a Function that maps one Character to another.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.Function;

public final class CharacterHashFunction implements Function<Character, Character> {

    @Override
    public final Character apply(Character character) {
        return Hashids.OooOOO0(character);
    }
}
