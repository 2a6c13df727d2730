/*
 * Defines the selection for an article entry: its content type, the article itself and any teaser
 * overrides. Each object field is resolved through __typename plus a matching inline fragment.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.ContentTypeEnum
import app.content2.OverridesDefinitions
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import kotlin.collections.unsigned.a_2

/**
 * GraphQL ArticleFields fragment definitions.
 */
object ArticleFields {
    /**
     * The article's fields come from ContentFragments.contentSelections, so this fragment changes
     * whenever that list changes.
     */
    val articleFragment: List<Selection2> = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("Article", ArticleUtils.listOfChecked("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), ContentFragments.contentSelections),
    )

    /**
     * Overrides reuse TeaserFragments.teaserSelections.
     */
    val overridesFragment: List<Selection2> = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("Overrides", ArticleUtils.listOfChecked("Overrides", "Overrides", "typeCondition", "possibleTypes"), emptyList(), TeaserFragments.teaserSelections),
    )

    /**
     * This list must stay below articleFragment and overridesFragment, which it nests. Each one is
     * passed twice: wrapped by emptyListChecked and as the last argument.
     */
    val articleFields: List<FieldNode> = listOf(
        FieldNode("type", ContentTypeEnum.type, null, ArticleUtils.emptyListForSource(ContentTypeEnum.type, "type", "name", "type"), emptyList(), emptyList()),
        FieldNode("article", ArticleType.type, null, a_2.p("article", "name", ArticleType.type, "type"), ArticleUtils.emptyListChecked("selections", articleFragment), articleFragment),
        FieldNode("overrides", OverridesDefinitions.definition, null, a_2.p("overrides", "name", OverridesDefinitions.definition, "type"), ArticleUtils.emptyListChecked("selections", overridesFragment), overridesFragment),
    )

    /**
     * Returns the same articleFields instance on every call, not a new list.
     */
    fun getFields(): List<FieldNode> = articleFields
}
