// Stand-in for the renamed androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope.
package k5;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class z0_2 {
    public static LifecycleCoroutineScope w(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
