/*
 * Reads and writes a CtaItem, which carries its __typename beside a CtaFragment drawn from the
 * same JSON object. read takes the __typename, rewinds, and lets CtaFragmentAdapter parse the
 * whole object. write puts __typename first, then the fragment's fields, into that same object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object CtaTypedAdapter : Codec<CtaItem> {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CtaItem {
      var typename: String? = null

      // Only a leading __typename is picked up: if the first key is anything else, the loop ends
      // at once and typename stays null; repeated leading __typename keys keep the last value.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment has been parsed, so a missing __typename
      // throws from missingField only once CtaFragmentAdapter has finished.
      return CtaItem(typename ?: missingField(reader, "__typename"), ctaFragment)
   }

   public override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CtaItem) {
      writer.name("__typename")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
      val responseFieldNames = CtaFragmentAdapter.fieldNames
      CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
   }
}
