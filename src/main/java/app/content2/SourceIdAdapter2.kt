/*
 * Reads and writes a FallbackStoryLink2, whose only field, sourceId, is a required string.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object SourceIdAdapter2 : Codec<FallbackStoryLink2> {
    val FIELD_NAMES = listOf("sourceId")

    // app.billing3.Codec
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FallbackStoryLink2 {
        var sourceId: String? = null
        // Reads sourceId for as long as selectName matches it, so a repeated key keeps its last
        // value. The loop ends at the first non-matching result.
        while (reader.selectName(FIELD_NAMES) == 0) {
            sourceId = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
        }
        // An absent sourceId is reported through missingField with its name, and no link is built.
        if (sourceId == null) {
            missingField(reader, "sourceId")
            throw NullPointerException()
        }
        return FallbackStoryLink2(sourceId)
    }

    // app.billing3.Codec
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FallbackStoryLink2) {
        val fallbackStoryLink = value
        writer.name("sourceId")
        Adapters.StringAdapter.write(writer, customScalarAdapters, fallbackStoryLink.sourceId)
    }
}
