package app.category.douban;

import androidx.core.graphics.o0O0O00_2;

import java.util.List;

/**
 * Wraps the argument in a one-element array before passing it on.
 */
public final class ObjectToListB {
    public static List toList(Object object) {
        return o0O0O00_2.OooO00o(new Object[]{object});
    }
}
