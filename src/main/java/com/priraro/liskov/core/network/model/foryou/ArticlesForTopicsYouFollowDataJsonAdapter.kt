/*
 * Converts ArticlesForTopicsYouFollowData to and from JSON with Moshi. Reading walks the object's
 * keys against a prepared name table and hands the "articles" value to a list adapter that Moshi
 * supplies for ForYouApiArticle elements. That list adapter is built once in the constructor, and
 * both reading and writing reuse it. Writing always emits the "articles" key, even when the list
 * is null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticlesForTopicsYouFollowDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticlesForTopicsYouFollowData>() {
  /**
   * selectName returns 0 for "articles", and that index is what the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articles")

  private val nullableListOfForYouApiArticleAdapter:
      JsonAdapter<List<ForYouApiArticle>?> =
      moshi.adapter<List<ForYouApiArticle>?>(Types.newParameterizedType(List::class.java,
      ForYouApiArticle::class.java), emptySet(), "articles")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ArticlesForTopicsYouFollowData").append(')') }

  override fun fromJson(reader: JsonReader): ArticlesForTopicsYouFollowData {
    var articles: List<ForYouApiArticle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the last value wins; if it never appears, articles stays null
        // and decoding still succeeds.
        0 -> articles = nullableListOfForYouApiArticleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticlesForTopicsYouFollowData(
        articles = articles,
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticlesForTopicsYouFollowData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articles")
    nullableListOfForYouApiArticleAdapter.toJson(writer, value.articles)
    writer.endObject()
  }
}
