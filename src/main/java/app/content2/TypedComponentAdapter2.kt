/*
 * Reads and writes a Video3: the object's __typename string alongside a video fragment handled by
 * VideoAdapter. Reading scans for a leading __typename, rewinds the reader and lets
 * VideoAdapter.read37 consume the whole object. Writing emits __typename and then VideoAdapter's
 * fields in the same object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TypedComponentAdapter2 : Codec<Video3> {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Video3 {
      var typename: String? = null

      // The loop goes on only while the next key is __typename, so a __typename that is not the
      // first key is never read here.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val video4 = VideoAdapter.read37(reader, customScalarAdapters)
      // The null check comes after read37 returns, so a missing __typename surfaces only after the
      // video fragment has parsed.
      return Video3(typename ?: missingField(reader, "__typename"), video4)
   }

   /**
    * There is no beginObject or endObject here: __typename and the fragment's fields share the
    * object that is already open.
    */
   public override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Video3) {
      writer.name("__typename")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
      val responseFieldNames = VideoAdapter.fieldNames
      VideoAdapter.write(writer, customScalarAdapters, value.videoFragment)
   }
}
