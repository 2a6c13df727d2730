/*
 * Converts the findPodcastEpisodesById result, a list that may itself be null and whose elements
 * may each be null, with each element going through ShowQueryAdapter2. read accepts a missing key
 * as a null list. write emits the list under the same key with the same adapter nesting.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPodcastEpisodesById2
import app.graphql.FindPodcastEpisodesByIdQuery
import app.json.JsonReader2
import app.json.JsonWriter2

object FindPodcastEpisodesByIdQueryAdapter : Codec<FindPodcastEpisodesByIdQuery> {
  private val RESPONSE_NAMES = listOf("findPodcastEpisodesById")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindPodcastEpisodesByIdQuery {
    var findPodcastEpisodesById: List<FindPodcastEpisodesById2?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nesting runs from outside in: nullable, then list, then nullable element, then
        // object. A response such as [ {...}, null ] therefore keeps the null entry in its place.
        0 ->
          findPodcastEpisodesById =
              Adapters.nullable(Adapters.list(
          Adapters.nullable(Adapters.obj(
              ShowQueryAdapter2, true)))).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return FindPodcastEpisodesByIdQuery(
      findPodcastEpisodesById = findPodcastEpisodesById
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindPodcastEpisodesByIdQuery) {
    writer.name("findPodcastEpisodesById")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
        ShowQueryAdapter2, true)))).write(writer, customScalarAdapters, value.findPodcastEpisodesById)
  }
}
