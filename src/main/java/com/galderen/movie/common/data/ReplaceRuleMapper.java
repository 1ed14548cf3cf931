/*
 * Rx mapping function that casts each item to a String and converts it with
 * ReplaceRuleManager.convertJsonToReplaceRule; the int constructor ignores its argument.
 */
package com.galderen.movie.common.data;

import io.reactivex.functions.Function;

public final class ReplaceRuleMapper implements Function {
    public ReplaceRuleMapper() {
    }

    @Override
    public final Object apply(Object value) {
        return ReplaceRuleManager.convertJsonToReplaceRule((String) value);
    }

    public ReplaceRuleMapper(int i) {
    }
}
