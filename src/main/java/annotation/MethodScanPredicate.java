/*
 * Predicate that tests a candidate Method by passing it, with the scanner and method fixed at
 * construction, to MethodAnnotationScanner.OooO0o.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;


import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class MethodScanPredicate implements Predicate {

  /**
   * Scanner passed first to every test call.
   */
  public final MethodAnnotationScanner scanner;

  /**
   * Method passed second, ahead of the candidate being tested.
   */
  public final Method method;

  public MethodScanPredicate(MethodAnnotationScanner scanner, Method method) {
    this.scanner = scanner;
    this.method = method;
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
  public final boolean test(Object candidate) {
    // Arguments go in the order scanner, stored method, candidate; a non-Method candidate throws
    // ClassCastException.
    return MethodAnnotationScanner.OooO0o(scanner, method, (Method) candidate);
  }
}
