package app.content2

import app.schema.CollectionItemType
import app.trace.Helpers

object CollectionItemAdapter3 : cz.a_2<CollectionItemFragment> {
  val responseNames = listOf("__typename", "type")

  fun readCollectionItem(reader: gz.e_2, customScalarAdapters: cz.u):
      CollectionItemFragment {
    var typename: String? = null
    var type: CollectionItemType? = null
    while (true) {
      // The when keys follow the order of responseNames; any other result ends the loop.
      when (reader.i1(responseNames)) {
        0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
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
          // reader.n0() comes before every nested read; keep that pairing when adding another type
          // branch.
          reader.n0()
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
          reader.n0()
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
          reader.n0()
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
          reader.n0()
          GameOverridesAdapter.read38(reader, customScalarAdapters)
        } else {
          null
        }
    // type is checked only after all branch reads, so a missing type still fails here.
    if (type == null) vi.a_2.L(reader, "type")
    return CollectionItemFragment(
      typename=typename,
      type=type,
      onCollectionArticleItem=onCollectionArticleItem,
      onCollectionRelatedArticleItem=onCollectionRelatedArticleItem,
      onCollectionExternalLinkItem=onCollectionExternalLinkItem,
      onCollectionGameItem=onCollectionGameItem
    )
  }

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u):
      CollectionItemFragment = readCollectionItem(reader, customScalarAdapters)

  fun writeCollectionItem(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    `value`: CollectionItemFragment,
  ) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.typename)

    writer.u0("type")
    // A type read as UNKNOWN__ writes back UNKNOWN__'s rawValue, not the string first read.
    writer.H0(value.type.rawValue)

    // No key precedes the branch data, unlike the __typename and type fields above.
    val tmp1 = value.onCollectionArticleItem
    if (tmp1 != null) {
      ArticleWithOverridesAdapter.k(writer, customScalarAdapters, tmp1)
    }

    val tmp2 = value.onCollectionRelatedArticleItem
    if (tmp2 != null) {
      ArticleOverridesAdapter.k(writer, customScalarAdapters, tmp2)
    }

    val tmp3 = value.onCollectionExternalLinkItem
    if (tmp3 != null) {
      UrlWithOverridesAdapter.k(writer, customScalarAdapters, tmp3)
    }

    val tmp4 = value.onCollectionGameItem
    if (tmp4 != null) {
      GameOverridesAdapter.k(writer, customScalarAdapters, tmp4)
    }
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    `value`: CollectionItemFragment,
  ) = writeCollectionItem(writer, customScalarAdapters, value)
}
