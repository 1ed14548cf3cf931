/*
 * Combines two oOO0000.OooO00o_2 values as a BinaryOperator by calling OooO0OO on the left one
 * with the right one.
 */
package com.google.common.collect;


import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class l1 implements BinaryOperator {
  public l1() {}

  public BiFunction andThen(Function function) {
    return BinaryOperator.super.andThen(function);
  }

  @Override
  public final Object apply(Object left, Object right) {
    // Both arguments must be oOO0000.OooO00o_2, or the casts throw.
    oOO0000.OooO00o_2 l = (oOO0000.OooO00o_2) left;
    oOO0000.OooO00o_2 r = (oOO0000.OooO00o_2) right;
    return l.OooO0OO(r);
  }

  public l1(int i) {}
}
