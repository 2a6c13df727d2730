/*
 * Reads and writes a CtaWrapper whose typename and CtaFragment fields share one JSON object.
 * fromJson first scans for __typename, rewinds, then lets CtaFragmentAdapter read link and text
 * from the same object; toJson writes __typename and then the fragment fields into that one
 * object, in that order.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object Cta2Adapter : Adapter<CtaWrapper> {
  val fieldNames: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CtaWrapper {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws when __typename was never seen, so the wrapper never holds a null
    // typename; for example {"__typename":"Cta","link":"/x","text":"Go"} gives typename Cta with a
    // fragment of link /x and text Go.
    return CtaWrapper(
      typename = __typename ?: missingField(reader, "__typename"),
      ctaFragment = ctaFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CtaWrapper) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
