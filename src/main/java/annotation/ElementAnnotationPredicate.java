/*
 * Predicate over AnnotationScanner objects that asks LocalRecordStore.isSupportedByScanner whether
 * the scanner supports the element given at construction.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;


import java.lang.reflect.AnnotatedElement;
import java.util.function.Predicate;

public final class ElementAnnotationPredicate implements Predicate {

  /**
   * The element every test call checks against; it is fixed for the life of the predicate.
   */
  public final AnnotatedElement element;

  public ElementAnnotationPredicate(AnnotatedElement element) {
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
  public final boolean test(Object scanner) {
    // Argument order is element first, then the cast scanner; a non-scanner argument throws
    // ClassCastException.
    return LocalRecordStore.isSupportedByScanner(element, (AnnotationScanner) scanner);
  }
}
