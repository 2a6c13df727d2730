package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.CursorUtil

object TeaserFragmentAdapter2: Codec {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): TeaserFragment2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.stringAdapter.read43(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so ArticleAdapter6 reads the whole object from the start, including the __typename
    // already consumed by the loop.
    reader.rewind()
    // The article fragment is read for every typename, with no type condition.
    val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)

    if (__typename == null) {
      CursorUtil.missingField(reader, "__typename")
    }
    return TeaserFragment2(
      __typename = __typename,
      articleTeaserFragment = articleTeaserFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: ImmutableSnapshot,
    value: TeaserFragment2
  ) {
    writer.name("__typename")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.__typename)

    // Article fields are written into this object after __typename, without nesting.
    ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
