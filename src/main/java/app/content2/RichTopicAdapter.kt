/*
 * Reads and writes a Tag holding one optional richTopic object, delegating the object's contents
 * to TeaserPrefixAdapter.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RichTopicAdapter : Adapter<Tag> {
  val fieldNames: List<String> = listOf(
    "richTopic",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
    var richTopic: RichTopic? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(false) reads the object straight from the stream without buffering, and nullable()
        // turns a JSON null into a null richTopic; an absent key also leaves it null, since no
        // missingField check follows.
        0 -> richTopic = TeaserPrefixAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }

    return Tag(
      richTopic = richTopic,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
    writer.name("richTopic")
    TeaserPrefixAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.richTopic)
  }
}
