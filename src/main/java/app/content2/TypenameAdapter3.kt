/*
 * Converts a LeadImage3 to and from JSON under the declared type Any. On read, it takes
 * __typename, rewinds to the object start and always parses the image component fragment with
 * ImageAdapter6.read. On write, it casts to LeadImage3 and emits the typename followed by
 * ImageAdapter6.write's output.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter3 : Adapter<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var type: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // Rewinding makes the second pass start at the beginning of the object instead of after
        // __typename.
        reader.rewind()
        val onImageComponent_imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)
        // The typename check follows the fragment read, so a fragment error is raised before a
        // missing __typename.
        return LeadImage3(
            __typename = checkNotNull(type) {
                missingField(reader, "__typename")
            },
            imageComponentFragment = onImageComponent_imageComponentFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // A value of any other class fails this cast with ClassCastException.
        value as LeadImage3
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
    }
}
