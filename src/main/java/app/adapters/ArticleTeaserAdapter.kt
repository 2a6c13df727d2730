/*
 * Reads and writes an ArticleTeaser object. The adapter takes __typename itself, then rewinds and
 * lets DownloadViewModel read the fragment fields from the same object. Writing mirrors this:
 * __typename first, then the fragment's fields, with no object boundary between them.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object ArticleTeaserAdapter: Adapter<ArticleTeaser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleTeaser {
    var __typename: String? = null

    // Any selectName result other than 0 ends the loop, so only __typename is read here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads its fields from the start of the same object.
    reader.rewind()
    val articleTeaserFragment = DownloadViewModel.fromJson(reader, customScalarAdapters)
    // missingField does not return, which lets __typename pass as non-null below; by this point
    // the fragment has already been read.
    if (__typename == null) missingField(reader, "__typename")

    return ArticleTeaser(
      typename = __typename,
      articleTeaserFragment = articleTeaserFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleTeaser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    DownloadViewModel.toJson(writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
