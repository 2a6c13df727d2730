/*
 * Reads and writes a Cta7 by handling __typename itself and handing the whole object to
 * CtaFragmentAdapter.
 */
package app.content2

import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object Cta5Adapter : Codec<Cta7> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Cta7 {
        var __typename: String? = null

        while (true) {
            // Only __typename is looked for; any result other than index 0 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding lets the fragment adapter read the same object again from its start, so it
        // sees every field, not just those after __typename.
        reader.rewind()
        val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        return Cta7(
            __typename = __typename ?: missingField(reader, "__typename"),
            ctaFragment = ctaFragment)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Cta7) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same JSON object right after __typename, with no
        // wrapping name.
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }

}
