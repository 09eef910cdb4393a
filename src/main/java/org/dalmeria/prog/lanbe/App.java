/*
 * At start-up, turns on the analytics library with its key string and location tracking off. It
 * builds a request address from three string resources and hands it to RemoteConfig.fetch, then
 * loads the stored rated flag into AppState. Application.onCreate runs before any activity, so
 * AppState.rated is set before any list can call openContent.
 */
package org.dalmeria.prog.lanbe;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.kovaldev.falloutcrafter.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import remote.RemoteConfig;

import store.AppState;

public final class App
  extends Application
{
  @Override
  public final void onCreate()
  {
    super.onCreate();
    YandexMetricaConfig localYandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(getString(R.string.metrika)).withLocationTracking(false).build();
    Intrinsics.checkNotNullExpressionValue(localYandexMetricaConfig, "newConfigBuilder(getStri\u2026lse)\n            .build()");
    YandexMetrica.activate(getApplicationContext(), localYandexMetricaConfig);
    YandexMetrica.enableActivityAutoTracking(this);
    YandexMetrica.setLocationTracking(false);
    // URL_SAFE decoding expects the '-' and '_' Base64 alphabet in R.string.url; the resulting
    // bytes are then read as UTF-8.
    byte[] arrayOfByte = Base64.decode(getString(R.string.url), Base64.URL_SAFE);
    Intrinsics.checkNotNullExpressionValue(arrayOfByte, "decode(getString(R.string.url), Base64.URL_SAFE)");
    String localDecoded = new String(arrayOfByte, Charsets.UTF_8);
    int i = localDecoded.length();
    // The decoded value carries a six-character prefix in front of the base address.
    String localBaseUrl = localDecoded.substring(6 <= i ? 6 : i);
    Intrinsics.checkNotNullExpressionValue(localBaseUrl, "this as java.lang.String).substring(startIndex)");
    RemoteConfig.fetch(localBaseUrl + getString(R.string.content) + getString(R.string.params), this);
    // Without a stored "rate" flag, `rated` is false, so openContent shows the rating sheet.
    AppState.rated = getSharedPreferences("lanbe", Context.MODE_PRIVATE).getBoolean("rate", false);
  }
}
