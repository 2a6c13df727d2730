/*
 * Builds an immutable ParameterizedType from an optional owner, a raw type and type arguments. The
 * constructor checks the owner against the raw class's enclosing class, then canonicalizes the
 * owner, the raw type and each argument into a private copy of the array. equals defers to
 * CallTracer.typesEqual, while hashCode and toString are computed from the stored parts.
 */
package app.typeimpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import app.encoding.CallTracer;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        // The owner rule applies only when the raw type is a Class. A class with an enclosing
        // class needs an owner whose raw type is exactly that enclosing class, and a top-level
        // class needs a null owner; either mismatch throws IllegalArgumentException.
        if (type2 instanceof Class) {
            Class<?> enclosingClass = ((Class) type2).getEnclosingClass();
            if (type != null) {
                if (enclosingClass == null || CallTracer.getRawType2(type) != enclosingClass) {
                    throw new IllegalArgumentException("unexpected owner type for " + type2 + ": " + type);
                }
            } else if (enclosingClass != null) {
                throw new IllegalArgumentException("unexpected owner type for " + type2 + ": null");
            }
        }
        this.ownerType = type == null ? null : TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.canonicalize(type2);
        // The arguments are copied before they are canonicalized in place, so the caller's array
        // is never rewritten and later changes to it do not reach this instance.
        Type[] typeArr2 = (Type[]) typeArr.clone();
        this.typeArguments = typeArr2;
        int i = 0;
        while (true) {
            if (i >= this.typeArguments.length) {
                return;
            }
            // A null argument throws NullPointerException, and each argument must pass
            // TypeUtils.checkNotPrimitive, before it is replaced by its canonical form.
            Objects.requireNonNull(typeArr2[i]);
            TypeUtils.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr3 = this.typeArguments;
            typeArr3[i] = TypeUtils.canonicalize(typeArr3[i]);
            i++;
        }
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares against any ParameterizedType through CallTracer.typesEqual, so a JDK-made type
        // with the same parts can be equal.
        return (obj instanceof ParameterizedType) && CallTracer.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final int hashCode() {
        // XORs the hash of the argument array, the raw type's hash and the owner's hash, which is
        // 0 when there is no owner; with no owner the result is Arrays.hashCode(args) ^
        // raw.hashCode().
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Set set = TypeUtils.typeSet;
        Type type = this.ownerType;
        int hashCode2 = hashCode ^ (type != null ? type.hashCode() : 0);
        return hashCode2;
    }

    @Override // java.lang.reflect.Type
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        // Sizes the buffer at 30 characters per argument plus one for the raw type, for example 90
        // for two arguments.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(TypeUtils.typeToString(this.rawType));
        // With no arguments only the raw type is printed; otherwise the arguments follow in angle
        // brackets, separated by ", ".
        if (typeArr.length == 0) {
            return sb.toString();
        }
        sb.append("<");
        sb.append(TypeUtils.typeToString(typeArr[0]));
        for (int i = 1; i < typeArr.length; i++) {
            sb.append(", ");
            sb.append(TypeUtils.typeToString(typeArr[i]));
        }
        return sb.append(">").toString();
    }
}
