/*
 * Singleton that keeps shared screen state in static fields: the loaded content list as LiveData,
 * the item chosen for the detail screen and a downloaded file. ContentListFragment observes the
 * list and writes the selection, and ContentFragment reads the selection.
 */
package org.dalmeria.prog.lanbe.data;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ContentHolder
{
  public static final ContentHolder INSTANCE = new ContentHolder();
  /**
   * Starts holding null, so getValue returns null and new observers receive null until a list is
   * set.
   */
  private static MutableLiveData<ArrayContent> contentLiveData = new MutableLiveData<>(null);
  private static File downloadedFile;
  private static Content selectedContent;
  
  private ContentHolder() {}
  
  public final MutableLiveData<ArrayContent> getContentLiveData()
  {
    return contentLiveData;
  }
  
  public final File getDownloadedFile()
  {
    return downloadedFile;
  }
  
  public final Content getSelectedContent()
  {
    return selectedContent;
  }
  
  public final void setContentLiveData(MutableLiveData<ArrayContent> paramMutableLiveData)
  {
    Intrinsics.checkNotNullParameter(paramMutableLiveData, "<set-?>");
    // Observers registered on the replaced LiveData keep watching the old object.
    contentLiveData = paramMutableLiveData;
  }
  
  public final void setDownloadedFile(File paramFile)
  {
    downloadedFile = paramFile;
  }
  
  public final void setSelectedContent(Content paramContent)
  {
    selectedContent = paramContent;
  }
}
