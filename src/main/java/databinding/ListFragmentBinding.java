/*
 * Views of a list page: the hint reads loading until content arrives and then turns invisible,
 * while the favorites page shows its empty text or hides the hint entirely once rows exist.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of recycler_page_fragment.
 */
public final class ListFragmentBinding
  implements ViewBinding
{
  public final FrameLayout rootView;
  public final TextView hintText;
  public final RecyclerView recyclerView;
  
  public ListFragmentBinding(FrameLayout paramFrameLayout, TextView paramTextView, RecyclerView paramRecyclerView)
  {
    this.rootView = paramFrameLayout;
    this.hintText = paramTextView;
    this.recyclerView = paramRecyclerView;
  }
  
  @Override
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
