/*
 * Converts a CtaWrapper to and from JSON by splitting one object between two readers. This adapter
 * takes only __typename, and TeaserMetadataOrStatusComposables reads the content after the rewind.
 * toJson mirrors this: it writes __typename, then lets TeaserMetadataOrStatusComposables append
 * its fields to the same object.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object CtaWrapperAdapter : ExecutionContext<CtaWrapper> {
    val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CtaWrapper {
        var typename: `kotlin`.String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object.
        reader.rewind()
        val ctaFragment = TeaserMetadataOrStatusComposables.fromJson(reader, customScalarAdapters)
        // A missing __typename is passed to d4_2.N only after the content has already been parsed.
        if (typename == null) missingField(reader, "__typename")
        return CtaWrapper(typename, ctaFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CtaWrapper) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TeaserMetadataOrStatusComposables.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
