/*
 * Function that turns a List into a sequential Stream over its elements.
 */
package annotation;


import java.util.List;
import java.util.function.Function;

public final class ListToStreamFunction implements Function {

  public ListToStreamFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object list) {
    // The stream follows the list's order; a non-List argument throws ClassCastException.
    return ((List) list).stream();
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public ListToStreamFunction(int i) {}
}
