/*
 * Pairs a class with an optional full type; equality, hashing and printing use the full type when
 * present, and otherwise the class.
 */
package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

public class TypeInfo internal constructor(
    public val type: KClass<*>,
    internal val value: KType?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        return when {
            // If only one side has a full type, the two are unequal, even when their classes
            // match.
            value != null || other.value != null -> value == other.value
            else -> type == other.type
        }
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${value ?: type})"
    }
}
