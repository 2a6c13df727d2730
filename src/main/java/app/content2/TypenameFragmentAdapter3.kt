/*
 * Adapts a Cta value that pairs the __typename with a CTA fragment parsed from the same JSON
 * object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameFragmentAdapter3 : Adapter<Cta> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta {
        var typename: String? = null
        // Reads __typename only while it is the next matched name; the first other field stops the
        // loop.
        while (reader.selectName(responseNames) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
        }
        // Rewinding lets CtaFragmentAdapter read the object again from its start, including the
        // fields this loop did not consume.
        reader.rewind()
        val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
        if (typename != null) {
            return Cta(typename, ctaFragment)
        }
        // The fragment is parsed before typename is checked, so a fragment error comes ahead of a
        // missing __typename.
        missingField(reader, "__typename")
        throw NullPointerException()
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Cta
    ) {
        val cta = value
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, cta.`__typename`)
        // The fragment's fields go into the same object right after __typename, with no nested
        // name.
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, cta.ctaFragment)
    }
}
