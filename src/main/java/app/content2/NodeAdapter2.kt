/*
 * Converts a Show3 to and from one JSON object that holds its __typename beside the podcast show
 * fields. After reading __typename the reader rewinds so SeriesAdapter2.read29 sees the object
 * from the start; writing mirrors this through SeriesAdapter2.write.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NodeAdapter2 : Adapter<Show3> {
  val fieldNames: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Show3 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    // Runs only after rewind, so it reads from the object's start rather than from where the
    // __typename pass stopped.
    val podcastShowFragment = SeriesAdapter2.read29(reader, customScalarAdapters)

    // missingField throws if __typename never appeared.
    return Show3(
      __typename = __typename ?: missingField(reader, "__typename"),
      podcastShowFragment = podcastShowFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Show3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    SeriesAdapter2.write(writer, customScalarAdapters, value.podcastShowFragment)
  }
}
