/*
 * Reads and writes a TwibComponent. The four scalar fields come from one pass over the object.
 * Then up to three fragments are each read by rewinding to the object start, and a fragment is
 * parsed only when its type condition evaluates true for the __typename found. The rewinds need a
 * reader that can go back, which is why FindTwibComponentsQueryAdapter wraps this adapter with
 * obj(true). On output the scalars are written first, followed only by the fragments that are
 * non-null.
 */
package app.graphql.adapter

import app.content2.ArticleAdapter7
import app.content2.ArticleFragmentAdapter2
import app.content2.ChunkFragmentAdapter
import app.graphql.TwibComponent
import app.schema.ContentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import gz.JsonReader
import gz.JsonWriter
import com.apollographql.apollo.api.missingField
import app.work2.evaluate
import app.work2.possibleTypes

object ComponentAdapter2 : Adapter<TwibComponent> {
  val RESPONSE_FIELDS = listOf("__typename", "id", "sourceId", "type")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TwibComponent {
    var __typename: String? = null
    var id: String? = null
    var sourceId: String? = null
    var type: ContentType? = null
    // The loop stops at the first selectName result that is not an index into RESPONSE_FIELDS, and
    // each field stays null unless its name is matched.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> sourceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> {
          // Raw values that match no known entry become UNKNOWN__
          val rawValue = reader.nextString()!!
          // find returns the first entry whose rawValue equals the string exactly, so matching is
          // case-sensitive.
          type = ContentType.entries.find { it.rawValue == rawValue } ?: ContentType.UNKNOWN__
        }
        else -> break
      }
    }
    // check throws IllegalStateException with this message, so __typename is non-null below; it
    // must be known before any type condition can be evaluated.
    check(__typename != null) {
      "__typename was not found"
    }
    // Each fragment is read from the start of the object only when its type condition matches
    val gobbetFragment = if (possibleTypes("GobbetCollection").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))  {
      reader.rewind()
      ArticleAdapter7.readFrom(reader, customScalarAdapters)
    } else  {
      null
    }
    val chunkFragment = if (possibleTypes("Chunk").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))  {
      reader.rewind()
      ChunkFragmentAdapter.read(reader, customScalarAdapters)
    } else  {
      null
    }
    val zingerFragment = if (possibleTypes("Zinger").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))  {
      reader.rewind()
      ArticleFragmentAdapter2.read(reader, customScalarAdapters)
    } else  {
      null
    }
    // id and type are required: missingField is called if either is absent, id first. sourceId and
    // all three fragments may stay null.
    return TwibComponent(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        sourceId = sourceId,
        type = type ?: missingField(reader, "type"),
        gobbetFragment = gobbetFragment,
        chunkFragment = chunkFragment,
        zingerFragment = zingerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TwibComponent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("sourceId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
    writer.name("type")
    writer.value(value.type.rawValue)
    if (value.gobbetFragment != null) {
      ArticleAdapter7.writeTo(writer, customScalarAdapters, value.gobbetFragment)
    }
    if (value.chunkFragment != null) {
      ChunkFragmentAdapter.write(writer, customScalarAdapters, value.chunkFragment)
    }
    if (value.zingerFragment != null) {
      ArticleFragmentAdapter2.write(writer, customScalarAdapters, value.zingerFragment)
    }
  }
}
