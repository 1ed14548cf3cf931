/*
 * Lets an Editor be used wherever a Function is expected. apply passes its argument to the stored
 * editor's edit method and returns that result unchanged.
 */
package cn.hutool.core.collection;

import cn.hutool.core.lang.Editor;

import java.util.function.Function;

/**
 * Editor -> Function
 */
public final class EditorFunction implements Function {
    public EditorFunction(Editor editor) {
        this.editor = editor;
    }

    public final Editor editor;

    @Override
    public Object apply(Object obj) {
        return this.editor.edit(obj);
    }
}
