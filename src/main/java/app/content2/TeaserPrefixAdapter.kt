/*
 * Maps a rich topic's single teaserPrefix field between its JSON string and the TeaserPrefixType
 * enum, ignoring the custom scalar adapters in both directions.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.TeaserPrefixType

object TeaserPrefixAdapter : Adapter<RichTopic> {
    val RESPONSE_NAMES = listOf("teaserPrefix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichTopic {
        var teaserPrefix: TeaserPrefixType? = null
        while (true) {
            // index of the next field among RESPONSE_NAMES
            when (reader.selectName(RESPONSE_NAMES)) {
                // The raw string is converted with TeaserPrefixType.safeValueOf; a repeated key
                // keeps the last value.
                0 -> teaserPrefix = TeaserPrefixType.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        // With no teaserPrefix key, missingField is raised rather than returning a topic without a
        // prefix.
        return RichTopic(
                teaserPrefix = teaserPrefix ?: missingField(reader, "teaserPrefix"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichTopic) {
        writer.name("teaserPrefix")
        // Writes the enum's rawValue string directly, without going through an adapter.
        writer.value(value.teaserPrefix.rawValue)
    }
}
