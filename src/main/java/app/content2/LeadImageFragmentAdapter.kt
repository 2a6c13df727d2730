/*
 * Builds a LeadImage4 by reading __typename and then rereading the same object with
 * ImageComponentFragmentAdapter.read after a rewind. toJson writes __typename first and then lets
 * ImageComponentFragmentAdapter.write add the image fields to the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LeadImageFragmentAdapter : Adapter<LeadImage4> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadImage4 {
    var __typename: String? = null
    while (true) {
      when (__reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
        else -> break
      }
    }

    // Returns the reader to the start of the object so the fragment can parse the fields that the
    // loop above has already passed.
    __reader.rewind()
    val imageComponentFragment = ImageComponentFragmentAdapter.read(__reader, customScalarAdapters)
    // A missing __typename raises an error through missingField.
    return LeadImage4(
      __typename = __typename ?: missingField(__reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  override fun toJson(
    __writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeadImage4
  ) {
    __writer.name("__typename")
    Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.__typename)
    ImageComponentFragmentAdapter.write(__writer, customScalarAdapters, value.imageComponentFragment)
  }
}
