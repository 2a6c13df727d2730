/*
 * Reads and writes the three optional strings of a VideoComponentFragment. parse fills locals by
 * the index selectName gives from fieldNames and returns the fragment at the first other result.
 * write emits all three names, nulls included, into an object the caller has opened.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class ImageLinkAdapter : Codec<VideoComponentFragment> {
  companion object {
    val fieldNames = listOf("url", "title", "thumbnailImage")
    fun parse(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): VideoComponentFragment {
      var url: String? = null
      var title: String? = null
      var thumbnailImage: String? = null
      // All three fields are nullable and none is checked, so an object with none of these names
      // gives a VideoComponentFragment of three nulls.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          1 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          // A name that appears twice keeps its later value.
          2 -> thumbnailImage = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          else -> return VideoComponentFragment(url, title, thumbnailImage)
        }
      }
    }

    /**
     * The name order matches fieldNames, so the output lists url, title and thumbnailImage in that
     * order.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: VideoComponentFragment) {
      writer.name("url")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
      writer.name("title")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
      writer.name("thumbnailImage")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.thumbnailImage)
    }
  }
}
