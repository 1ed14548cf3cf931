/*
 * Adapts m1.OooO to BiConsumer, passing it the three functions fixed at construction plus each
 * node and value.
 */
package com.google.common.collect;


import java.util.function.BiConsumer;
import java.util.function.Function;

public final class k1 implements BiConsumer {

  public final Function OooO00o;
  public final Function OooO0O0;
  public final Function OooO0OO;

  public k1(
      Function firstFunction, Function secondFunction, Function thirdFunction) {
    this.OooO00o = firstFunction;
    this.OooO0O0 = secondFunction;
    this.OooO0OO = thirdFunction;
  }

  @Override
  public final void accept(Object node, Object value) {
    // A node that is not an oOO0000.OooO00o_2 makes this cast throw ClassCastException.
    m1.OooO(
        OooO00o, OooO0O0, OooO0OO, (oOO0000.OooO00o_2) node, value);
  }

  /**
   * The returned consumer runs this accept first, then the given consumer.
   */
  public BiConsumer andThen(BiConsumer consumer) {
    return BiConsumer.super.andThen(consumer);
  }
}
