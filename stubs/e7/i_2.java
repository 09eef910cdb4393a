// Stand-in for the renamed kotlin.text.StringsKt; hands on to it.
package e7;

import kotlin.text.StringsKt;

public final class i_2 {
    public static boolean P(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}
