/*
 * Converts a Fallback to and from JSON as a __typename plus an image fragment that ImageAdapter6
 * reads from and writes into the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ImageWrapperAdapter : Adapter<Fallback> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Loops over names, keeping __typename, until a result outside RESPONSE_NAMES appears.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fallback {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> {
                    // Rewinding lets ImageAdapter6 read the object from its start after this loop
                    // has taken __typename.
                    reader.rewind()
                    val fragment = ImageAdapter6.read(reader, customScalarAdapters)
                    // A missing __typename fails only after the fragment has been parsed.
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    return Fallback(typeName ?: missingField(reader, "__typename"), fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fallback) {
        val fallback = value
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fallback.__typename)
        val list = ImageAdapter6.NAMES
        // The fragment's fields follow __typename directly in the same JSON object, with no nested
        // name.
        ImageAdapter6.write(writer, customScalarAdapters, fallback.imageComponentFragment)
    }
}
