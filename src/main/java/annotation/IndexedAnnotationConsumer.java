/*
 * BiConsumer that takes an index and an annotation and records them into the list held at
 * construction through LocalRecordStore.addAnnotationAt.
 */
package annotation;


import java.lang.annotation.Annotation;
import java.util.List;
import java.util.function.BiConsumer;

public final class IndexedAnnotationConsumer implements BiConsumer {

  public final List annotations;

  public IndexedAnnotationConsumer(List annotations) {
    this.annotations = annotations;
  }

  @Override
  public final void accept(Object index, Object annotation) {
    // The index must be an Integer and the value an Annotation; any other type throws
    // ClassCastException.
    LocalRecordStore.addAnnotationAt(annotations, (Integer) index, (Annotation) annotation);
  }

  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer.super.andThen(consumer);
  }
}
