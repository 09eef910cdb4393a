/*
 * Hosts the navigation graph: once the layout is set, the NavHostFragment in navHost supplies the
 * NavController that the bottom bar drives.
 */
package org.dalmeria.prog.lanbe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kovaldev.falloutcrafter.R;

/**
 * Inflates activity_main and joins its bottom navigation to the navigation host.
 */
public final class MainActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_main);
    // setContentView must run first, since the host fragment and the bottom bar are looked up in
    // that layout.
    NavHostFragment localNavHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.navHost);
    NavigationUI.setupWithNavController((BottomNavigationView)findViewById(R.id.bottomNav), localNavHostFragment.getNavController());
  }
}
