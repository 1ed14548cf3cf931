/*
 * Defines ConsentConfig, an empty final class with no fields or methods.
 */
package app.accountpicker;

public final class ConsentConfig{}
