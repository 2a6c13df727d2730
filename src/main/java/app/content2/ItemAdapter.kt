/*
 * Reads a Cta10 by taking __typename from a JSON object and then letting CtaFragmentAdapter read
 * the same object as its fragment. Writing emits __typename and then the fragment's fields.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ItemAdapter : Adapter<Cta10> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta10 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.rewind(), then the fragment read. The
        // writer mirrors it.
        reader.rewind()
        // Holds CtaFragmentAdapter's result, which becomes Cta10.ctaFragment; after the rewind,
        // that adapter reads the object from its first field.
        val collectionItemFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        return Cta10(
            __typename = typename ?: missingField(reader, "__typename"),
            ctaFragment = collectionItemFragment
        )
    }

    /**
     * Writes into an object the caller has already opened, and both writes append fields to that
     * same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cta10) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
