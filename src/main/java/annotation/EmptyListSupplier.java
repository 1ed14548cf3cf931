/*
 * Supplier that returns Collections.emptyList(), a shared immutable list, so callers must not add
 * to what it returns.
 */
package annotation;

import java.util.Collections;
import java.util.function.Supplier;

public final class EmptyListSupplier implements Supplier {

  public EmptyListSupplier() {}

  @Override
  public final Object get() {
    return Collections.emptyList();
  }

  public EmptyListSupplier(int i) {}
}
