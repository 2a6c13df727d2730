/*
 * Builds the fixed selection tree for a collection item. Every item asks for its __typename and
 * type, then one inline fragment per concrete item kind adds that kind's fields. Each kind pairs a
 * main field (article, url or game) with an overrides field, and each nested object again selects
 * __typename plus a single inline fragment whose fields come from another fragment object. The
 * lists are object properties initialized top to bottom, so a list must be declared above any list
 * that embeds it; moving root above articleItem would leave null entries in root during
 * initialization.
 */
package app.fragments

import app.content2.ArticleType
import app.content2.CollectionItemType2
import app.content2.OverridesDefinitions
import app.content2.PlayGameDefinition
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2

object CollectionFragments {
   /**
    * Selections for the article object: __typename lets the response name its concrete type, and
    * the fields reused from FeaturedPodcast.articleFields apply only when that type is Article.
    */
   val articleItemArticle = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Article", listOf("Article"), emptyList(), FeaturedPodcast.articleFields)
   )
   /**
    * Every overrides field below repeats this __typename-plus-fragment shape, each as a separate
    * list instance built on TeaserFragments.overridesFields.
    */
   val articleItemOverrides = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Overrides", listOf("Overrides"), emptyList(), TeaserFragments.overridesFields)
   )
   /**
    * article is wrapped in notNull, while overrides takes OverridesDefinitions.definition
    * unwrapped, so only the article is declared required.
    */
   val articleItem = listOf(
      FieldNode("article", ListTypeBuilder.notNull(ArticleType.type), null, emptyList(), emptyList(), articleItemArticle),
      FieldNode("overrides", OverridesDefinitions.definition, null, emptyList(), emptyList(), articleItemOverrides)
   )
   val relatedArticleItemArticle = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Article", listOf("Article"), emptyList(), FeaturedPodcast.articleFields)
   )
   val relatedArticleItemOverrides = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Overrides", listOf("Overrides"), emptyList(), TeaserFragments.overridesFields)
   )
   /**
    * Same content as articleItem but a separate list, so editing one does not alter the other.
    */
   val relatedArticleItem = listOf(
      FieldNode("article", ListTypeBuilder.notNull(ArticleType.type), null, emptyList(), emptyList(), relatedArticleItemArticle),
      FieldNode("overrides", OverridesDefinitions.definition, null, emptyList(), emptyList(), relatedArticleItemOverrides)
   )
   val externalLinkItemOverrides = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Overrides", listOf("Overrides"), emptyList(), TeaserFragments.overridesFields)
   )
   /**
    * External links select a required url string directly, with no nested __typename or fragment.
    */
   val externalLinkItem = listOf(
      FieldNode("url", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      FieldNode("overrides", OverridesDefinitions.definition, null, emptyList(), emptyList(), externalLinkItemOverrides)
   )
   val gameItemGame = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("PlayGame", listOf("PlayGame"), emptyList(), ArticleLambda.playGameFields)
   )
   val gameItemOverrides = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Overrides", listOf("Overrides"), emptyList(), TeaserFragments.overridesFields)
   )
   /**
    * The game field follows the article pattern, with the PlayGame fragment's fields taken from
    * ArticleLambda.playGameFields.
    */
   val gameItem = listOf(
      FieldNode("game", ListTypeBuilder.notNull(PlayGameDefinition.playGame), null, emptyList(), emptyList(), gameItemGame),
      FieldNode("overrides", OverridesDefinitions.definition, null, emptyList(), emptyList(), gameItemOverrides)
   )
   /**
    * The two leading fields are requested for every item, and each of the four fragments
    * contributes its fields only for items whose type matches its name.
    */
   val root: List<Selection2> = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      FieldNode(
         "type", ListTypeBuilder.notNull(CollectionItemType2.type), null, emptyList(), emptyList(), emptyList()
      ),
      InlineFragmentNode("CollectionArticleItem", listOf("CollectionArticleItem"), emptyList(), articleItem),
      InlineFragmentNode("CollectionRelatedArticleItem", listOf("CollectionRelatedArticleItem"), emptyList(), relatedArticleItem),
      InlineFragmentNode("CollectionExternalLinkItem", listOf("CollectionExternalLinkItem"), emptyList(), externalLinkItem),
      InlineFragmentNode(
         "CollectionGameItem", listOf("CollectionGameItem"), emptyList(), gameItem
      )
   )
   /**
    * The getter hands back the same root list on every access.
    */
   val collectionItems: List<Selection2>
      get() = root
}
