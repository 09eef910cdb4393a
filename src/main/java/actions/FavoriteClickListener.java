/*
 * Flips the flag on the fragment's content, mirrors it in the shared id set, persists the whole
 * set and recolors the button, in that order, so the stored set and the tint always follow the new
 * flag.
 */
package actions;

import android.view.View;

import org.dalmeria.prog.lanbe.data.Content;
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment;

import store.FavoritesStore;

/**
 * The detail screen's favorite button (mode 3): toggles the content's favorite, keeps it in
 * FavoritesStore and updates the tint.
 */
public final class FavoriteClickListener
  implements View.OnClickListener
{
  public final int mode;
  public final Object owner;
  
  public FavoriteClickListener(Object paramObject, int paramInt)
  {
    this.owner = paramObject;
    this.mode = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // owner must be a ContentFragment; any other object makes this cast throw ClassCastException.
    ContentFragment localContentFragment = (ContentFragment)this.owner;
    Content localContent = localContentFragment.content;
    localContent.setFavorite(!localContent.getFavorite());
    if (localContent.getFavorite()) {
      FavoritesStore.ids.add(localContent.getId());
    } else {
      FavoritesStore.ids.remove(localContent.getId());
    }
    FavoritesStore.INSTANCE.save(localContentFragment.requireContext());
    localContentFragment.updateFavoriteTint();
  }
}
