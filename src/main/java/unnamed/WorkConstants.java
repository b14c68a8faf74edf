/*
 * Holds a shared log tag and a one-hour timeout in milliseconds (3,600,000).
 */
package unnamed;

public abstract class WorkConstants {
  public static final String TAG =
    LogManager.tagFor("UnfinishedWorkListener");
  public static final long TIMEOUT_MILLIS = 1L * 60 * 60 * 1_000;
}
