/*
 * Reads a TeaserImage8 by taking __typename and a ComponentType from a JSON object, then rereading
 * the same object for its image teaser fragment through ImageAdapter.ImageTeaserFragment. Writing
 * emits both fields and then the fragment's fields.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType

object TypedItemAdapter : Adapter<TeaserImage8> {
    val RESPONSE_NAMES = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserImage8 {
      var typename: String? = null
      var type: ComponentType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // type is read as a raw string with no nullable adapter and is converted with
          // ComponentType.safeValueOf.
          1 -> type = reader.nextString()!!.let { ComponentType.safeValueOf(it) }
          else -> break
        }
      }

      // Keep this order: the field loop, then reader.rewind(), then the image fragment read.
      reader.rewind()
      val imageTeaserFragment = ImageAdapter.ImageTeaserFragment.fromJson(reader, customScalarAdapters)
      // Both __typename and type are required, and missingField is reached for whichever is still
      // null, checked in that order.
      return TeaserImage8(
        __typename = typename ?: missingField(reader, "__typename"),
        type = type ?: missingField(reader, "type"),
        imageTeaserFragment = imageTeaserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserImage8) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      // Writes the enum's raw value directly, matching the string form read in fromJson.
      writer.value(value.type.rawValue)
      ImageAdapter.ImageTeaserFragment.toJson(writer, customScalarAdapters, value.imageTeaserFragment)
    }
}
