/*
 * Converts a featured video collection's JSON object to and from a FeaturedVideoCollection made of
 * a CTA, a playlist id, a source string and a fallback story link. read gathers the four fields in
 * any order into locals and checks them only afterwards; write emits them in RESPONSE_NAMES order.
 * The nested CTA and fallback link are delegated to Cta5Adapter and SourceIdAdapter through
 * Adapters.obj, called with true and false respectively.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class PlaylistBlockAdapter : Adapter<FeaturedVideoCollection> {
    companion object {
        val RESPONSE_NAMES = listOf("cta", "playlistId", "source", "fallbackStoryLink")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedVideoCollection {
            var cta: Cta7? = null
            var playlistId: String? = null
            var source: String? = null
            var fallbackStoryLink: FallbackStoryLink1? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Cta5Adapter produces the Cta7 that ends up in the cta property.
                    0 -> cta = Adapters.obj(Cta5Adapter, true).fromJson(reader, customScalarAdapters)
                    1 -> playlistId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> source = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> fallbackStoryLink = Adapters.obj(SourceIdAdapter, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All four fields are required. The checks run in argument order, so a body missing
            // both cta and source reports cta.
            return FeaturedVideoCollection(
                    cta = cta ?: missingField(reader, "cta"),
                    playlistId = playlistId ?: missingField(reader, "playlistId"),
                    source = source ?: missingField(reader, "source"),
                    fallbackStoryLink = fallbackStoryLink ?: missingField(reader, "fallbackStoryLink"))
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedVideoCollection) {
            writer.name("cta")
            Adapters.obj(Cta5Adapter, true).toJson(writer, customScalarAdapters, value.cta)
            writer.name("playlistId")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
            writer.name("source")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.source)
            writer.name("fallbackStoryLink")
            Adapters.obj(SourceIdAdapter, false).toJson(writer, customScalarAdapters, value.fallbackStoryLink)
        }
    }
}
