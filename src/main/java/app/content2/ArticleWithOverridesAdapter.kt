/*
 * Converts a CollectionArticleItem to and from JSON fields: parse reads a required article and an
 * optional overrides object, and write emits both names, in the same order, into an object the
 * caller opens and closes.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class ArticleWithOverridesAdapter : Codec<CollectionArticleItem> {
  companion object {
    val fieldNames = listOf("article", "overrides")
    fun parse(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionArticleItem {
      var article: ArticleTeaser2? = null
      var overrides: Overrides3? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> article = Adapters.obj(ItemAdapter2, true).read(reader, customScalarAdapters)
          1 -> overrides = Adapters.nullable(Adapters.obj(TypenameWrapperAdapter, true)).read(reader, customScalarAdapters)
          else -> {
            // article is the only required field; an object lacking it fails here, while a missing
            // overrides just stays null.
            if (article == null) {
              missingField(reader, "article")
              throw NullPointerException()
            }
            return CollectionArticleItem(article, overrides)
          }
        }
      }
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionArticleItem) {
      writer.name("article")
      // Uses the same adapter and boolean as parse, so a written item reads back through the same
      // path.
      Adapters.obj(ItemAdapter2, true).write(writer, customScalarAdapters, value.article)
      writer.name("overrides")
      Adapters.nullable(Adapters.obj(TypenameWrapperAdapter, true)).write(writer, customScalarAdapters, value.overrides)
    }
  }
}
