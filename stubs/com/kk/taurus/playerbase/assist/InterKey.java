// Stand-in for PlayerBase's event.EventKey / assist.InterKey (com.kk.taurus.playerbase, not served): the bundle keys of player and receiver events.
package com.kk.taurus.playerbase.assist;

public interface InterKey {
    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String BOOL_DATA = "bool_data";
    String STRING_DATA = "string_data";
    String SERIALIZABLE_DATA = "serializable_data";
}
