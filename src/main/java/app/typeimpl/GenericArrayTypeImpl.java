/*
 * An immutable array type whose element type is a canonicalized Type. Equality is delegated to
 * CallTracer.typesEqual, and the hash comes from the component alone.
 */
package app.typeimpl;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import app.encoding.CallTracer;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    /**
     * The component is passed through TypeUtils.canonicalize once, so the getter, toString and
     * hashCode all see the same value.
     */
    public GenericArrayTypeImpl(Type type) {
        this.componentType = TypeUtils.canonicalize(type);
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any GenericArrayType, including ones from the JDK, can be equal to this one, because the
        // comparison goes through CallTracer.typesEqual and not through the class.
        return (obj instanceof GenericArrayType) && CallTracer.typesEqual(this, (GenericArrayType) obj);
    }

    @Override // java.lang.reflect.Type
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }

    @Override
    public final int hashCode() {
        // Uses only the component's hash, so two arrays of the same component hash alike.
        return this.componentType.hashCode();
    }
}
