/*
 * A Consumer that stores two annotation attributes and a binary merge operator when it is built.
 * Each accepted element is cast to SynthesizedAnnotation, so any other type throws
 * ClassCastException. The element is then passed with the three stored values to
 * AliasLinkAnnotationPostProcessor.OooO0Oo.
 */
package cn.hutool.core.annotation;

import java.util.function.BinaryOperator;
import java.util.function.Consumer;

public final class Oooo000_2 implements Consumer {

    public final AnnotationAttribute o0ooOO0;
    public final BinaryOperator o0ooOOo;
    public final AnnotationAttribute o0ooOoO;

    public Oooo000_2(AnnotationAttribute sourceAttribute, BinaryOperator merger, AnnotationAttribute targetAttribute) {
        this.o0ooOO0 = sourceAttribute;
        this.o0ooOOo = merger;
        this.o0ooOoO = targetAttribute;
    }

    @Override
    public void accept(Object t) {
        AliasLinkAnnotationPostProcessor.OooO0Oo(o0ooOO0, o0ooOOo, o0ooOoO, (SynthesizedAnnotation) t);
    }
}
