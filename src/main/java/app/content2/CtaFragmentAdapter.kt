/*
 * Converts a CtaFragment to and from the link and text fields of a JSON object, both required
 * strings.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CtaFragmentAdapter : Adapter<CtaFragment> {
  /**
   * Positions here are the indices matched in fromJson: 0 is link, 1 is text.
   */
  val fieldNames: List<String> = listOf(
    "link",
    "text",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CtaFragment {
    var link: String? = null
    var text: String? = null

    // Fields may arrive in either order; each listed name fills its slot by index, and any other
    // result ends the loop.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Either field being absent makes missingField throw, so {"link":"/x"} alone fails on text.
    return CtaFragment(
      link = link ?: missingField(reader, "link"),
      text = text ?: missingField(reader, "text"),
    )
  }

  /**
   * Writes names and values only, leaving the object's begin and end to the caller so these fields
   * can sit beside __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CtaFragment) {
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)

    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
