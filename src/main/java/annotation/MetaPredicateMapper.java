/*
 * Function that passes a Predicate to MetaAnnotationScanner.OooO0Oo and returns whatever that
 * method yields.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;


import java.util.function.Function;
import java.util.function.Predicate;

public final class MetaPredicateMapper implements Function {

  public MetaPredicateMapper() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object predicate) {
    // The argument must be a Predicate; any other type throws ClassCastException before the call
    // is made.
    return MetaAnnotationScanner.OooO0Oo((Predicate) predicate);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public MetaPredicateMapper(int i) {}
}
