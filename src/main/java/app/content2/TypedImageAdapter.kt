/*
 * Converts a TypedTeaserImage to and from JSON as a __typename, a ComponentType type and an image
 * fragment that ImageAdapter6 reads and writes in the same object. Both __typename and type are
 * required, and type travels as its rawValue string in both directions.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType

object TypedImageAdapter : Adapter<TypedTeaserImage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedTeaserImage {
        var typeName: String? = null
        var componentType: ComponentType? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> {
                    val name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    val values = ComponentType.values()
                    // A raw value that no constant carries becomes UNKNOWN__, so only a missing
                    // type field fails, not an unknown one.
                    componentType = values.find { it.rawValue == name } ?: ComponentType.UNKNOWN__
                }
                else -> {
                    // Rewinds so that ImageAdapter6 can read the image fields from the object's
                    // start.
                    reader.rewind()
                    val fragment = ImageAdapter6.read(reader, customScalarAdapters)
                    // Both checks run after the fragment is parsed; missingField throws, and a
                    // missing __typename is reported before a missing type.
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    if (componentType == null) {
                        missingField(reader, "type")
                    }
                    return TypedTeaserImage(typeName, componentType, fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedTeaserImage) {
        val teaserImage = value
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, teaserImage.__typename)
        writer.name("type")
        // Writes the enum's rawValue, so a value read as UNKNOWN__ does not write back the
        // unrecognized string it came from.
        writer.value(teaserImage.type.rawValue)
        val list = ImageAdapter6.NAMES
        ImageAdapter6.write(writer, customScalarAdapters, teaserImage.imageComponentFragment)
    }
}
