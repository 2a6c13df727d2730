/*
 * Reads and writes a Cta3, whose __typename and CTA fragment share one JSON object. fromJson first
 * scans for __typename, rewinds, and hands the whole object to CtaFragmentAdapter. toJson writes
 * __typename and then lets the fragment adapter add its own fields after it in the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CtaOneAdapter : Adapter<Cta3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta3 {
        var typename: String? = null
        while (true) {
            // index of the next field among RESPONSE_NAMES
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment is read from the same fields
        reader.rewind()
        // Because __typename is checked only after this call, a parse failure inside the fragment
        // surfaces before a missing __typename is reported.
        val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        return Cta3(
                __typename = typename ?: missingField(reader, "__typename"),
                ctaFragment = ctaFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cta3) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
