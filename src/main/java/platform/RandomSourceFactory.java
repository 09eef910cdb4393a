/*
 * Every create() returns a new StoredRandom; the singleton keeps no state between calls.
 */
package platform;

import app.random.RandomSource;
import app.random.StoredRandom;

public final class RandomSourceFactory
{
  public static final RandomSourceFactory INSTANCE = new RandomSourceFactory();
  
  private RandomSourceFactory() {}
  
  public final RandomSource create()
  {
    return new StoredRandom();
  }
}
