/*
 * Converts FindPodcastShowData2 to and from a JSON object with two optional fields, "twibContent"
 * handled by ArticleAdapter2 and "twibAudio" handled by AudioAdapter. Neither field is required,
 * so read never calls missingField and returns null for whichever is absent.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPodcastShowData2
import app.graphql.TwibAudio
import app.graphql.TwibContent
import app.json.JsonReader2
import app.json.JsonWriter2

object TwibAdapter : Codec<FindPodcastShowData2> {
  val RESPONSE_NAMES = listOf("twibContent", "twibAudio")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      FindPodcastShowData2 {
    var twibContent: TwibContent? = null
    var twibAudio: TwibAudio? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> twibContent = Adapters.nullable(Adapters.obj(ArticleAdapter2, true)).read(reader,
            customScalarAdapters)
        // AudioAdapter rewinds the reader after scanning for "__typename", and here it is wrapped
        // by Adapters.obj with true, as SectionAdapter2 is in HomepageQueryAdapter.
        1 -> twibAudio = Adapters.nullable(Adapters.obj(AudioAdapter, true)).read(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return FindPodcastShowData2(twibContent = twibContent, twibAudio = twibAudio)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: FindPodcastShowData2) {
    writer.name("twibContent")
    Adapters.nullable(Adapters.obj(ArticleAdapter2, true)).write(writer, customScalarAdapters,
        value.twibContent)
    writer.name("twibAudio")
    Adapters.nullable(Adapters.obj(AudioAdapter, true)).write(writer, customScalarAdapters,
        value.twibAudio)
  }
}
