package lists;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import w6.l_2;

/**
 * Adapts a function to a LiveData Observer. Equality and hash go by the wrapped function, so two
 * wrappers of the same function compare equal.
 */
public final class FunctionObserver
  implements Observer, x6.f_2
{
  public final l_2 function;
  
  public FunctionObserver(l_2 paramFunction)
  {
    this.function = paramFunction;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Observer) && (paramObject instanceof x6.f_2)) {
      return Intrinsics.areEqual(this.function, ((x6.f_2)paramObject).a());
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return this.function.hashCode();
  }
  
  @Override
  public final m6.a_2<?> a()
  {
    return this.function;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    this.function.invoke(paramObject);
  }
}
