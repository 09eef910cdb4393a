// Stand-in for the renamed kotlin.jvm.internal.Intrinsics that the sources call; hands on to it.
package v;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    public static void p(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void o(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void m(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean h(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
