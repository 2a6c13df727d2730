/*
 * Converts TwibData, which pairs an optional content object read through ArticleAdapter with an
 * optional audio object read through FeedItemAdapter.
 */
package app.graphql.adapter

import app.graphql.TwibAudio2
import app.graphql.TwibContent2
import app.graphql.TwibData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TwibAdapter2 : Adapter<TwibData> {
  val RESPONSE_FIELDS = listOf("twibContent", "twibAudio")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TwibData {
    var twibContent: TwibContent2? = null
    var twibAudio: TwibAudio2? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Both wrappers use obj(true), which buffers the nested object in memory before the inner
        // adapter reads it, so that adapter may rewind over it.
        0 ->
            twibContent = ArticleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 ->
            twibAudio = FeedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Either field may be absent or null, and neither is required, so an empty object yields a
    // TwibData with both values null.
    return TwibData(
        twibContent = twibContent,
        twibAudio = twibAudio
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TwibData
  ) {
    writer.name("twibContent")
    ArticleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.twibContent)
    writer.name("twibAudio")
    FeedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.twibAudio)
  }
}
