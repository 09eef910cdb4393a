/*
 * Handles a tap on an item of the full list: it casts the argument to Content, rejects null
 * through checkNotNullParameter and passes the item to ContentListFragment.openContent with the
 * stored fragment.
 */
package lists;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.dalmeria.prog.lanbe.data.Content;

public final class ContentSelectHandler
  extends Lambda<Object>
  implements Function1<Object, Object>
{
  public final ContentListFragment fragment;
  
  public ContentSelectHandler(ContentListFragment paramContentListFragment)
  {
    super(1);
    this.fragment = paramContentListFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    Content localContent = (Content)paramObject;
    Intrinsics.checkNotNullParameter(localContent, "selected");
    ContentListFragment.openContent(this.fragment, localContent);
    return Unit.INSTANCE;
  }
}
