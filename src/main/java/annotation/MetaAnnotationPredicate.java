package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;

import j$.util.function.Predicate$_CC;

import java.lang.annotation.Annotation;
import java.util.function.Predicate;

/**
 * Stateless annotation test delegating to MetaAnnotationScanner.OooO0o0.
 */
public final class MetaAnnotationPredicate implements Predicate {

  public MetaAnnotationPredicate() {}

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
  public final boolean test(Object annotation) {
    // A non-Annotation input throws ClassCastException.
    return MetaAnnotationScanner.OooO0o0((Annotation) annotation);
  }

  /**
   * The int argument is ignored.
   */
  public MetaAnnotationPredicate(int i) {}
}
