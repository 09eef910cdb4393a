/*
 * A stateless singleton; only the in-memory flag is cleared, and the stored rating preference is
 * left as it was.
 */
package lists;

import android.content.DialogInterface;

import store.AppState;

/**
 * The review sheet's cancel: the app stays unrated, so the next tap on a row asks again.
 */
public final class CancelListener
  implements DialogInterface.OnCancelListener
{
  public static final CancelListener INSTANCE = new CancelListener();
  
  private CancelListener() {}
  
  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    AppState.rated = false;
  }
}
