/*
 * Function that maps an annotation instance to the annotation interface it implements.
 */
package annotation;


import java.lang.annotation.Annotation;
import java.util.function.Function;

public final class AnnotationTypeFunction implements Function {

  public AnnotationTypeFunction() {}

  @Override
  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object annotation) {
    // annotationType() gives the declared annotation interface, not the runtime proxy class that
    // getClass() would return.
    return ((Annotation) annotation).annotationType();
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  public AnnotationTypeFunction(int i) {}
}
