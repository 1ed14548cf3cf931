package annotation;

import j$.util.function.Function$_CC;
import j$.util.stream.Stream$_CC;

import java.lang.annotation.Annotation;
import java.util.function.Function;

/**
 * Turns an Annotation array into a stream of its elements.
 */
public final class AnnotationArrayToStream implements Function {

  public AnnotationArrayToStream() {}

  @Override
  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object annotations) {
    // Input must be an Annotation array, else ClassCastException.
    return Stream$_CC.of((Annotation[]) annotations);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }

  /**
   * The int argument is ignored.
   */
  public AnnotationArrayToStream(int i) {}
}
