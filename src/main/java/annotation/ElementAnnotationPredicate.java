package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;

import j$.util.function.Predicate$_CC;

import java.lang.reflect.AnnotatedElement;
import java.util.function.Predicate;

/**
 * Keeps the scanners for which LocalRecordStore.isSupportedByScanner accepts the bound element.
 */
public final class ElementAnnotationPredicate implements Predicate {

  public final AnnotatedElement element;

  public ElementAnnotationPredicate(AnnotatedElement element) {
    this.element = element;
  }

  public Predicate and(Predicate predicate) {
    return Predicate$_CC.$default$and(this, predicate);
  }

  @Override
  public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  public Predicate or(Predicate predicate) {
    return Predicate$_CC.$default$or(this, predicate);
  }

  @Override
  public final boolean test(Object scanner) {
    // The element is fixed at construction; only the scanner varies between tests. Other input
    // types throw ClassCastException.
    return LocalRecordStore.isSupportedByScanner(element, (AnnotationScanner) scanner);
  }
}
