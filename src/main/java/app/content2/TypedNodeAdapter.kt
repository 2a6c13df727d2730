/*
 * Reads and writes a LeadComponent2 that carries a string __typename and a type held as a
 * ComponentType matched by raw value. The read loop first collects both keys. A typename matching
 * ImageComponent then triggers a rewind and a second pass through
 * ImageAdapter.ImageTeaserFragment; any other typename leaves that fragment null. Writing mirrors
 * this order: the typename, the enum's rawValue, then the fragment's fields only when present.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

object TypedNodeAdapter : Adapter<LeadComponent2> {
    val RESPONSE_NAMES = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadComponent2 {
        var type: ComponentType? = null
        var type_: String? = null
        var onImageComponent_imageTeaserFragment: ImageTeaserFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type_ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // The !! turns a null from nextString into a NullPointerException before the
                    // enum lookup.
                    val rawValue = reader.nextString()!!
                    // Raw values without a matching entry fall back to UNKNOWN__
                    type = ComponentType.entries.firstOrNull { it.rawValue == rawValue } ?: ComponentType.UNKNOWN__
                }
                else -> break
            }
        }
        // __typename is validated before the fragment decision and before type, so a missing
        // typename is reported first.
        check(type_ != null) {
            "__typename was not found"
        }
        // The fragment is read only when the typename matches ImageComponent
        if (possibleTypes("ImageComponent").evaluate(customScalarAdapters.falseVariables, type_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding lets the teaser fragment adapter read the object from its start, including
            // the keys consumed by the loop.
            reader.rewind()
            onImageComponent_imageTeaserFragment = ImageAdapter.ImageTeaserFragment.fromJson(reader, customScalarAdapters)
        }
        // type is checked only after the optional fragment pass, and missingField builds the
        // message when no type key was read.
        return LeadComponent2(
            type = checkNotNull(type) {
                missingField(reader, "type")
            },
            __typename = type_,
            imageTeaserFragment = onImageComponent_imageTeaserFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeadComponent2) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("type")
        // Only the enum is kept, so a value that fell back to UNKNOWN__ is written as that entry's
        // rawValue, not as the string originally read.
        writer.value(value.type.rawValue)
        value.imageTeaserFragment?.let { fragment ->
            ImageAdapter.ImageTeaserFragment.toJson(writer, customScalarAdapters, fragment)
        }
    }
}
