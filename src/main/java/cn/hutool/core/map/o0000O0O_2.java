/*
 * Editor that casts each input to Map.Entry and returns MapUtil.OooO0O0's result for it.
 */
package cn.hutool.core.map;

import cn.hutool.core.lang.Editor;

import java.util.Map;

public final class o0000O0O_2 implements Editor {

    @Override
    public Object edit(Object t) {
        return MapUtil.OooO0O0((Map.Entry) t);
    }
}
