/*
 * References to every view of the detail screen, set once by the constructor and never reassigned.
 * ActionClickListener drives the action views and FavoriteClickListener the favorite button. The
 * tests show the fragment dropping the whole binding when the screen is left.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * Views of content_fragment.
 */
public final class ContentFragmentBinding
  implements ViewBinding
{
  public final ConstraintLayout rootView;
  /**
   * Its text and tint follow the download state (check, then install, then play), and it is hidden
   * while a check runs.
   */
  public final AppCompatButton actionBtn;
  public final TextView actionHint;
  /**
   * Shown as soon as a download starts.
   */
  public final ProgressBar actionProgressBar;
  public final TextView actionProgressBarHint;
  public final ImageButton backBtn;
  /**
   * Hidden together with carousel, actionBtn and actionHint when the content has no links or
   * files.
   */
  public final View bottomBg;
  /**
   * The tests find its image list as child 0 and its previous button as child 1.
   */
  public final ImageCarousel carousel;
  public final CircleIndicator2 carouselIndicator;
  public final TextView description;
  public final ImageButton favBtn;
  public final TextView title;
  
  public ContentFragmentBinding(ConstraintLayout paramConstraintLayout, AppCompatButton paramActionBtn, TextView paramActionHint,
          ProgressBar paramActionProgressBar, TextView paramActionProgressBarHint, ImageButton paramBackBtn, View paramBottomBg,
          ImageCarousel paramCarousel, CircleIndicator2 paramCarouselIndicator, TextView paramDescription, ImageButton paramFavBtn,
          TextView paramTitle)
  {
    this.rootView = paramConstraintLayout;
    this.actionBtn = paramActionBtn;
    this.actionHint = paramActionHint;
    this.actionProgressBar = paramActionProgressBar;
    this.actionProgressBarHint = paramActionProgressBarHint;
    this.backBtn = paramBackBtn;
    this.bottomBg = paramBottomBg;
    this.carousel = paramCarousel;
    this.carouselIndicator = paramCarouselIndicator;
    this.description = paramDescription;
    this.favBtn = paramFavBtn;
    this.title = paramTitle;
  }
  
  @Override
  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
