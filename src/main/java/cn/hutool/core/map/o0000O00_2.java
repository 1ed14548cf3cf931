package cn.hutool.core.map;

import java.util.Collections;
import java.util.NavigableMap;

public final class o0000O00_2 {

    public static NavigableMap OooO00o(){
        // The result is immutable; any write to it throws UnsupportedOperationException.
        return Collections.emptyNavigableMap();
    }
}
