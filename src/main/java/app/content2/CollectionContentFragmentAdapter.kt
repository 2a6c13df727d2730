/*
 * Decodes a collection content entry from JSON into an optional content type, article and
 * overrides, each read only if its key is present. Keys may come in any order, and the loop stops
 * at the first name outside RESPONSE_NAMES. Every field may end up null, so no missingField check
 * is made and even an empty object yields an instance with all three fields null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.ContentType2 as ContentType
import app.json.JsonReader2
import app.json.JsonWriter2

public sealed class CollectionContentFragmentAdapter : Adapter<app.content2.CollectionContentFragment> {
  public object CollectionContentFragment : CollectionContentFragmentAdapter() {
    public val RESPONSE_NAMES: List<String> = listOf("type", "article", "overrides")

    public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        app.content2.CollectionContentFragment {
      var type: ContentType? = null
      var article: Article? = null
      var overrides: Overrides4? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A string type is mapped through ContentType.safeValueOf, and a null or absent value
          // leaves type null.
          0 -> type = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)?.let { ContentType.safeValueOf(it) }
          // Adapters.nullable lets a JSON null decode to null without calling
          // ArticleFragmentAdapter.
          1 -> article = Adapters.nullable(Adapters.obj(ArticleFragmentAdapter,
              true)).fromJson(reader, customScalarAdapters)
          2 -> overrides = Adapters.nullable(Adapters.obj(TeaserFragmentAdapter,
              true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return app.content2.CollectionContentFragment(
        type = type,
        article = article,
        overrides = overrides
      )
    }

    public override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: app.content2.CollectionContentFragment,
    ) {
    }
  }
}
