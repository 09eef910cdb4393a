// Stand-in for the renamed NavHostFragment.findNavController and the NavController calls on its result.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public final class a_2 {
    private final NavController controller;

    private a_2(NavController controller) { this.controller = controller; }

    public static a_2 a(Fragment fragment) { return new a_2(NavHostFragment.findNavController(fragment)); }

    public void k(int destinationId) { controller.navigate(destinationId); }

    public boolean m() { return controller.navigateUp(); }
}
