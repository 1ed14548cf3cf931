package cn.hutool.core.collection;

import cn.hutool.core.lang.Editor;

import java.util.function.Function;

/**
 * Editor -> Function
 */
public final class Oooo000_2 implements Function {
    /**
     * Adapts an Editor to Function. apply returns whatever edit returns, including null.
     */
    public Oooo000_2(Editor editor) {
        this.o0ooOO0 = editor;
    }

    public final Editor o0ooOO0;

    @Override
    public Object apply(Object obj) {
        return this.o0ooOO0.edit(obj);
    }
}
