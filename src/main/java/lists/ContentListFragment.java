/*
 * Shows a list of Content in a RecyclerView: either every loaded item or only the items whose ids
 * are in FavoritesStore, chosen by the "content_type" argument. onCreateView builds the binding,
 * onViewCreated fills it and onDestroyView drops it, so the binding exists only between those
 * calls. The full list comes from the shared ContentHolder LiveData through FunctionObserver and
 * ContentLoadedCallback. Taps come back through ContentSelectHandler or ModsSelectHandler into
 * openContent, which stores the tapped item in ContentHolder before navigating, and
 * ContentFragment reads it from there.
 */
package lists;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kovaldev.falloutcrafter.R;

import databinding.AppReviewDialogBinding;
import databinding.ListFragmentBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.dalmeria.prog.lanbe.data.ArrayContent;
import org.dalmeria.prog.lanbe.data.Content;
import org.dalmeria.prog.lanbe.data.ContentHolder;

import store.AppState;
import store.FavoritesStore;

public final class ContentListFragment
  extends Fragment
{
  public static final int NONE = 0;
  /**
   * Set from the "content_type" argument in onViewCreated: 1 selects the favorites list and any
   * other value selects the full list. Without the argument it keeps its previous value, which is
   * 0 on a new instance.
   */
  public int contentType;
  /**
   * Non-null only while the view exists, since onDestroyView clears it; every use goes through
   * checkNotNull, which throws outside that window.
   */
  public ListFragmentBinding binding;
  
  // Asks for a rating first; only opens the content once the app has been rated.
  public static final void openContent(ContentListFragment paramContentListFragment, Content paramContent)
  {
    // Throws for a null fragment before any dialog is built; paramContent itself is not checked
    // here.
    Objects.requireNonNull(paramContentListFragment);
    if (!AppState.rated)
    {
      BottomSheetDialog localBottomSheetDialog = new BottomSheetDialog(paramContentListFragment.requireContext());
      View localView = paramContentListFragment.getLayoutInflater().inflate(R.layout.app_review_dialog, null, false);
      // i always holds the id being looked up, so when a lookup fails the exception after the
      // chain names the first missing view. The description and title views are required but not
      // kept in the binding.
      int i = R.id.description;
      if (ViewBindings.findChildViewById(localView, R.id.description) != null)
      {
        i = R.id.rateBtn;
        AppCompatButton localAppCompatButton = ViewBindings.findChildViewById(localView, R.id.rateBtn);
        if (localAppCompatButton != null)
        {
          i = R.id.ratingBar;
          RatingBar localRatingBar = ViewBindings.findChildViewById(localView, R.id.ratingBar);
          if (localRatingBar != null)
          {
            i = R.id.title;
            if (ViewBindings.findChildViewById(localView, R.id.title) != null)
            {
              ConstraintLayout localConstraintLayout = (ConstraintLayout)localView;
              // The binding keeps only the root, the rate button and the rating bar, and
              // RateClickListener is given that binding together with the dialog and the fragment.
              AppReviewDialogBinding localAppReviewDialogBinding = new AppReviewDialogBinding(localConstraintLayout, localAppCompatButton, localRatingBar);
              localBottomSheetDialog.setContentView(localConstraintLayout);
              localBottomSheetDialog.setOnCancelListener(CancelListener.INSTANCE);
              // paramContent is not passed to the listener, and this branch returns without
              // selecting content or navigating.
              localAppCompatButton.setOnClickListener(new RateClickListener(localAppReviewDialogBinding, localBottomSheetDialog, paramContentListFragment));
              localBottomSheetDialog.show();
              return;
            }
          }
        }
      }
      // Reached only when one of the four lookups failed; getResourceName turns the id left in i
      // into its resource name for the message.
      String str = localView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
    // The selection must be stored before navigate, because ContentFragment reads
    // getSelectedContent in onViewCreated and shows a toast instead when it is null.
    ContentHolder.INSTANCE.setSelectedContent(paramContent);
    NavHostFragment.findNavController(paramContentListFragment).navigate(R.id.contentFragment);
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    View localView = paramLayoutInflater.inflate(R.layout.recycler_page_fragment, paramViewGroup, false);
    int i = R.id.hintText;
    TextView localTextView = ViewBindings.findChildViewById(localView, R.id.hintText);
    if (localTextView != null)
    {
      i = R.id.recyclerView;
      RecyclerView localRecyclerView = ViewBindings.findChildViewById(localView, R.id.recyclerView);
      if (localRecyclerView != null)
      {
        FrameLayout localFrameLayout = (FrameLayout)localView;
        this.binding = new ListFragmentBinding(localFrameLayout, localTextView, localRecyclerView);
        Intrinsics.checkNotNullExpressionValue(localFrameLayout, "binding.root");
        return localFrameLayout;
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
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramView, "view");
    // A bundle without "content_type" is treated like no arguments, so contentType stays
    // unchanged. Example: {"content_type": 1} sets it to 1, while an empty bundle leaves it at 0
    // on a new fragment.
    BaseBundle localBaseBundle = getArguments();
    if (localBaseBundle != null)
    {
      if (!localBaseBundle.containsKey("content_type")) {
        localBaseBundle = null;
      }
      if (localBaseBundle != null) {
        this.contentType = localBaseBundle.getInt("content_type");
      }
    }
    if (this.contentType == 1)
    {
      ListFragmentBinding localListFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localListFragmentBinding);
      localListFragmentBinding.hintText.setText(R.string.favorites_empty);
      // Collects, in list order, the items of the loaded list whose id is in FavoritesStore.ids;
      // this is a one-time snapshot.
      ArrayContent localFavorites = new ArrayContent();
      // Reads the current value once instead of observing it. If content has not loaded yet, the
      // favorites list comes out empty and stays so until the view is created again.
      // getValue() is null while nothing was set, which is treated as no content.
      ArrayContent localLoadedContent = ContentHolder.INSTANCE.getContentLiveData().getValue();
      if (localLoadedContent != null && !localLoadedContent.isEmpty()) {
        for (Content localContent : localLoadedContent) {
          if (FavoritesStore.ids.contains(localContent.getId())) {
            localFavorites.add(localContent);
          }
        }
      }
      // With no favorites, the hint stays visible with the favorites_empty text and no adapter is
      // set.
      if (localFavorites.isEmpty())
      {
        localListFragmentBinding = this.binding;
        Intrinsics.checkNotNull(localListFragmentBinding);
        localListFragmentBinding.hintText.setVisibility(View.VISIBLE);
      }
      else
      {
        localListFragmentBinding = this.binding;
        Intrinsics.checkNotNull(localListFragmentBinding);
        // GONE also removes the hint from the layout, unlike the INVISIBLE used by
        // ContentLoadedCallback.
        localListFragmentBinding.hintText.setVisibility(View.GONE);
        localListFragmentBinding = this.binding;
        Intrinsics.checkNotNull(localListFragmentBinding);
        localListFragmentBinding.recyclerView.setAdapter(new ContentAdapter(localFavorites, new ModsSelectHandler(this)));
      }
    }
    else
    {
      // The full list shows the loading_mods hint until the first non-null value arrives.
      ListFragmentBinding localListFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localListFragmentBinding);
      localListFragmentBinding.hintText.setVisibility(View.VISIBLE);
      localListFragmentBinding = this.binding;
      Intrinsics.checkNotNull(localListFragmentBinding);
      localListFragmentBinding.hintText.setText(R.string.loading_mods);
      // With the view lifecycle owner, updates are delivered only while the view is at least
      // started, and the observer is removed when the view is destroyed. So the callback does not
      // run after onDestroyView has cleared the binding. ContentHolder starts with a null value,
      // which the callback ignores.
      ContentHolder.INSTANCE.getContentLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new ContentLoadedCallback(this)));
    }
  }
}
