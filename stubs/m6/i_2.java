// Stand-in for the renamed kotlin.Unit.
package m6;

import kotlin.Unit;

public final class i_2 {
    public static final Unit a = Unit.INSTANCE;
}
