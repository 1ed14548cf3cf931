/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyvolio.downloadlib;

public final class ReservedHolder {
}
