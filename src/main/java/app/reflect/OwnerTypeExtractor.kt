/*
 * Gives a parameterized type's owner when that owner is itself parameterized, and null otherwise.
 */
package app.reflect

import java.lang.reflect.ParameterizedType

internal object OwnerTypeExtractor : (ParameterizedType) -> ParameterizedType? {
    override fun invoke(type: ParameterizedType): ParameterizedType? =
        type.ownerType as? ParameterizedType
}
