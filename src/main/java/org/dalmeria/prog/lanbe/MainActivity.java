package org.dalmeria.prog.lanbe;

import android.os.Bundle;

import com.kovaldev.falloutcrafter.R;

import f.g_2;

/**
 * Does nothing beyond the base setup and inflating activity_main.
 */
public final class MainActivity
  extends g_2
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_main);
  }
}
