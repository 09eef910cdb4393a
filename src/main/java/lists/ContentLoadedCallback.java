/*
 * Receives each value of the ContentHolder LiveData through FunctionObserver. For a non-null list
 * it hides the loading hint and installs a new ContentAdapter whose taps go through
 * ContentSelectHandler to openContent.
 */
package lists;

import android.view.View;

import databinding.ListFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.dalmeria.prog.lanbe.data.ArrayContent;

public final class ContentLoadedCallback
  extends Lambda<Object>
  implements Function1<Object, Object>
{
  public final ContentListFragment fragment;
  
  public ContentLoadedCallback(ContentListFragment paramContentListFragment)
  {
    super(1);
    this.fragment = paramContentListFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    ArrayContent localArrayContent = (ArrayContent)paramObject;
    // Null is skipped, which covers the LiveData's starting value. An empty but non-null list
    // still hides the hint and sets an adapter with no rows.
    if (localArrayContent != null)
    {
      ContentListFragment localContentListFragment = this.fragment;
      ListFragmentBinding localListFragmentBinding = localContentListFragment.binding;
      Intrinsics.checkNotNull(localListFragmentBinding);
      // The hint is hidden but keeps its layout space.
      localListFragmentBinding.hintText.setVisibility(View.INVISIBLE);
      localListFragmentBinding = localContentListFragment.binding;
      Intrinsics.checkNotNull(localListFragmentBinding);
      localListFragmentBinding.recyclerView.setAdapter(new ContentAdapter(localArrayContent, new ContentSelectHandler(localContentListFragment)));
    }
    return Unit.INSTANCE;
  }
}
