/*
 * Function that passes a Predicate to AbstractTypeAnnotationScanner.OooO00o and returns its
 * result.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AbstractTypeAnnotationScanner;


import java.util.function.Function;
import java.util.function.Predicate;

public final class TypeScanFunction implements Function {

  public TypeScanFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object predicate) {
    // The argument must be a Predicate; any other type throws ClassCastException before the call.
    return AbstractTypeAnnotationScanner.OooO00o((Predicate) predicate);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public TypeScanFunction(int i) {}
}
