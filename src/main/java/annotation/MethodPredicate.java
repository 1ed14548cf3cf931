/*
 * Predicate over reflective Method objects that returns the answer of
 * MethodAnnotationScanner.OooO0Oo for the tested method.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;


import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class MethodPredicate implements Predicate {

  public MethodPredicate() {}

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
  public final boolean test(Object method) {
    // The cast to Method runs first, so any other argument throws ClassCastException.
    return MethodAnnotationScanner.OooO0Oo((Method) method);
  }

  public MethodPredicate(int i) {}
}
