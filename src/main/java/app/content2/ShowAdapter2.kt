/*
 * Reads and writes a Show2 as a __typename plus a show fragment that SeriesAdapter2 handles within
 * the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ShowAdapter2 : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Returns Any to fit a_2, but the only value it builds is a Show2.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> {
                    // Rewinds so that SeriesAdapter2 reads the whole object from its start.
                    reader.rewind()
                    val fragment = SeriesAdapter2.read(reader, customScalarAdapters)
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    return Show2(typeName, fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // The cast throws ClassCastException for anything other than a Show2, so callers must pass
        // what fromJson produces.
        val show = value as Show2
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, show.typename)
        val list = SeriesAdapter2.FIELD_NAMES
        // The fragment's fields follow __typename with no wrapping name.
        SeriesAdapter2.write(writer, customScalarAdapters, show.podcastShowFragment)
    }
}
