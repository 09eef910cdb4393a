/*
 * Lives only in memory; the lasting copy is the rate preference.
 */
package store;

/**
 * Process-wide flags. `rated` is restored from the preferences by App and set by RateClickListener.
 */
public final class AppState
{
  public static boolean rated;
}
