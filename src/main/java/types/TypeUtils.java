/*
 * Thin static delegates to Gson's GsonTypes. canonicalize turns a type into Gson's own
 * implementations, so that typeEquals compares types built in different ways by their structure.
 */
package types;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

/**
 * Type helpers for TypeToken. Gson's GsonTypes does the work.
 */
public final class TypeUtils
{
  public static Type canonicalize(Type paramType)
  {
    return GsonTypes.canonicalize(paramType);
  }
  
  public static Class<?> getRawType(Type paramType)
  {
    return GsonTypes.getRawType(paramType);
  }
  
  public static boolean typeEquals(Type paramType1, Type paramType2)
  {
    return GsonTypes.equals(paramType1, paramType2);
  }
  
  public static String typeToString(Type paramType)
  {
    return GsonTypes.typeToString(paramType);
  }
}
