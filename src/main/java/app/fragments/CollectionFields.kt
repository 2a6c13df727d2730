/*
 * Assembles the selection for a standard collection: a headline and type, an optional
 * call-to-action, and items whose concrete kind is decided at runtime. The CTA and item fragments
 * are declared first and wrapped into collectionItemsFields, which is then nested inside the
 * StandardCollection inline fragment. Because object properties initialize top to bottom, this
 * order must be kept.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.BookInfoComponents
import app.content2.CollectionItemType
import app.content2.CtaType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2

/**
 * GraphQL CollectionFields fragment definitions.
 */
object CollectionFields {
    /**
     * The CTA's fields come from LinkTextSchemas.descriptors and apply only when the returned
     * __typename matches Cta.
     */
    val ctaFragment: List<Selection2> = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("Cta", ArticleUtils.listOfChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.descriptors),
    )

    /**
     * Here the possible types are written out by hand rather than checked: one CollectionItem
     * condition covers five concrete item types, so an item type must be in this list to be
     * matched.
     */
    val collectionItemFragment: List<Selection2> = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "CollectionItem",
            listOf(
                "CollectionUnknownItem",
                "CollectionArticleItem",
                "CollectionRelatedArticleItem",
                "CollectionExternalLinkItem",
                "CollectionGameItem",
            ),
            emptyList(),
            CollectionFragments.collectionItems,
        ),
    )

    /**
     * The type of items is built by wrapping CollectionItemType in nullable, then list, then
     * nullable again. Both lists reuse the fragments above, passed wrapped and then raw.
     */
    val collectionItemsFields: List<FieldNode> = listOf(
        FieldNode("cta", ListTypeBuilder.nullable(CtaType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragment), ctaFragment),
        FieldNode(
            "items",
            ListTypeBuilder.nullable(ListTypeBuilder.list(ListTypeBuilder.nullable(CollectionItemType.type))),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", collectionItemFragment),
            collectionItemFragment,
        ),
    )

    /**
     * id and type are checked the way __typename is, while headline uses emptyListFor like an
     * ordinary field. Unlike the other inline fragments here, StandardCollection passes a wrapped
     * selections list as its third argument.
     */
    val standardCollectionFragment: List<Selection2> = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("headline", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "headline", "name", "type"), emptyList(), emptyList()),
        FieldNode("type", ArticleUtils.checkedSingleFromSource(BookInfoComponents.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "StandardCollection",
            ArticleUtils.listOfChecked("StandardCollection", "StandardCollection", "typeCondition", "possibleTypes"),
            ArticleUtils.emptyListChecked("selections", collectionItemsFields),
            collectionItemsFields,
        ),
    )
}
