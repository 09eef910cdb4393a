// Stand-in for the renamed kotlin.jvm.internal.FunctionAdapter; a() is the wrapped function.
package x6;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public interface f_2 extends FunctionAdapter {
    m6.a_2<?> a();

    @Override
    default Function<?> getFunctionDelegate() { return a(); }
}
