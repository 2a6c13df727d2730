/*
 * Maps EditionData to and from JSON as a __typename plus an issue fragment that shares the same
 * object. read takes __typename in a first pass, rewinds, and lets IssueAdapter.readIssue read the
 * object again from its start. write puts __typename first and then IssueAdapter's fields, with no
 * nested key.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.IssueAdapter
import com.apollographql.apollo.api.missingField
import app.graphql.EditionData
import app.json.JsonReader2
import app.json.JsonWriter2

object EditionAdapter2 : Codec<EditionData> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): EditionData {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // If __typename was absent, missingField throws only after readIssue has returned, since it is
    // evaluated in the constructor call below.
    var editionFragment = IssueAdapter.readIssue(reader, customScalarAdapters)
    return EditionData(
      __typename = typename ?: missingField(reader, "__typename"),
      editionFragment = editionFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: EditionData) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    IssueAdapter.write(writer, customScalarAdapters, value.editionFragment)
  }
}
