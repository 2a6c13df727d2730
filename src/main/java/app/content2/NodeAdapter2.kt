package app.content2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeAdapter2 : Adapter<Node3> {
  val fieldNames: List<String> = listOf(
    "__typename",
  )

  /**
   * Reads __typename, then rewinds so SeriesAdapter2 can parse the same object as the podcast show
   * fragment.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node3 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    // The reader must support rewind for this second pass to see the fields.
    val podcastShowFragment = SeriesAdapter2.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here, after the fragment parse.
    return Node3(
      __typename = __typename ?: missingField(reader, "__typename"),
      podcastShowFragment = podcastShowFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Show fragment fields are written flat beside __typename, not nested.
    SeriesAdapter2.toJson(writer, customScalarAdapters, value.podcastShowFragment)
  }
}
