/*
 * The id set is the live copy that every screen shares: load makes it match the stored ids, and
 * save writes all of it back as strings.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the favorite Content, kept in the "lanbe" preferences so that they outlive a restart.
 */
public final class FavoritesStore
{
  public static final FavoritesStore INSTANCE = new FavoritesStore();
  public static final Set<Integer> ids = Collections.synchronizedSet(new HashSet<>());
  
  private FavoritesStore() {}
  
  private static SharedPreferences preferences(Context paramContext)
  {
    return paramContext.getSharedPreferences("lanbe", Context.MODE_PRIVATE);
  }
  
  public final void load(Context paramContext)
  {
    Set<Integer> localSet = new HashSet<>();
    for (String str : preferences(paramContext).getStringSet("favorites", Collections.emptySet())) {
      // Integer.valueOf throws NumberFormatException on a stored entry that is not a number.
      localSet.add(Integer.valueOf(str));
    }
    // The shared set object is kept rather than replaced: with {1, 3} held and {2, 3} stored,
    // retainAll leaves {3} and addAll gives {2, 3}.
    ids.retainAll(localSet);
    ids.addAll(localSet);
  }
  
  public final void save(Context paramContext)
  {
    Set<String> localSet = new HashSet<>();
    // Iterating a synchronized set needs its lock held by hand; otherwise another thread's change
    // could throw ConcurrentModificationException.
    synchronized (ids)
    {
      for (Integer localInteger : ids) {
        localSet.add(localInteger.toString());
      }
    }
    preferences(paramContext).edit().putStringSet("favorites", localSet).apply();
  }
}
