/*
 * Converts an OnVideoCarouselCollection to and from JSON. The work is done in companion functions,
 * which are called on the class name with no instance, rather than in overrides of the Adapter
 * methods. fromJson collects the four fields in any order, passing cta to CtaAdapter2 and
 * fallbackStoryLink to SourceIdAdapter2, and every field is required. toJson writes the fields in
 * the same order as RESPONSE_NAMES.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class OnVideoCarouselCollectionAdapter : Adapter<OnVideoCarouselCollection> {
  companion object {
    /**
     * Each name's position is the index that the when branches in fromJson match on.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "cta",
      "playlistId",
      "source",
      "fallbackStoryLink"
    )

    fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideoCarouselCollection {
      var cta: CtaItem6? = null
      var playlistId: String? = null
      var source: String? = null
      var fallbackStoryLink: FallbackStoryLink2? = null
      // The loop ends once selectName yields no index from RESPONSE_NAMES.
      while(true) {
        when (__reader.selectName(RESPONSE_NAMES)) {
          0 -> cta = Adapters.obj(CtaAdapter2, true).fromJson(__reader, customScalarAdapters)
          1 -> playlistId = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
          2 -> source = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
          3 -> fallbackStoryLink = Adapters.obj(SourceIdAdapter2, false).fromJson(__reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the four fields is still null, a missingField error stops construction, so a
      // partial object is never returned.
      return OnVideoCarouselCollection(
        cta = cta ?: missingField(__reader, "cta"),
        playlistId = playlistId ?: missingField(__reader, "playlistId"),
        source = source ?: missingField(__reader, "source"),
        fallbackStoryLink = fallbackStoryLink ?: missingField(__reader, "fallbackStoryLink")
      )
    }

    fun toJson(
      __writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnVideoCarouselCollection
    ) {
      __writer.name("cta")
      Adapters.obj(CtaAdapter2, true).toJson(__writer, customScalarAdapters, value.cta)
      __writer.name("playlistId")
      Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.playlistId)
      __writer.name("source")
      Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.source)
      __writer.name("fallbackStoryLink")
      Adapters.obj(SourceIdAdapter2, false).toJson(__writer, customScalarAdapters, value.fallbackStoryLink)
    }
  }
}
