package app.content2

import app.assertions.missingField
import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * Reads ArticleTeaser2 from one object: __typename is scanned first, then ArticleAdapter6 parses
 * the same object again.
 */
internal object ItemAdapter2 : Codec<ArticleTeaser2> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): ArticleTeaser2 {
    var __typename: String? = null
    
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without this rewind ArticleAdapter6 would start after the keys already read and miss them.
    reader.rewind()
    
    val teaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return ArticleTeaser2(
      __typename = __typename,
      teaserFragment = teaserFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: ImmutableSnapshot,
    `value`: ArticleTeaser2
  ) {
    // The teaser fields follow __typename in the same object, unnested.
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val responseNames = ArticleAdapter6.fieldNames
    ArticleAdapter6.write(writer, customScalarAdapters, value.teaserFragment)
  }
}
