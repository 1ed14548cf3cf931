package com.galderen.movie.common.parse;

import io.reactivex.functions.Function;

public final class StringMapper implements Function {
    public StringMapper() {}

    @Override
    public Object apply(Object str) {
        // The input must be a String; any other type throws ClassCastException.
        return SourceParser.parse((String) str);
    }

    public StringMapper(int i) {}
}
