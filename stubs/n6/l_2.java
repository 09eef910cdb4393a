// Stand-in for the renamed kotlin.collections empty list.
package n6;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static final List<Object> a = CollectionsKt.emptyList();
}
