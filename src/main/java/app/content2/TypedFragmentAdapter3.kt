package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

internal object TypedFragmentAdapter3 : Codec {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Any {
      var typename: String? = null

      // Consumes __typename only while it leads the object. The first other key stops the loop.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.string.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // ImageAdapter reads the whole object again, __typename included.
      val imageTeaserFragment = ImageAdapter.read(reader, customScalarAdapters)
      // A missing __typename is reported only after the image fragment has been parsed.
      return TeaserImage(typename ?: CursorUtil.missingField(reader, "__typename"), imageTeaserFragment)
   }

   public override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Any) {
      val value = value as TeaserImage
      // __typename is written first, then the image fragment's fields into the same object.
      writer.name("__typename")
      Adapters.string.write(writer, customScalarAdapters, value.typename)
      val responseNames = ImageAdapter.RESPONSE_NAMES
      ImageAdapter.write(writer, customScalarAdapters, value.imageTeaserFragment)
   }
}
