/*
 * Adapts a Kotlin Function1 to a LiveData Observer, forwarding each onChanged value to the wrapped
 * function.
 */
package lists;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver
  implements Observer, FunctionAdapter
{
  public final Function1<Object, Object> function;
  
  public FunctionObserver(Function1<Object, Object> paramFunction)
  {
    this.function = paramFunction;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    // Equality and hashCode both rest on the wrapped function, so two adapters around the same
    // function compare equal and hash alike. Anything that is not both an Observer and a
    // FunctionAdapter is never equal.
    if ((paramObject instanceof Observer) && (paramObject instanceof FunctionAdapter)) {
      return Intrinsics.areEqual(this.function, ((FunctionAdapter)paramObject).getFunctionDelegate());
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return this.function.hashCode();
  }
  
  @Override
  public final Function<?> getFunctionDelegate()
  {
    return this.function;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    this.function.invoke(paramObject);
  }
}
