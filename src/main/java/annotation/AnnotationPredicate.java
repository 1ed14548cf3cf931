/*
 * Predicate that accepts an annotation exactly when LocalRecordStore.isAcceptedAnnotation returns
 * true for it.
 */
package annotation;


import java.lang.annotation.Annotation;
import java.util.function.Predicate;

public final class AnnotationPredicate implements Predicate {

  public AnnotationPredicate() {}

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
    // The argument is cast to Annotation first, so a non-annotation object throws
    // ClassCastException instead of testing false.
    return LocalRecordStore.isAcceptedAnnotation((Annotation) annotation);
  }

  public AnnotationPredicate(int i) {}
}
