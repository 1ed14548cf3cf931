/*
 * IntFunction that passes a primitive int to MethodAnnotationScanner.OooO0o0 and returns its
 * result, with no boxing of the index.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;

import java.util.function.IntFunction;

public final class ScannerIntFunction implements IntFunction {

  public ScannerIntFunction() {}

  @Override
  public final Object apply(int index) {
    return MethodAnnotationScanner.OooO0o0(index);
  }

  public ScannerIntFunction(int i) {}
}
