/*
 * Predicate that passes a class only when it is absent from the set given at construction.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;


import java.util.Set;
import java.util.function.Predicate;

public final class MetaClassPredicate implements Predicate {

  /**
   * The set is stored by reference, so classes added to it later are rejected by later tests.
   */
  public final Set classes;

  public MetaClassPredicate(Set classes) {
    this.classes = classes;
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
  public final boolean test(Object clazz) {
    // Example: with classes {String.class}, test(String.class) is false and test(Integer.class) is
    // true.
    return !classes.contains((Class) clazz);
  }
}
