/*
 * Builds Moshi adapters for Either or Pair by resolving an adapter for each of the two type
 * arguments and passing them to EitherPairJsonAdapter, or wraps the next Any adapter. The
 * companion holds one instance per mode; each returns null for types it does not handle, so Moshi
 * keeps looking.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.p
import functional.Either
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Mode 0 handles [Either], mode 1 wraps the next adapter for [Any], any other mode handles [Pair].
 */
class EitherPairAdapterFactory(private val typeCheck: Int) : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (typeCheck == 0) {
            // Annotated types are declined so Moshi passes them on to other factories.
            if (annotations.isNotEmpty()) return null
    
            // A raw, non-parameterized Either falls through to the final null.
            if (type is ParameterizedType) {
    
                val rawType = type.rawType
                if (rawType != Either::class.java) return null
    
                if (type.actualTypeArguments.size != 2) return null
                val leftType = type.actualTypeArguments[0]
                val rightType = type.actualTypeArguments[1]
                val leftAdapter = moshi.adapter<Any>(leftType)
                val rightAdapter = moshi.adapter<Any>(rightType)

                return EitherPairJsonAdapter(leftAdapter, rightAdapter, 0)
            }
    
        } else if (typeCheck == 1) {
            return if (type == Any::class.java) {
                // nextAdapter skips this factory, so the lookup for Any does not come back here
                // and recurse.
                val delegate = moshi.nextAdapter<Any>(this, Any::class.java, annotations)
                p(delegate, 3)
            } else {
                null
            }
        } else {
            if (annotations.isNotEmpty()) return null
    
            if (type is ParameterizedType) {
    
                val rawType = type.rawType
                if (rawType != Pair::class.java) return null
    
                if (type.actualTypeArguments.size != 2) return null
                val leftType = type.actualTypeArguments[0]
                val rightType = type.actualTypeArguments[1]
                val leftAdapter = moshi.adapter<Any>(leftType)
                val rightAdapter = moshi.adapter<Any>(rightType)

                // Any non-zero mode makes the adapter handle Pair, so 1 here selects the Pair
                // branch.
                return EitherPairJsonAdapter(leftAdapter, rightAdapter, 1)
            }
        }

        return null
    }

    companion object {
        val EITHER_FACTORY = EitherPairAdapterFactory(0)
        val ANY_FACTORY = EitherPairAdapterFactory(1)
        /**
         * Any typeCheck other than 0 or 1 handles Pair; 2 is the value used here.
         */
        val PAIR_FACTORY = EitherPairAdapterFactory(2)
    }
}
