/*
 * Shows one Content item taken from ContentHolder: an image carousel built from links in its
 * rendered text, a title and description rendered from HTML, a favorite button and an action
 * button. onCreateView binds the views, onViewCreated fills them, and onDestroyView clears the
 * binding and cancels the jobs under subscriptions. The public helpers switch the action area
 * between its button and its progress bar and retint the favorite button. They read the binding,
 * so they must run between onCreateView and onDestroyView.
 */
package org.dalmeria.prog.lanbe.fragments.content;

import actions.ActionClickListener;
import actions.FavoriteClickListener;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.mods.HtmlTextBinder;
import app.navigation.ClickActionListener;

import com.kovaldev.falloutcrafter.R;

import databinding.ContentFragmentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.dalmeria.prog.lanbe.data.Content;
import org.dalmeria.prog.lanbe.data.ContentHolder;

public final class ContentFragment
  extends Fragment
{
  public static final int NONE = 0;
  /**
   * Set in onCreateView and cleared in onDestroyView; each use goes through checkNotNull, which
   * throws outside that window.
   */
  public ContentFragmentBinding binding;
  public File tempFile;
  public int downloadState;
  /**
   * Copied from the ContentHolder selection in onViewCreated. It stays null when nothing was
   * selected, and updateFavoriteTint would then fail its null check.
   */
  public Content content;
  public final Pattern urlPattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?)://|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
  /**
   * All jobs under this are cancelled in onDestroyView when the view is destroyed.
   */
  public CompletableJob subscriptions = JobKt.Job(null);
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    View localView = paramLayoutInflater.inflate(R.layout.content_fragment, paramViewGroup, false);
    // i tracks the id being looked up, so the exception after the chain names the first missing
    // view. topBg is required but not kept in the binding.
    int i = R.id.actionBtn;
    AppCompatButton localAppCompatButton = ViewBindings.findChildViewById(localView, R.id.actionBtn);
    if (localAppCompatButton != null)
    {
      i = R.id.actionHint;
      TextView localActionHint = ViewBindings.findChildViewById(localView, R.id.actionHint);
      if (localActionHint != null)
      {
        i = R.id.actionProgressBar;
        ProgressBar localProgressBar = ViewBindings.findChildViewById(localView, R.id.actionProgressBar);
        if (localProgressBar != null)
        {
          i = R.id.actionProgressBarHint;
          TextView localProgressBarHint = ViewBindings.findChildViewById(localView, R.id.actionProgressBarHint);
          if (localProgressBarHint != null)
          {
            i = R.id.backBtn;
            ImageButton localBackBtn = ViewBindings.findChildViewById(localView, R.id.backBtn);
            if (localBackBtn != null)
            {
              i = R.id.bottomBg;
              View localBottomBg = ViewBindings.findChildViewById(localView, R.id.bottomBg);
              if (localBottomBg != null)
              {
                i = R.id.carousel;
                ImageCarousel localImageCarousel = ViewBindings.findChildViewById(localView, R.id.carousel);
                if (localImageCarousel != null)
                {
                  i = R.id.carouselIndicator;
                  CircleIndicator2 localCircleIndicator2 = ViewBindings.findChildViewById(localView, R.id.carouselIndicator);
                  if (localCircleIndicator2 != null)
                  {
                    i = R.id.description;
                    TextView localDescription = ViewBindings.findChildViewById(localView, R.id.description);
                    if (localDescription != null)
                    {
                      i = R.id.favBtn;
                      ImageButton localFavBtn = ViewBindings.findChildViewById(localView, R.id.favBtn);
                      if (localFavBtn != null)
                      {
                        i = R.id.title;
                        TextView localTitle = ViewBindings.findChildViewById(localView, R.id.title);
                        if (localTitle != null)
                        {
                          i = R.id.topBg;
                          if (ViewBindings.findChildViewById(localView, R.id.topBg) != null)
                          {
                            ConstraintLayout localConstraintLayout = (ConstraintLayout)localView;
                            this.binding = new ContentFragmentBinding(localConstraintLayout, localAppCompatButton, localActionHint,
                                    localProgressBar, localProgressBarHint, localBackBtn, localBottomBg, localImageCarousel,
                                    localCircleIndicator2, localDescription, localFavBtn, localTitle);
                            Intrinsics.checkNotNullExpressionValue(localConstraintLayout, "binding.root");
                            return localConstraintLayout;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String str = localView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.binding = null;
    // Cancel all running child jobs, then the parent job itself.
    Iterator<Job> localIterator = this.subscriptions.getChildren().iterator();
    while (localIterator.hasNext()) {
      localIterator.next().cancel(null);
    }
    this.subscriptions.cancel(null);
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramView, "view");
    ContentFragmentBinding localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    // The back button is wired before the selection check, so it still works when the no-content
    // path returns early.
    localContentFragmentBinding.backBtn.setOnClickListener(new ClickActionListener(this, 2));
    ContentHolder localContentHolder = ContentHolder.INSTANCE;
    // With no selection the screen keeps its inflated state apart from the toast: no view is
    // filled and content stays null.
    if (localContentHolder.getSelectedContent() == null)
    {
      Toast.makeText(requireContext(), getString(R.string.no_content), Toast.LENGTH_LONG).show();
      return;
    }
    // The holder keeps its selection, so this screen shows the last item chosen through
    // openContent.
    this.content = localContentHolder.getSelectedContent();
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    ImageCarousel localImageCarousel = localContentFragmentBinding.carousel;
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    CircleIndicator2 localCircleIndicator2 = localContentFragmentBinding.carouselIndicator;
    Intrinsics.checkNotNullExpressionValue(localCircleIndicator2, "binding.carouselIndicator");
    localImageCarousel.setIndicator(localCircleIndicator2);
    ArrayList<CarouselItem> localItems = new ArrayList<>();
    Content localContent = this.content;
    Intrinsics.checkNotNull(localContent);
    // The same rendered HTML feeds both the carousel links here and the description text below.
    String localRendered = localContent.getText().getRendered();
    // Collect every link found in the rendered text as a carousel image address.
    Iterable<String> localIterable;
    try
    {
      ArrayList<String> localUrls = new ArrayList<>();
      localIterable = localUrls;
      Matcher localMatcher = this.urlPattern.matcher(localRendered);
      while (localMatcher.find())
      {
        String localUrl = localRendered.substring(localMatcher.start(1), localMatcher.end());
        Intrinsics.checkNotNullExpressionValue(localUrl, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        if (!StringsKt.startsWith(localUrl, "http://", false) && !StringsKt.startsWith(localUrl, "https://", false)) {
          localUrl = "https://" + localUrl;
        }
        localUrls.add(localUrl);
      }
    }
    catch (Exception localException)
    {
      // If matching throws partway through, the links found so far are dropped and the carousel
      // gets an empty list.
      localIterable = CollectionsKt.emptyList();
    }
    for (String localUrl : localIterable) {
      localItems.add(new CarouselItem(localUrl));
    }
    // Without links the carousel is hidden, but setData below still receives the empty list.
    if (localItems.size() == 0)
    {
      localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localContentFragmentBinding.carousel.setVisibility(View.GONE);
    }
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.carousel.setData(localItems);
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    TextView localTitle = localContentFragmentBinding.title;
    Intrinsics.checkNotNullExpressionValue(localTitle, "binding.title");
    localContent = this.content;
    Intrinsics.checkNotNull(localContent);
    // HtmlTextBinder receives the fragment's lifecycle scope rather than subscriptions, so its
    // work follows the fragment's lifecycle and is not cancelled by onDestroyView.
    HtmlTextBinder.bind(localTitle, localContent.getTitle().getRendered(), LifecycleOwnerKt.getLifecycleScope(this));
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    TextView localDescription = localContentFragmentBinding.description;
    Intrinsics.checkNotNullExpressionValue(localDescription, "binding.description");
    localContent = this.content;
    Intrinsics.checkNotNull(localContent);
    HtmlTextBinder.bind(localDescription, localContent.getText().getRendered(), LifecycleOwnerKt.getLifecycleScope(this));
    // Must come after content is assigned above, since the tint reads content.
    updateFavoriteTint();
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.favBtn.setOnClickListener(new FavoriteClickListener(this, 3));
    localContent = this.content;
    Intrinsics.checkNotNull(localContent);
    // With no download files, the button, its hint and the bottom background are hidden; the
    // listener below is still attached to the hidden button.
    if (localContent.getDownloadable().getDownload_files().isEmpty())
    {
      localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localContentFragmentBinding.actionBtn.setVisibility(View.GONE);
      localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localContentFragmentBinding.actionHint.setVisibility(View.GONE);
      localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localContentFragmentBinding.bottomBg.setVisibility(View.GONE);
    }
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    // ActionClickListener receives this fragment, whose content, subscriptions and progress
    // helpers are public.
    localContentFragmentBinding.actionBtn.setOnClickListener(new ActionClickListener(this, 1));
  }
  
  /**
   * Progress text of the action jobs, e.g. "37/100 %" or "3/12 Mb".
   */
  public final String progressText(int paramCurrent, int paramTotal, String paramUnit)
  {
    // Joins the values as given, with no clamping or conversion, so a current above the total is
    // printed unchanged.
    return paramCurrent + "/" + paramTotal + " " + paramUnit;
  }
  
  /**
   * Undoes showProgress: the button becomes visible and the progress bar and its hint are removed
   * from the layout. Like showProgress, it throws through checkNotNull once the binding is gone.
   */
  public final void showActionButton()
  {
    ContentFragmentBinding localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionBtn.setVisibility(View.VISIBLE);
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionProgressBar.setVisibility(View.GONE);
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionProgressBarHint.setVisibility(View.GONE);
  }
  
  /**
   * Hides the button and shows the progress bar and its hint. It needs a live binding, so it
   * cannot run after onDestroyView.
   */
  public final void showProgress()
  {
    ContentFragmentBinding localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionBtn.setVisibility(View.GONE);
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionProgressBar.setVisibility(View.VISIBLE);
    localContentFragmentBinding = this.binding;
    Intrinsics.checkNotNull(localContentFragmentBinding);
    localContentFragmentBinding.actionProgressBarHint.setVisibility(View.VISIBLE);
  }
  
  /**
   * Accent tint for a favorite, white otherwise. It needs both `content` and the binding set, so
   * it only works after onViewCreated passed the null check.
   */
  public final void updateFavoriteTint()
  {
    Content localContent = this.content;
    Intrinsics.checkNotNull(localContent);
    ImageView localImageView;
    Resources localResources;
    int i;
    // The flag is read from the Content on each call, so the tint matches content.getFavorite() at
    // the moment of the call.
    if (localContent.getFavorite())
    {
      ContentFragmentBinding localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localImageView = localContentFragmentBinding.favBtn;
      localResources = getResources();
      i = R.color.accent;
    }
    else
    {
      ContentFragmentBinding localContentFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localContentFragmentBinding);
      localImageView = localContentFragmentBinding.favBtn;
      localResources = getResources();
      i = R.color.white;
    }
    // With a null theme, getColor resolves the color resource without theme attributes, and the
    // single-color ColorStateList applies it to every state of the button.
    localImageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(localResources, i, null)));
  }
}
