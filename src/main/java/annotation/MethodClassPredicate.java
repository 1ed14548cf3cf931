/*
 * Predicate over classes that returns the answer of MethodAnnotationScanner.OooO0OO for the tested
 * class.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;


import java.util.function.Predicate;

public final class MethodClassPredicate implements Predicate {

  public MethodClassPredicate() {}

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
  public final boolean test(Object clazz) {
    // The cast to Class runs first, so a non-class argument throws ClassCastException.
    return MethodAnnotationScanner.OooO0OO((Class) clazz);
  }

  public MethodClassPredicate(int i) {}
}
