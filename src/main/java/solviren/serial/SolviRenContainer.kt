/*
 * Holds an account id, a lastUpdateDate value and a set of read article ids, all of them required.
 * The serializer builds instances through the secondary constructor, and the companion supplies
 * the lazily created serializer for readArticles at index 2.
 */
package solviren.serial

import app.di2.ReadArticlesSerializerFactory
import ej1.x_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SolviRenContainerSerializer::class)
data class SolviRenContainer(
    val accountId: String,
    val lastUpdateDate: x_2,
    val readArticles: Set<String>
) {

    // Used by the serializer; all three fields must have been decoded
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, accountId: String?, lastUpdateDate: x_2?, readArticles: Set<String>?) : this(
        accountId.also {
            // The presence check runs before the !! casts, so a missing element raises a
            // missing-field exception that names it rather than a bare NullPointerException; for
            // example, seen = 3 gives 3 and 7 = 3, so element 2 is reported missing.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, SolviRenContainerSerializer.descriptor)
            }
        }!!,
        lastUpdateDate!!,
        readArticles!!
    )

    companion object {

        // PUBLICATION mode lets threads race to build the serializer, but every caller then sees
        // the first instance published.
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, ReadArticlesSerializerFactory(2))
        )
    }

}
