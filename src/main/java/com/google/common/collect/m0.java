/*
 * Static helpers that each return one map from an n0; helper names do not match the accessors they
 * call.
 */
package com.google.common.collect;

import java.util.Map;

public final class m0 {

  public static Map OooO00o(n0 mapHolder) {
    return mapHolder.OooO0OO_5();
  }

  public static Map OooO0O0(n0 mapHolder) {
    return mapHolder.OooO0Oo_2();
  }

  public static Map OooO0OO(n0 mapHolder) {
    return mapHolder.OooO0O0_5();
  }

  public static Map OooO0Oo(n0 mapHolder) {
    return mapHolder.OooO00o_6();
  }
}
