package annotation;

import j$.util.Collection$_EL;
import j$.util.function.Function$_CC;

import java.util.List;
import java.util.function.Function;

/**
 * Turns a List into a stream of its elements.
 */
public final class ListToStreamFunction implements Function {

  public ListToStreamFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object list) {
    // A non-List input throws ClassCastException.
    return Collection$_EL.stream((List) list);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }

  /**
   * The int argument is ignored.
   */
  public ListToStreamFunction(int i) {}
}
