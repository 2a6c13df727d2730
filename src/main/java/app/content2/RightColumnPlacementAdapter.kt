/*
 * Converts between a JSON object with a single allowRightColumnPlacement boolean and a
 * LayoutProperties value.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RightColumnPlacementAdapter : Adapter<LayoutProperties> {
    val RESPONSE_NAMES = listOf("allowRightColumnPlacement")

    /**
     * The flag is required: if it is still absent when the loop ends, missingField is reached and
     * no default is used. Any result other than 0 ends the loop, and a repeated key keeps the last
     * value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LayoutProperties {
      var allowRightColumnPlacement: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allowRightColumnPlacement = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // LayoutProperties is built positionally, with the flag as its only argument.
      return LayoutProperties(
        allowRightColumnPlacement ?: missingField(reader, "allowRightColumnPlacement")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LayoutProperties) {
      writer.name("allowRightColumnPlacement")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowRightColumnPlacement)
    }
}
