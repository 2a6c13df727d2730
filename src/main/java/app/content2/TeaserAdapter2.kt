/*
 * Reads a teaser JSON object with id, sourceId, headline, teaserImage and url into an
 * InteractiveFragment, and writes it back in the same field order. read collects the fields by
 * name. It then requires id, headline and url, while sourceId and teaserImage stay optional.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TeaserAdapter2 {
    val fieldNames: List<String> = listOf("id", "sourceId", "headline", "teaserImage", "url")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveFragment {
        var id: String? = null
        var sourceId: String? = null
        var headline: String? = null
        var teaserImage: TeaserImage4? = null
        var url: String? = null
        while (true) {
            // Branch numbers follow fieldNames positions, and a result outside 0 to 4 ends the
            // loop.
            when (reader.selectName(fieldNames)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> sourceId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> headline = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> teaserImage = Adapters.nullable(Adapters.obj(ImageComponentWrapperAdapter, true)).fromJson(reader, customScalarAdapters) as TeaserImage4?
                4 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // missingField does not return, so each failed check ends read. For the same reason the
        // function can end on missingField below without a return statement.
        if (id == null) {
            missingField(reader, "id")
        }
        if (headline == null) {
            missingField(reader, "headline")
        }
        // sourceId and teaserImage are not checked, so either may be null in the result.
        if (url != null) {
            return InteractiveFragment(id, sourceId, headline, teaserImage, url)
        }
        missingField(reader, "url")
    }

    /**
     * write uses the same adapters as read, including the nullable wrapper on teaserImage, so null
     * optional values are written as JSON nulls.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveFragment) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sourceId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
        writer.name("headline")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.headline)
        writer.name("teaserImage")
        Adapters.nullable(Adapters.obj(ImageComponentWrapperAdapter, true)).toJson(writer, customScalarAdapters, value.teaserImage)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
