/*
 * Declares an empty abstract serializable base over a Comparable type parameter.
 */
package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;

@SuppressWarnings({"rawtypes", "serial"})
@GwtCompatible(emulated = true)
public abstract class k<C extends Comparable> implements Serializable {}
