/*
 * Lets an item hand back a frozen copy and report whether its data is still valid.
 */
package app.data;

public abstract interface Freezable<T>
{

  public abstract T freeze();

  public abstract boolean isDataValid();
}
