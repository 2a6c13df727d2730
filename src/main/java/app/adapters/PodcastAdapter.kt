/*
 * Converts a podcast item. fromJson reads __typename and an optional show, rewinds, and lets
 * EpisodeAdapter read the same object as the episode. toJson writes the podcast's fields and then
 * the episode's six fields by hand into one flat object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.enums.EnumAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PodcastAdapter : Adapter<Podcast> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Podcast {
    var typename: String? = null
    var show: Show2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> show = Adapters.nullable(Adapters.fragment(TypenameFragmentAdapter, true))
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // EpisodeAdapter parses the same object after the rewind and runs before the __typename check,
    // so a missing typename fails only after the episode is read.
    reader.rewind()
    val episode = EpisodeAdapter.fromJson(reader, customScalarAdapters)
    return Podcast(
        typename = typename ?: throw missingField(reader, "__typename"),
        show = show,
        episode = episode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Podcast) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("show")
    Adapters.nullable(Adapters.fragment(TypenameFragmentAdapter, true))
      .toJson(writer, customScalarAdapters, value.show)
    // Episode fields are written inline after the podcast's own fields
    val episode = value.episode
    // Only id, audio, subscriberContent, presentationType, video and chapters are written here. A
    // field added to the episode type is not emitted unless it is added here too.
    writer.name("id")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, episode.id)
    writer.name("audio")
    Adapters.nullable(Adapters.fragment(EpisodeAudioAdapter, false))
      .toJson(writer, customScalarAdapters, episode.audio)
    writer.name("subscriberContent")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, episode.subscriberContent)
    writer.name("presentationType")
    Adapters.nullable(EnumAdapters.presentationType)
      .toJson(writer, customScalarAdapters, episode.presentationType)
    writer.name("video")
    Adapters.nullable(Adapters.fragment(EpisodeVideoAdapter, true))
      .toJson(writer, customScalarAdapters, episode.video)
    writer.name("chapters")
    // chapters is a nullable list whose items each go through the EpisodeChapterAdapter fragment
    // adapter. A null list is still written under its name, not skipped.
    Adapters.nullable(Adapters.list(Adapters.fragment(EpisodeChapterAdapter, false)))
      .toJson(writer, customScalarAdapters, episode.chapters)
  }

  private val RESPONSE_NAMES = listOf("__typename", "show")
}
