// Stand-in for the renamed androidx.core.content.res.ResourcesCompat.getColor.
package b0;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class g_2 {
    public static int a(Resources resources, int id) { return ResourcesCompat.getColor(resources, id, null); }
}
