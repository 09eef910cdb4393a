/*
 * Holds the review sheet's views once they are inflated: RateClickListener reads ratingBar's stars
 * when rateBtn is tapped, and getRoot gives the container the sheet shows.
 */
package databinding;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of app_review_dialog.
 */
public final class AppReviewDialogBinding
  implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final AppCompatButton rateBtn;
  public final RatingBar ratingBar;
  
  public AppReviewDialogBinding(ConstraintLayout paramConstraintLayout, AppCompatButton paramAppCompatButton, RatingBar paramRatingBar)
  {
    this.rootView = paramConstraintLayout;
    this.rateBtn = paramAppCompatButton;
    this.ratingBar = paramRatingBar;
  }
  
  @Override
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
