/*
 * Reads and writes a TeaserImage, which holds the object's __typename beside an image teaser
 * fragment taken from the same JSON object. read collects a leading __typename, rewinds, and hands
 * the whole object to ImageAdapter.ImageTeaserFragment.fromJson. write emits __typename, then lets
 * toJson add the fragment's fields into that one object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TypedFragmentAdapter3 : Codec<TeaserImage> {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TeaserImage {
      var typename: String? = null

      // Stops at the first key that is not __typename; if __typename is absent or not first,
      // typename stays null.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val imageTeaserFragment = ImageAdapter.ImageTeaserFragment.fromJson(reader, customScalarAdapters)
      // Evaluated after fromJson, so a missing __typename throws from missingField only after the
      // image fragment has been fully read.
      return TeaserImage(typename ?: missingField(reader, "__typename"), imageTeaserFragment)
   }

   /**
    * The fragment's fields are appended to the object holding __typename rather than nested under
    * a key of their own.
    */
   public override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TeaserImage) {
      writer.name("__typename")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
      val responseNames = ImageAdapter.ImageTeaserFragment.RESPONSE_NAMES
      ImageAdapter.ImageTeaserFragment.toJson(writer, customScalarAdapters, value.imageTeaserFragment)
   }
}
