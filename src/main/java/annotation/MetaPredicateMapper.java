package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;

import j$.util.function.Function$_CC;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Maps each Predicate through MetaAnnotationScanner.OooO0Oo.
 */
public final class MetaPredicateMapper implements Function {

  public MetaPredicateMapper() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object predicate) {
    // A non-Predicate input throws ClassCastException.
    return MetaAnnotationScanner.OooO0Oo((Predicate) predicate);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }

  /**
   * The int argument is ignored.
   */
  public MetaPredicateMapper(int i) {}
}
