/*
 * Serialises CtaHolder2 with the same flattened layout as a CTA fragment plus __typename. Reading
 * collects __typename, rewinds, and hands the whole object to CtaFragmentAdapter.fromJson; writing
 * emits __typename and then lets CtaFragmentAdapter.toJson add its fields to the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object CtaWrapperAltAdapter : Codec<CtaHolder2> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CtaHolder2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind the fragment adapter would start after the fields already consumed
        // by the __typename scan.
        reader.rewind()
        val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        return CtaHolder2(
            __typename = typename ?: missingField(reader, "__typename"),
            ctaFragment = ctaFragment
        )
    }

    override fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CtaHolder2
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        CtaFragmentAdapter.fieldNames
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
