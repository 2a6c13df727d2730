/*
 * Converts OnTwibPodcastCollection to and from JSON. Write always emits all five keys in a fixed
 * order, writing null for an absent headline or podcast. Read accepts the keys in any order and
 * fails only when id, type or layoutProperties is missing. Layout properties go through
 * RightColumnPlacementAdapter and the podcast through EpisodeAdapter.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.ArticleTypeEnum

object PodcastCollectionAdapter : Codec<OnTwibPodcastCollection> {
  /**
   * Positions in this list are the branch numbers in read, so reordering it requires matching
   * changes there.
   */
  val fieldNames = listOf(
      "id",
      "type",
      "headline",
      "layoutProperties",
      "podcast"
  )

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: OnTwibPodcastCollection
  ) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("type")
    // The enum is written as its raw string, the same form read looks up among the entries.
    writer.value(value.type.rawValue)
    writer.name("headline")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
    writer.name("layoutProperties")
    Adapters.obj(RightColumnPlacementAdapter, false).write(writer, customScalarAdapters,
        value.layoutProperties)
    writer.name("podcast")
    Adapters.nullable(Adapters.obj(EpisodeAdapter, false)).write(writer, customScalarAdapters, value.podcast)
  }

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnTwibPodcastCollection {
    var id: String? = null
    var type: ArticleTypeEnum? = null
    var headline: String? = null
    var layoutProperties: LayoutProperties? = null
    var podcast: Podcast3? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // A null string here throws at the non-null assertion rather than reaching missingField.
        1 -> {
          // Unrecognised raw values map to UNKNOWN__
          val rawValue = reader.nextString()!!
          // Once this key is present, type is always non-null, so the missingField check below
          // fires only when the key is absent.
          type = ArticleTypeEnum.entries.firstOrNull { it.rawValue == rawValue
              } ?: ArticleTypeEnum.UNKNOWN__
        }
        2 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        3 -> layoutProperties = Adapters.obj(RightColumnPlacementAdapter, false).read(reader, customScalarAdapters
            )
        4 -> podcast = Adapters.nullable(Adapters.obj(EpisodeAdapter, false)).read(
            reader,
            customScalarAdapters
        )
        else -> break@loop
      }
    }
    // headline and podcast default to null when their keys are absent.
    return OnTwibPodcastCollection(
      id = id ?: missingField(reader, "id"),
      type = type ?: missingField(reader, "type"),
      headline = headline,
      layoutProperties = layoutProperties ?: missingField(reader, "layoutProperties"),
      podcast = podcast
    )
  }
}
