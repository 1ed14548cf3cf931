/*
 * Function that hands a Predicate to LocalRecordStore.mapPredicate and returns its result.
 */
package annotation;


import java.util.function.Function;
import java.util.function.Predicate;

public final class PredicateMapper implements Function {

  public PredicateMapper() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object predicate) {
    // The argument must be a Predicate, otherwise the cast throws ClassCastException.
    return LocalRecordStore.mapPredicate((Predicate) predicate);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public PredicateMapper(int i) {}
}
