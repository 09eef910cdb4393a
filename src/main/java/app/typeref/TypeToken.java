/*
 * Captures a generic type as a value, either from the type argument of an anonymous direct
 * subclass or from an explicit Type. The type is canonicalized, and its raw class and hash are
 * cached once. Equality and text form both go through the shared type utilities.
 */
package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        // Only a subclass such as new TypeToken<List<String>>() {} records a type argument on its
        // generic superclass.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() == TypeToken.class) {
                type = TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
                rawType = (Class<? super T>) TypeUtils.getRawType(type);
                hash = type.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        // Reached for indirect subclasses and for plain new TypeToken(), whose superclass is
        // Object.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type fails here with NullPointerException, before canonicalizing.
        this.type = TypeUtils.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && TypeUtils.typeEquals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }
}
