package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

internal object TypedComponentAdapter2 : Codec {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Any {
      var typename: String? = null

      // Consumes __typename only while it leads the object. The first other key ends the loop.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.string.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // VideoAdapter sees every key, including __typename.
      val video4 = VideoAdapter.read(reader, customScalarAdapters)
      // A missing __typename fails here, after the video fragment has been read.
      return Video3(typename ?: CursorUtil.missingField(reader, "__typename"), video4)
   }

   public override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Any) {
      val value = value as Video3
      // __typename is written first, then the video fragment's fields into the same object.
      writer.name("__typename")
      Adapters.string.write(writer, customScalarAdapters, value.typename)
      val responseFieldNames = VideoAdapter.fieldNames
      VideoAdapter.write(writer, customScalarAdapters, value.videoFragment)
   }
}
