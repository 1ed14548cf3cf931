/*
 * Runnable whose run does nothing; the shared INSTANCE avoids creating new ones.
 */
package api.client;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable(0);

  public NoOpRunnable() {}

  @Override
  public final void run() {}

  public NoOpRunnable(int i) {}
}
