package com.galderen.movie.common.parse;

import io.reactivex.functions.Function;

public final class StringMapper implements Function {
    public StringMapper() {}

    @Override
    public Object apply(Object str) {
        // The input must be a String (parser JSON); any other type throws ClassCastException.
        return ParseRepository.parseParsers((String) str);
    }

    public StringMapper(int i) {}
}
