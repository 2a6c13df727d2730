package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.CollectionItemType
import app.trace.Helpers

object CollectionItemAdapter3 : Adapter<CollectionItemFragment> {
  val responseNames = listOf("__typename", "type")

  fun readCollectionItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemFragment {
    var typename: String? = null
    var type: CollectionItemType? = null
    while (true) {
      // The when keys follow the order of responseNames; any other result ends the loop.
      when (reader.selectName(responseNames)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val rawValue = Helpers.readCheckedString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // A raw string matching no CollectionItemType maps to UNKNOWN__ instead of failing the
          // read.
          type =
              CollectionItemType.values().firstOrNull {
                    it.rawValue == rawValue
                  } ?: CollectionItemType.UNKNOWN__
        }
        else -> break
      }
    }
    // __typename is required; without it Kotlin's check throws IllegalStateException with this
    // message.
    check(typename != null) {
      "__typename was not found"
    }
    val tmpTypename = typename
    val tmpCustomScalarAdapters = customScalarAdapters
    val knownTypenames = tmpCustomScalarAdapters.a
    val knownVariables = tmpCustomScalarAdapters.b
    // Each branch runs only when the xw.p.F test passes for its type name; otherwise that field
    // stays null.
    val onCollectionArticleItem: CollectionArticleItem? =
        if (xw.p.F(xw.p.U("CollectionArticleItem"), knownTypenames, tmpTypename,
                knownVariables)) {
          // reader.rewind() comes before every nested read; keep that pairing when adding another type
          // branch.
          reader.rewind()
          ArticleWithOverridesAdapter.read42(reader, customScalarAdapters)
        } else {
          null
        }
    val tmpTypename2 = typename
    val tmpCustomScalarAdapters2 = customScalarAdapters
    val knownTypenames2 = tmpCustomScalarAdapters2.a
    val knownVariables2 = tmpCustomScalarAdapters2.b
    // The four type tests run independently, and nothing here stops more than one from matching.
    val onCollectionRelatedArticleItem: CollectionRelatedArticleItem? =
        if (xw.p.F(xw.p.U("CollectionRelatedArticleItem"), knownTypenames2,
                tmpTypename2, knownVariables2)) {
          reader.rewind()
          ArticleOverridesAdapter.read40(reader, customScalarAdapters)
        } else {
          null
        }
    val tmpTypename3 = typename
    val tmpCustomScalarAdapters3 = customScalarAdapters
    val knownTypenames3 = tmpCustomScalarAdapters3.a
    val knownVariables3 = tmpCustomScalarAdapters3.b
    val onCollectionExternalLinkItem: OnCollectionExternalLinkItem? =
        if (xw.p.F(xw.p.U("CollectionExternalLinkItem"), knownTypenames3,
                tmpTypename3, knownVariables3)) {
          reader.rewind()
          UrlWithOverridesAdapter.read39(reader, customScalarAdapters)
        } else {
          null
        }
    val tmpTypename4 = typename
    val tmpCustomScalarAdapters4 = customScalarAdapters
    val knownTypenames4 = tmpCustomScalarAdapters4.a
    val knownVariables4 = tmpCustomScalarAdapters4.b
    val onCollectionGameItem: CollectionGameItem? =
        if (xw.p.F(xw.p.U("CollectionGameItem"), knownTypenames4, tmpTypename4,
                knownVariables4)) {
          reader.rewind()
          GameOverridesAdapter.read38(reader, customScalarAdapters)
        } else {
          null
        }
    // type is checked only after all branch reads, so a missing type still fails here.
    if (type == null) missingField(reader, "type")
    return CollectionItemFragment(
      typename=typename,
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
    // A type read as UNKNOWN__ writes back UNKNOWN__'s rawValue, not the string first read.
    writer.value(value.type.rawValue)

    // No key precedes the branch data, unlike the __typename and type fields above.
    val tmp1 = value.onCollectionArticleItem
    if (tmp1 != null) {
      ArticleWithOverridesAdapter.toJson(writer, customScalarAdapters, tmp1)
    }

    val tmp2 = value.onCollectionRelatedArticleItem
    if (tmp2 != null) {
      ArticleOverridesAdapter.toJson(writer, customScalarAdapters, tmp2)
    }

    val tmp3 = value.onCollectionExternalLinkItem
    if (tmp3 != null) {
      UrlWithOverridesAdapter.toJson(writer, customScalarAdapters, tmp3)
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
