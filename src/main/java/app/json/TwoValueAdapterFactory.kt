/*
 * Supplies Moshi adapters in one of three modes fixed by adapterIndex, exposed as three shared
 * instances. The ANY mode claims requests for plain Any and wraps the next adapter in Moshi's
 * chain. The EITHER and PAIR modes match only unannotated Either or Pair types with two type
 * arguments, and combine adapters for both arguments into a TwoValueJsonAdapter. Returning null
 * for any other request lets Moshi try the next factory.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import mx.Either

class TwoValueAdapterFactory(
    val adapterIndex: Int,
) : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation?>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // PAIR (2) and any other index not matched above take the else branch.
        return when (adapterIndex) {
            ANY -> {
                if (type != Any::class.java) {
                    return null
                }

                // nextAdapter skips this factory, so the wrapper does not resolve to itself.
                val delegate: JsonAdapter<Any?> =
                    moshi.nextAdapter(this, Any::class.java, annotations)

                // The wrapper uses WrappingJsonAdapter's default index 0, which in that class is
                // the mode that writes whole doubles as longs.
                WrappingJsonAdapter(delegate)
            }

            EITHER -> {
                // Annotated requests are declined and left to other factories, so qualifier
                // annotations are never silently dropped here.
                if (annotations.isNotEmpty() || type !is ParameterizedType) {
                    return null
                }

                val parameterizedType = type
                if (parameterizedType.rawType != Either::class.java) {
                    return null
                }

                if (parameterizedType.actualTypeArguments.size != 2) {
                    return null
                }

                val firstType = parameterizedType.actualTypeArguments[0]
                val secondType = parameterizedType.actualTypeArguments[1]

                // The argument adapters are looked up right away, so an argument type Moshi cannot
                // handle makes creation fail here rather than at the first read.
                val first: JsonAdapter<Any?> = moshi.adapter(firstType)
                val second: JsonAdapter<Any?> = moshi.adapter(secondType)

                // Scheme 0 selects the Either layout in TwoValueJsonAdapter.
                TwoValueJsonAdapter(first, second, type = 0)
            }

            else -> {
                if (annotations.isNotEmpty() || type !is ParameterizedType) {
                    return null
                }

                val parameterizedType = type
                if (parameterizedType.rawType != Pair::class.java) {
                    return null
                }

                if (parameterizedType.actualTypeArguments.size != 2) {
                    return null
                }

                val firstType = parameterizedType.actualTypeArguments[0]
                val secondType = parameterizedType.actualTypeArguments[1]

                val first: JsonAdapter<Any?> = moshi.adapter(firstType)
                val second: JsonAdapter<Any?> = moshi.adapter(secondType)

                // Any scheme other than 0 selects the Pair layout; 1 is used here.
                TwoValueJsonAdapter(first, second, type = 1)
            }
        }
    }

    companion object {
        private const val EITHER = 0
        private const val ANY = 1
        private const val PAIR = 2

        @JvmField
        val EITHER_FACTORY: TwoValueAdapterFactory =
            TwoValueAdapterFactory(EITHER)

        @JvmField
        val ANY_FACTORY: TwoValueAdapterFactory =
            TwoValueAdapterFactory(ANY)

        @JvmField
        val PAIR_FACTORY: TwoValueAdapterFactory =
            TwoValueAdapterFactory(PAIR)
    }
}
