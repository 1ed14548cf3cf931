package annotation;

import cn.hutool.core.annotation.scanner.AbstractTypeAnnotationScanner;

import j$.util.function.Function$_CC;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Maps a Predicate to the result of AbstractTypeAnnotationScanner.OooO00o.
 */
public final class TypeScanFunction implements Function {

  public TypeScanFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object predicate) {
    // A non-Predicate input throws ClassCastException.
    return AbstractTypeAnnotationScanner.OooO00o((Predicate) predicate);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }

  /**
   * The int argument is ignored.
   */
  public TypeScanFunction(int i) {}
}
