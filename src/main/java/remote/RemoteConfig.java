/*
 * Each call starts its own thread, and the reader closes on every path. Favorites are loaded
 * before each entry's flag is set, so the flags match the saved ids.
 */
package remote;

import android.content.Context;

import app.typeref.TypeToken;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import kotlin.text.Charsets;

import org.dalmeria.prog.lanbe.data.ArrayContent;
import org.dalmeria.prog.lanbe.data.Content;
import org.dalmeria.prog.lanbe.data.ContentHolder;

import store.FavoritesStore;

/**
 * Fetches the content list off the main thread and posts it to ContentHolder. On an I/O or parse
 * error nothing is posted, so the list keeps its loading hint.
 */
public final class RemoteConfig
{
  public static void fetch(String paramUrl, Context paramContext)
  {
    new Thread(() -> {
      try (Reader localReader = new InputStreamReader(new URL(paramUrl).openStream(), Charsets.UTF_8))
      {
        // The anonymous subclass carries ArrayContent as its type argument. An empty body makes
        // Gson return null; the loop below then throws into the catch.
        ArrayContent localArrayContent = new Gson().fromJson(localReader, new TypeToken<ArrayContent>() {}.type);
        FavoritesStore.INSTANCE.load(paramContext);
        for (Content localContent : localArrayContent) {
          localContent.setFavorite(FavoritesStore.ids.contains(localContent.getId()));
        }
        // postValue hands the list to the main thread; if two posts land before it runs, only the
        // later one reaches observers.
        ContentHolder.INSTANCE.getContentLiveData().postValue(localArrayContent);
      }
      catch (Exception localException)
      {
        // Nothing is posted: the list keeps its loading hint.
      }
    }).start();
  }
}
