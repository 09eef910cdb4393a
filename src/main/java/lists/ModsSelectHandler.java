package lists;

import kotlin.jvm.internal.Intrinsics;

import org.dalmeria.prog.lanbe.data.Content;

import w6.l_2;

import x6.j_2;

/**
 * Item handler for the favorites list. It passes the chosen Content to openContent, so the rating
 * check applies.
 */
public final class ModsSelectHandler
  extends j_2
  implements l_2
{
  public final ContentListFragment fragment;
  
  public ModsSelectHandler(ContentListFragment paramContentListFragment)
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
    return m6.i_2.a;
  }
}
