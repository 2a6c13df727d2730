/*
 * Converts PodcastData, whose only field is an optional show, to and from JSON, with
 * SponsorAdapter handling the show object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ShowAdapter3 : Adapter<PodcastData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "show"
  )

  override fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastData {
    // show stays null when its key is absent; no field is required, so fromJson never calls
    // missingField.
    var show: Show5? = null
    while (true) {
      when (__reader.selectName(RESPONSE_NAMES)) {
        0 -> show = Adapters.nullable(Adapters.obj(SponsorAdapter, false)).fromJson(__reader, customScalarAdapters)
        else -> break
      }
    }

    return PodcastData(
      show = show
    )
  }

  override fun toJson(
    __writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PodcastData
  ) {
    // The show key is written whether or not value.show is null.
    __writer.name("show")
    Adapters.nullable(Adapters.obj(SponsorAdapter, false)).toJson(__writer, customScalarAdapters, value.show)
  }
}
