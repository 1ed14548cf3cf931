/*
 * Supplies a new, empty oOO0000.OooO00o_2 on every call to get.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class j1 implements Supplier {
  public j1() {}

  @Override
  public final Object get() {
    return new oOO0000.OooO00o_2<>();
  }

  public j1(int i) {}
}
