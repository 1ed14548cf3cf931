/*
 * Function that turns an Annotation array into a Stream of its elements.
 */
package annotation;


import java.lang.annotation.Annotation;
import java.util.function.Function;
import java.util.stream.Stream;

public final class AnnotationArrayToStream implements Function {

  public AnnotationArrayToStream() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object annotations) {
    // The cast to Annotation[] makes Stream.of use its varargs form, so the stream yields each
    // annotation rather than the array itself; an empty array gives an empty stream.
    return Stream.of((Annotation[]) annotations);
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public AnnotationArrayToStream(int i) {}
}
