package ansi;

import cn.hutool.core.lang.ansi.AnsiElement;

public final class AnsiElementCode {

    /**
     * The element argument is ignored; the result is always -1.
     */
    public static int colorCode(AnsiElement element) {
        return -1;
    }
}
