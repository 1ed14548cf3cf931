/*
 * Holds the two integer codes for parser formats, plus a source-only Format annotation for marking
 * where such codes are expected.
 */
package com.galderen.movie.common.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ParserFormat {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {

    }

    /**
     * 第一种格式
     */
    public static final int FORMAT_FIRST = 1;

    /**
     * 第二种格式
     */
    public static final int FORMAT_SECOND = 2;
}
