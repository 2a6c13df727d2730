/*
 * Reads and writes a LeadImage. This object reads the __typename field, and ImageAdapter6 reads
 * the remaining image fields from the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object NarrationAdapter : Codec<Any> {
    val FIELD_NAMES = listOf("__typename")

    // app.billing3.Codec
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var __typename: String? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            __typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
        }
        // Rewinding lets ImageAdapter6 read the same object from its first field. The typename
        // check runs only after that read, so an image decoding error surfaces before a missing
        // __typename.
        reader.rewind()
        val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
            throw NullPointerException()
        }
        return LeadImage(__typename, imageComponentFragment)
    }

    // app.billing3.Codec
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // A value that is not a LeadImage fails this cast with a ClassCastException.
        val fragmentType = value as LeadImage
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, fragmentType.__typename)
        val convertTo = ImageAdapter6.NAMES
        ImageAdapter6.write(writer, customScalarAdapters, fragmentType.imageComponentFragment)
    }
}
