/*
 * Converts a GobbetFragment to and from JSON through two companion functions. readFrom takes the
 * fields of the current object in any order. writeTo emits the same nine keys in a fixed order.
 * Nested values (the images, the audio and the gobbets list) go to their own adapters, so this
 * code only maps keys to properties. The class is abstract with a private constructor, so all use
 * goes through the companion.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class ArticleAdapter7 private constructor() : Adapter<GobbetFragment> {
  companion object {
    /**
     * A name's position in this list is the index selectName returns, and each when branch below
     * matches one position. Reordering the list without renumbering the branches would put values
     * into the wrong properties.
     */
    val responseNames = listOf("id", "sourceId", "dateModified", "headline", "teaserHeadline", "leadImage", "teaserImage", "audio", "gobbets")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GobbetFragment {
      var id: String? = null
      var sourceId: String? = null
      var dateModified: Any? = null
      var headline: String? = null
      var teaserHeadline: String? = null
      var leadImage: LeadImage3? = null
      var teaserImage: TeaserImage7? = null
      var audio: Audio5? = null
      var gobbets: List<Gobbet2>? = null

      // The loop runs until selectName gives an index outside 0..8, which ends the object's
      // fields. A key repeated in the JSON just overwrites the earlier value.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sourceId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // dateModified stays Any? as returned by Adapters.NullableAnyAdapter; no date parsing happens here.
          2 -> dateModified = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> headline = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> teaserHeadline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> leadImage = Adapters.nullable(Adapters.obj(TypenameAdapter3, true)).fromJson(reader, customScalarAdapters) as LeadImage3?
          6 -> teaserImage = Adapters.nullable(Adapters.obj(TypedImageAdapter2, true)).fromJson(reader, customScalarAdapters)
          7 -> audio = Adapters.nullable(Adapters.obj(PodcastAdapter, true)).fromJson(reader, customScalarAdapters)
          // Unlike leadImage, teaserImage and audio, gobbets has no nullable wrapper, so the list
          // itself is expected to be present.
          8 -> gobbets = Adapters.list(Adapters.obj(ParagraphComponentAdapter2, true)).fromJson(reader, customScalarAdapters) as List<Gobbet2>
          else -> break
        }
      }

      // Only id, headline and gobbets are required, and missingField reports any of them that is
      // still null. For example, an object holding only id and headline fails on "gobbets", while
      // a missing audio just leaves audio null.
      return GobbetFragment(
        id = id ?: missingField(reader, "id"),
        sourceId = sourceId,
        dateModified = dateModified,
        headline = headline ?: missingField(reader, "headline"),
        teaserHeadline = teaserHeadline,
        leadImage = leadImage,
        teaserImage = teaserImage,
        audio = audio,
        gobbets = gobbets ?: missingField(reader, "gobbets")
      )
    }

    /**
     * Writes all nine keys in responseNames order, including keys whose values are null. It does
     * not open or close the enclosing object itself.
     */
    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GobbetFragment) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sourceId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
      writer.name("dateModified")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dateModified)
      writer.name("headline")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("teaserHeadline")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserHeadline)
      writer.name("leadImage")
      Adapters.nullable(Adapters.obj(TypenameAdapter3, true)).toJson(writer, customScalarAdapters, value.leadImage)
      writer.name("teaserImage")
      Adapters.nullable(Adapters.obj(TypedImageAdapter2, true)).toJson(writer, customScalarAdapters, value.teaserImage)
      writer.name("audio")
      Adapters.nullable(Adapters.obj(PodcastAdapter, true)).toJson(writer, customScalarAdapters, value.audio)
      writer.name("gobbets")
      Adapters.list(Adapters.obj(ParagraphComponentAdapter2, true)).toJson(writer, customScalarAdapters, value.gobbets)
    }
  }
}
