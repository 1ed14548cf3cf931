/*
 * Function that takes an AnnotationScanner and passes it, with the element stored at construction,
 * to LocalRecordStore.scanWithScanner, returning that result.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;


import java.lang.reflect.AnnotatedElement;
import java.util.function.Function;

public final class AnnotationScannerFunction implements Function {

  public final AnnotatedElement element;

  public AnnotationScannerFunction(AnnotatedElement element) {
    this.element = element;
  }

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object scanner) {
    // Same element and scanner pairing as AnnotatedElementMapper, but routed to scanWithScanner; a
    // non-scanner argument throws ClassCastException.
    return LocalRecordStore.scanWithScanner(element, (AnnotationScanner) scanner);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }
}
