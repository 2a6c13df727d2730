/*
 * Converts a CtaItem6 to and from JSON as a __typename plus the fields of a CtaFragment that sit
 * in the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CtaAdapter2 : Adapter<CtaItem6> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CtaItem6 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Rewinds to the object's start so CtaFragmentAdapter can read the object's
                    // fields from the beginning.
                    reader.rewind()
                    val fragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
                    // The typename check runs after the fragment is parsed, so a fragment error
                    // surfaces before a missing __typename does.
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    return CtaItem6(typeName, fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CtaItem6) {
        val ctaItem = value
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, ctaItem.__typename)
        val list = CtaFragmentAdapter.fieldNames
        // The fragment's fields go into the same JSON object right after __typename, with no
        // nested name.
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, ctaItem.ctaFragment)
    }
}
