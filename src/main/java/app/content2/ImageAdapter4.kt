/*
 * Reads and writes an EditionCoverFragment, an image record of eight fields, as a flat JSON
 * object. read accepts the fields in any order, leaves absent optional ones null and requires only
 * type. write emits all eight names in RESPONSE_NAMES order and writes nulls for unset fields. The
 * type field is held as a ComponentType enum and is carried as its rawValue string in both
 * directions.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType

abstract class ImageAdapter4 {
    companion object {
        /**
         * The order matters because each index matches a branch of the when in read, so reordering
         * or inserting a name shifts every later branch.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "sourceId",
            "url",
            "altText",
            "type",
            "dateModified",
            "width",
            "height",
            "credit"
        )

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditionCoverFragment {
            // Every field starts null so that read can tell absent fields from present ones once
            // the name loop ends.
            var sourceId: String? = null
            var url: String? = null
            var altText: String? = null
            var componentType: ComponentType? = null
            var dateModified: Any? = null
            var width: Int? = null
            var height: Int? = null
            var credit: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Text fields use Adapters.NullableStringAdapter, the dimensions use Adapters.NullableIntAdapter and dateModified uses Adapters.NullableAnyAdapter.
                    // write uses the same adapter for each field.
                    0 -> sourceId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    2 -> altText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    3 -> {
                        val name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                        val values = ComponentType.values()
                        // A raw value that no constant carries becomes UNKNOWN__ instead of
                        // failing, so componentType is non-null whenever the type field was
                        // present.
                        componentType = values.find { it.rawValue == name } ?: ComponentType.UNKNOWN__
                    }
                    // dateModified is kept exactly as Adapters.NullableAnyAdapter returns it, typed Any? with no cast.
                    4 -> dateModified = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    5 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters) as Int?
                    6 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters) as Int?
                    7 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    else -> {
                        // type is the one required field and missingField throws if it is absent;
                        // the other seven may stay null and pass straight into the constructor.
                        if (componentType == null) {
                            missingField(reader, "type")
                        }
                        return EditionCoverFragment(
                            sourceId,
                            url,
                            altText,
                            componentType,
                            dateModified,
                            width,
                            height,
                            credit
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditionCoverFragment) {
            // Each name is written even when its value is null, so the output always carries all
            // eight keys.
            writer.name("sourceId")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
            writer.name("url")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("altText")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.altText)
            writer.name("type")
            // Writes the enum's rawValue, so a value read as UNKNOWN__ does not write back the
            // unrecognized string it was read from.
            writer.value(value.type.rawValue)
            writer.name("dateModified")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dateModified)
            writer.name("width")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
            writer.name("height")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
            writer.name("credit")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
        }
    }
}
