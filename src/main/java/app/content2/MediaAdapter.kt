/*
 * Maps one JSON object to Game2 by reading __typename, rewinding, and letting
 * GameItemFragmentAdapter read the same fields as gameItemFragment. Writing puts __typename first
 * and then the fragment's fields, all in one object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object MediaAdapter : Codec<Game2> {
  /**
   * With a single name here, only __typename can give index 0.
   */
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Game2 {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val gameItemFragment = GameItemFragmentAdapter.read(reader, customScalarAdapters)
    // missingField raises if __typename never appeared; the fragment read has already happened by
    // then.
    return Game2(
      __typename = __typename ?: missingField(reader, "__typename"),
      gameItemFragment = gameItemFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: Game2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    GameItemFragmentAdapter.write(writer, customScalarAdapters, value.gameItemFragment)
  }
}
