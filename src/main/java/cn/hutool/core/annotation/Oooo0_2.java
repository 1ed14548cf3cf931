/*
 * A Consumer that stores a post-processor, a synthesizer, an attribute and a merge operator. On
 * each accept, the element is cast to AnnotationAttribute, so other types fail with
 * ClassCastException. The four stored values, in constructor order, and that attribute are then
 * passed to AliasLinkAnnotationPostProcessor.OooO0o.
 */
package cn.hutool.core.annotation;

import java.util.function.BinaryOperator;
import java.util.function.Consumer;

public final class Oooo0_2 implements Consumer {

    public final AliasLinkAnnotationPostProcessor o0ooOO0;
    public final AnnotationSynthesizer o0ooOOo;
    public final AnnotationAttribute o0ooOoO;
    public final BinaryOperator o0OOO0o;

    public Oooo0_2(AliasLinkAnnotationPostProcessor postProcessor, AnnotationSynthesizer synthesizer, AnnotationAttribute attribute, BinaryOperator merger) {
        this.o0ooOO0 = postProcessor;
        this.o0ooOOo = synthesizer;
        this.o0ooOoO = attribute;
        this.o0OOO0o = merger;
    }

    @Override
    public void accept(Object t) {
        AliasLinkAnnotationPostProcessor.OooO0o(o0ooOO0, o0ooOOo, o0ooOoO, o0OOO0o, (AnnotationAttribute) t);
    }
}
