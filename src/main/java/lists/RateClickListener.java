/*
 * Records the rating twice: in the lanbe preferences, which outlast the process, and in
 * AppState.rated, which the list checks on the next tap. The sheet closes before any store page
 * opens, and a rating under four stops there.
 */
package lists;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.AppReviewDialogBinding;

import store.AppState;

/**
 * The review sheet's rate button: remembers that the app was rated and, for 4 or 5 stars, opens the
 * app's store page.
 */
public final class RateClickListener
  implements View.OnClickListener
{
  public final AppReviewDialogBinding binding;
  public final BottomSheetDialog dialog;
  public final ContentListFragment fragment;
  
  public RateClickListener(AppReviewDialogBinding paramBinding, BottomSheetDialog paramDialog, ContentListFragment paramFragment)
  {
    this.binding = paramBinding;
    this.dialog = paramDialog;
    this.fragment = paramFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Context localContext = this.fragment.requireContext();
    // App reads this flag at start.
    localContext.getSharedPreferences("lanbe", Context.MODE_PRIVATE).edit().putBoolean("rate", true).apply();
    AppState.rated = true;
    this.dialog.dismiss();
    // The threshold is inclusive: 4.0 opens the store, 3.5 does not.
    if (this.binding.ratingBar.getRating() >= 4.0F) {
      try
      {
        // The store page is keyed by this app's package name.
        localContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + localContext.getPackageName())));
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        // No store app on this device: the rating is kept all the same.
      }
    }
  }
}
