/*
 * Reads and writes a Show4 by taking its __typename and then re-reading the same object with
 * SeriesAdapter2 as the podcast show fragment. Read relies on a rewindable reader, and write
 * places both parts in one object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

public object WrappedTypeAdapter : Codec<Show4> { override fun read(reader: JsonReader2,
  customScalarAdapters: CustomScalarAdapters): Show4 { var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets SeriesAdapter2 see the fields that the __typename loop has already passed
    // over.
    reader.rewind()
    val _typedPodcastShowFragment = SeriesAdapter2.read29(reader, customScalarAdapters)

    // A null __typename fails through missingField, which is reached only after the fragment read
    // has succeeded.
    val typedTypeName = __typename ?: missingField(reader, "__typename")
    return Show4(
      __typename = typedTypeName,
      podcastShowFragment = _typedPodcastShowFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Show4) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    SeriesAdapter2.write(writer, customScalarAdapters, value.podcastShowFragment)
  }

  val RESPONSE_NAMES = listOf(
    "__typename"
  )
}
