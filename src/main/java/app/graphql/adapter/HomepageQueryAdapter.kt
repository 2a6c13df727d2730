/*
 * Converts HomepageQueryData to and from a JSON object whose only field, "findHomepage", is
 * handled by SectionAdapter2. The field is nullable, so if it never matches, read returns
 * HomepageQueryData with findHomepage = null instead of failing.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindHomepageResult
import app.graphql.HomepageQueryData
import app.json.JsonReader2
import app.json.JsonWriter2

object HomepageQueryAdapter : Codec<HomepageQueryData> {
  val RESPONSE_NAMES = listOf("findHomepage")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      HomepageQueryData {
    var findHomepage: FindHomepageResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // SectionAdapter2 calls reader.rewind() on its object, and here it is wrapped by
        // Adapters.obj with true, as AudioAdapter is in TwibAdapter.
        0 -> findHomepage = Adapters.nullable(Adapters.obj(SectionAdapter2, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return HomepageQueryData(findHomepage = findHomepage)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: HomepageQueryData) {
    writer.name("findHomepage")
    Adapters.nullable(Adapters.obj(SectionAdapter2, true)).write(writer, customScalarAdapters, value.findHomepage)
  }
}
