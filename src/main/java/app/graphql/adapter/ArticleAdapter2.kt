/*
 * Converts a TwibContent object to and from JSON. fromJson picks out __typename in one pass, then
 * rewinds the reader and hands the whole object to TwibContentFragmentAdapter, so the typename and
 * the fragment's fields come from the same JSON object. toJson writes __typename and then lets the
 * fragment adapter add its fields after it.
 */
package app.graphql.adapter

import app.content2.TwibContentFragmentAdapter
import app.graphql.TwibContent
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ArticleAdapter2 : Adapter<TwibContent> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TwibContent {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the same object
    reader.rewind()
    val twibContentFragment = TwibContentFragmentAdapter.read(reader, customScalarAdapters)
    // __typename is checked only after the fragment has been read, so a failure inside the
    // fragment read surfaces before a missing-typename error.
    return TwibContent(
        __typename = __typename ?: missingField(reader, "__typename"),
        twibContentFragment = twibContentFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TwibContent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TwibContentFragmentAdapter.write(writer, customScalarAdapters, value.twibContentFragment)
  }
}
