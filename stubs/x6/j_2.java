// Stand-in for the renamed kotlin.jvm.internal.Lambda.
package x6;

import kotlin.jvm.internal.Lambda;

public abstract class j_2 extends Lambda<Object> {
    public j_2(int arity) { super(arity); }
}
