/*
 * Converts a collection item between JSON and CollectionItemFragment. readCollectionItem first
 * reads __typename and type. Then, for each of four item kinds whose possibleTypes test matches
 * the type name, it rewinds the reader and hands the same object to that kind's adapter; kinds
 * that do not match stay null. writeCollectionItem goes the other way, writing the two common
 * fields and then the fields of every non-null kind into the same object. fromJson and toJson only
 * delegate to these two functions.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import app.schema.CollectionItemTypeEnum as CollectionItemType

object CollectionItemAdapter3 : Adapter<CollectionItemFragment> {
  /**
   * Order matters here: selectName returns the position in this list, and the when branches below
   * match that position as 0 and 1.
   */
  val responseNames = listOf("__typename", "type")

  fun readCollectionItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemFragment {
    var typename: String? = null
    var type: CollectionItemType? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // The !! throws if the value is JSON null, and a string matching no entry's rawValue
          // becomes UNKNOWN__ instead of failing.
          val rawValue = reader.nextString()!!
          type =
              CollectionItemType.entries.firstOrNull {
                    it.rawValue == rawValue
                  } ?: CollectionItemType.UNKNOWN__
        }
        else -> break
      }
    }
    // typename is checked before the branches because every possibleTypes test needs it; if it is
    // missing, check throws IllegalStateException with this message.
    check(typename != null) {
      "__typename was not found"
    }
    // Each branch runs only when the possibleTypes test passes for its type name; otherwise that field
    // stays null.
    val onCollectionArticleItem: CollectionArticleItem? =
        if (possibleTypes("CollectionArticleItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          // reader.rewind() comes before every nested read; keep that pairing when adding another type
          // branch.
          reader.rewind()
          // After the rewind the nested adapter reads the object from its start, so it meets
          // __typename and type again along with its own fields.
          ArticleWithOverridesAdapter.parse(reader, customScalarAdapters)
        } else {
          null
        }
    val onCollectionRelatedArticleItem: CollectionRelatedArticleItem? =
        if (possibleTypes("CollectionRelatedArticleItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          ArticleOverridesAdapter.read(reader, customScalarAdapters)
        } else {
          null
        }
    val onCollectionExternalLinkItem: OnCollectionExternalLinkItem? =
        if (possibleTypes("CollectionExternalLinkItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          UrlWithOverridesAdapter.readFrom(reader, customScalarAdapters)
        } else {
          null
        }
    val onCollectionGameItem: CollectionGameItem? =
        if (possibleTypes("CollectionGameItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          GameOverridesAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
    // A missing type fails here through missingField, after all matching kinds have already been
    // read.
    if (type == null) missingField(reader, "type")
    return CollectionItemFragment(
      __typename=typename,
      type=type,
      onCollectionArticleItem=onCollectionArticleItem,
      onCollectionRelatedArticleItem=onCollectionRelatedArticleItem,
      onCollectionExternalLinkItem=onCollectionExternalLinkItem,
      onCollectionGameItem=onCollectionGameItem
    )
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemFragment = readCollectionItem(reader, customScalarAdapters)

  fun writeCollectionItem(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemFragment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("type")
    // type is written as its raw string, mirroring the rawValue lookup on read.
    writer.value(value.type.rawValue)

    // Each non-null kind writes its fields straight into the current object with no name before
    // them, so several matching kinds place their fields side by side.
    val tmp1 = value.onCollectionArticleItem
    if (tmp1 != null) {
      ArticleWithOverridesAdapter.write(writer, customScalarAdapters, tmp1)
    }

    val tmp2 = value.onCollectionRelatedArticleItem
    if (tmp2 != null) {
      ArticleOverridesAdapter.write(writer, customScalarAdapters, tmp2)
    }

    val tmp3 = value.onCollectionExternalLinkItem
    if (tmp3 != null) {
      UrlWithOverridesAdapter.writeTo(writer, customScalarAdapters, tmp3)
    }

    val tmp4 = value.onCollectionGameItem
    if (tmp4 != null) {
      GameOverridesAdapter.toJson(writer, customScalarAdapters, tmp4)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemFragment,
  ) = writeCollectionItem(writer, customScalarAdapters, value)
}
