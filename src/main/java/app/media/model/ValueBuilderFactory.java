/*
 * Returns a new ValueBuilder on each call, so no two callers share builder state.
 */
package app.media.model;

public final class ValueBuilderFactory {

  public static ValueBuilderHolder.ValueBuilder builder() {
    return new ValueBuilderHolder.ValueBuilder();
  }
}
