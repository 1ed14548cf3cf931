/*
 * Predicate that passes an annotation unless ObjectUtil judges it equal to the element stored at
 * construction.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;


import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.function.Predicate;

public final class MetaElementPredicate implements Predicate {

  /**
   * The object each tested annotation is compared against.
   */
  public final AnnotatedElement element;

  public MetaElementPredicate(AnnotatedElement element) {
    this.element = element;
  }

  public Predicate and(Predicate predicate) {
    return Predicate.super.and(predicate);
  }

  @Override
  public Predicate negate() {
    return Predicate.super.negate();
  }

  public Predicate or(Predicate predicate) {
    return Predicate.super.or(predicate);
  }

  @Override
  public final boolean test(Object annotation) {
    // The result is the negation of ObjectUtil's equality check between the cast annotation and
    // the stored element; a non-annotation argument throws ClassCastException.
    return cn.hutool.core.util.ObjectUtil.notEqual((Annotation) annotation, element);
  }
}
