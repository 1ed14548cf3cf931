/*
 * Predicate that tests an annotation with MetaAnnotationScanner.OooO0O0 and returns its answer
 * unchanged.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;


import java.lang.annotation.Annotation;
import java.util.function.Predicate;

public final class MetaAnnotationFilter implements Predicate {

  public MetaAnnotationFilter() {}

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
  public final boolean test(Object annotation) {
    // The cast to Annotation runs before the call, so a non-annotation argument throws
    // ClassCastException.
    return MetaAnnotationScanner.OooO0O0((Annotation) annotation);
  }

  public MetaAnnotationFilter(int i) {}
}
