// Stand-in for the renamed androidx.viewbinding.ViewBindings; hands on to it.
package androidx.activity;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class u_2 {
    public static View i(View root, int id) { return ViewBindings.findChildViewById(root, id); }
}
