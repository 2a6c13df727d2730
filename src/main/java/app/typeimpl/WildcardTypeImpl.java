/*
 * An immutable wildcard with exactly one upper bound and at most one lower bound. Each bound is
 * canonicalized, and a wildcard with a lower bound always has Object as its upper bound. equals
 * defers to CallTracer.typesEqual, and toString renders "?", "? extends X" or "? super X".
 */
package app.typeimpl;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

import app.encoding.CallTracer;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    /**
     * The first array holds the upper bounds and the second the lower bounds. Any other count than
     * exactly one upper bound and at most one lower bound throws IllegalArgumentException.
     */
    public WildcardTypeImpl(Type[] typeArr, Type[] typeArr2) {
        if (typeArr2.length > 1) {
            throw new IllegalArgumentException();
        }
        if (typeArr.length != 1) {
            throw new IllegalArgumentException();
        }
        if (typeArr2.length == 1) {
            Objects.requireNonNull(typeArr2[0]);
            TypeUtils.checkNotPrimitive(typeArr2[0]);
            // A lower-bounded wildcard is accepted only when its upper bound is exactly
            // Object.class.
            if (typeArr[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = TypeUtils.canonicalize(typeArr2[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(typeArr[0]);
        TypeUtils.checkNotPrimitive(typeArr[0]);
        this.lowerBound = null;
        this.upperBound = TypeUtils.canonicalize(typeArr[0]);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        // Returns a new one-element array on every call, so callers cannot change the stored
        // bound.
        return new Type[]{this.upperBound};
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[]{type};
        }
        // Returns TypeUtils.EMPTY_TYPES when there is no lower bound.
        return TypeUtils.EMPTY_TYPES;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && CallTracer.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // A missing lower bound adds 1 and a present one adds its hash plus 31, XORed with the
        // upper bound's hash plus 31; for "?" this is 1 ^ (Object.class.hashCode() + 31).
        int hashCode = type != null ? type.hashCode() + 31 : 1;
        return hashCode ^ (this.upperBound.hashCode() + 31);
    }

    @Override // java.lang.reflect.Type
    public final String toString() {
        Type type = this.lowerBound;
        // The lower bound is checked first, and an upper bound of exactly Object prints as a bare
        // "?".
        if (type != null) {
            return "? super " + TypeUtils.typeToString(type);
        }
        Type type2 = this.upperBound;
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + TypeUtils.typeToString(type2);
    }
}
