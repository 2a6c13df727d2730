/*
 * Gives a parameterized type's actual type arguments as a lazy sequence, in declared order.
 */
package app.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object TypeArgumentsExtractor : (ParameterizedType) -> Sequence<Type> {
    override fun invoke(type: ParameterizedType): Sequence<Type> =
        type.actualTypeArguments.asSequence()
}
