/*
 * Holds three spellings of a country name. All three start as empty strings, so a new token has no
 * null fields.
 */
package com.galderen.movie.utils.areacodetools;

public class CountrySortToken {
	/** 简拼 **/
    public String simpleSpell;
    /** 全拼 **/
    public String wholeSpell;
    /** 中文 **/
    public String chName;

    public CountrySortToken() {
        this.simpleSpell = "";
        this.wholeSpell = "";
        this.chName = "";
    }
}
