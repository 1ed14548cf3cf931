/*
 * Function that takes an AnnotationScanner and hands it, with the element fixed at construction,
 * to LocalRecordStore.collectWithScanner, returning that result, so one instance binds one element
 * to any number of scanners.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;


import java.lang.reflect.AnnotatedElement;
import java.util.function.Function;

public final class AnnotatedElementMapper implements Function {

  public final AnnotatedElement element;

  public AnnotatedElementMapper(AnnotatedElement element) {
    this.element = element;
  }

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object scanner) {
    // The raw argument is cast to AnnotationScanner, so passing any other type throws
    // ClassCastException.
    return LocalRecordStore.collectWithScanner(element, (AnnotationScanner) scanner);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }
}
