// Stand-in for the renamed kotlin.jvm.functions.Function1.
package w6;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object>, m6.a_2<Object> {
}
