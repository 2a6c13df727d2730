/*
 * Parses a game item JSON object into a GameItemFragment and writes it back, field by field. read
 * matches each name against fieldNames and sends it to a scalar, enum or nested image adapter. It
 * then checks the required fields before building the result. write emits all twelve fields in the
 * fixed fieldNames order. The provider enum is handled inline through its raw string rather than
 * through an adapter.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.schema.Provider2

object GameItemFragmentAdapter {
    /**
     * Positions in this list are the branch numbers in read, so inserting or reordering a name
     * means renumbering every branch after it.
     */
    val fieldNames: List<String> = listOf(
        "dateFirstPublished", 
        "gameType", 
        "embedUrl", 
        "embedLevelUrl", 
        "flyTitle", 
        "headline", 
        "id", 
        "provider", 
        "rubric", 
        "sourceId", 
        "teaserImage", 
        "url"
    )

    /**
     * Each field starts as null, so after the loop null means absent; only dateFirstPublished,
     * flyTitle, headline, rubric, sourceId and teaserImage may stay null.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameItemFragment {
        var dateFirstPublished: Any? = null
        var gameType: String? = null
        var embedUrl: String? = null
        var embedLevelUrl: String? = null
        var flyTitle: String? = null
        var headline: String? = null
        var id: String? = null
        var provider: Provider2? = null
        var rubric: String? = null
        var sourceId: String? = null
        var teaserImage: TeaserImage3? = null
        var url: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // dateFirstPublished is read untyped, as Any?, with no date parsing here.
                0 -> dateFirstPublished = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> gameType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> embedUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> embedLevelUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> flyTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                5 -> headline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                6 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                7 -> {
                    // The !! throws if nextString returns null, so this branch never sets provider
                    // to null.
                    val rawValue = reader.nextString()!!
                    // Unrecognised raw values fall back to UNKNOWN__
                    provider = Provider2.entries.find { it.rawValue == rawValue } ?: Provider2.UNKNOWN__
                }
                8 -> rubric = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                9 -> sourceId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                10 -> teaserImage = Adapters.nullable(Adapters.obj(ImageTeaserWrapperAdapter, true)).fromJson(reader, customScalarAdapters) as TeaserImage3?
                11 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // Required fields are checked in this order, so when several are absent gameType is
        // reported first; each failed check stops the read.
        if (gameType == null) {
            missingField(reader, "gameType")
            throw NullPointerException()
        }
        if (embedUrl == null) {
            missingField(reader, "embedUrl")
            throw NullPointerException()
        }
        if (embedLevelUrl == null) {
            missingField(reader, "embedLevelUrl")
            throw NullPointerException()
        }
        if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
        }
        if (provider == null) {
            missingField(reader, "provider")
            throw NullPointerException()
        }
        // url is checked last; the fragment is built only when all six required fields are
        // present.
        if (url != null) {
            return GameItemFragment(dateFirstPublished, gameType, embedUrl, embedLevelUrl, flyTitle, headline, id, provider, rubric, sourceId, teaserImage, url)
        }
        missingField(reader, "url")
        throw NullPointerException()
    }

    /**
     * Writes every field in fieldNames order, including optional ones that are null.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameItemFragment) {
        writer.name("dateFirstPublished")
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dateFirstPublished)
        writer.name("gameType")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.gameType)
        writer.name("embedUrl")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.embedUrl)
        writer.name("embedLevelUrl")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.embedLevelUrl)
        writer.name("flyTitle")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.flyTitle)
        writer.name("headline")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("provider")
        // The original unrecognised string from read is not kept, so an UNKNOWN__ provider writes
        // UNKNOWN__'s own rawValue.
        writer.value(value.provider.rawValue)
        writer.name("rubric")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.rubric)
        writer.name("sourceId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
        writer.name("teaserImage")
        Adapters.nullable(Adapters.obj(ImageTeaserWrapperAdapter, true)).toJson(writer, customScalarAdapters, value.teaserImage)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
