/*
 * Converts a Cta8 to and from JSON: __typename is read directly, then the reader is rewound so
 * CtaFragmentAdapter.fromJson parses the same object again for the fragment. Writing puts
 * __typename first and the fragment's fields after it, flattened into one object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object CtaWrapperAdapter : Codec<Cta8> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Cta8 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; missingField is called when the scan never found it.
        return Cta8(
            __typename = typename ?: missingField(reader, "__typename"),
            ctaFragment = ctaFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Cta8) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        CtaFragmentAdapter.fieldNames
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
