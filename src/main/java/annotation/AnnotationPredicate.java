package annotation;

import j$.util.function.Predicate$_CC;

import java.lang.annotation.Annotation;
import java.util.function.Predicate;

/**
 * Stateless annotation filter delegating to LocalRecordStore.isAcceptedAnnotation.
 */
public final class AnnotationPredicate implements Predicate {

  public AnnotationPredicate() {}

  public Predicate and(Predicate predicate) {
    return Predicate$_CC.$default$and(this, predicate);
  }

  @Override
  public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  public Predicate or(Predicate predicate) {
    return Predicate$_CC.$default$or(this, predicate);
  }

  @Override
  public final boolean test(Object annotation) {
    // A non-Annotation input throws ClassCastException.
    return LocalRecordStore.isAcceptedAnnotation((Annotation) annotation);
  }

  /**
   * The int argument is ignored; same as the no-argument constructor.
   */
  public AnnotationPredicate(int i) {}
}
