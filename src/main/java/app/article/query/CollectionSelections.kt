/*
 * Assembles the compiled GraphQL selection set for a collection item, which can be one of four
 * concrete item types. collectionSelections is the entry point. It asks for __typename and type,
 * then applies one inline fragment per item type. Each fragment pulls in the article, overrides,
 * url or game selections built above it. Nested objects select __typename again, so their own
 * Article, Overrides or PlayGame fragment is matched against the concrete type in the response.
 * The leaf field lists come from ContentSelections, FlyTeaserSelections and
 * ArticleTeaserFragments.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import app.schema.ArticleType
import app.schema.CollectionItemTypeEnum
import app.schema.OverridesType
import app.schema.PlayGameType
import app.schema.StringScalar

object CollectionSelections {

  /**
   * __typename is selected first so the response names the concrete type. The Article fragment's
   * fields apply only when that name is Article. articleFragment holds the same
   * selections.
   */
  val articleTypeSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Article", listOf("Article")).selections(ContentSelections.contentFields).build()
  )

  /**
   * The Overrides fields come from FlyTeaserSelections.teaserFields and apply only when the
   * returned object's type is Overrides.
   */
  val overridesTypeSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Overrides", listOf("Overrides")).selections(FlyTeaserSelections.teaserFields).build()
  )

  /**
   * article is declared non-null while overrides may be null, so a response without overrides is
   * still valid for this item.
   */
  val articleOverridesSelections = listOf(
    CompiledField.Builder("article", ArticleType.type.notNull()).selections(articleTypeSelections).build(),
    CompiledField.Builder("overrides", OverridesType.type).selections(overridesTypeSelections).build()
  )

  val articleFragment = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Article", listOf("Article")).selections(ContentSelections.contentFields).build()
  )

  val overridesFragment = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Overrides", listOf("Overrides")).selections(FlyTeaserSelections.teaserFields).build()
  )

  /**
   * This has the same shape as articleOverridesSelections, but it is built from the separate fragment
   * lists articleFragment and overridesFragment.
   */
  val relatedArticleOverrides = listOf(
    CompiledField.Builder("article", ArticleType.type.notNull()).selections(articleFragment).build(),
    CompiledField.Builder("overrides", OverridesType.type).selections(overridesFragment).build()
  )

  val overridesOnlySelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Overrides", listOf("Overrides")).selections(FlyTeaserSelections.teaserFields).build()
  )

  /**
   * External link items select a required url and optional overrides, and they select no article.
   */
  val externalLinkSelections = listOf(
    CompiledField.Builder("url", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("overrides", OverridesType.type).selections(overridesOnlySelections).build()
  )

  /**
   * Game objects use ArticleTeaserFragments.teaserSelections under a PlayGame fragment rather than
   * the article content fields.
   */
  val gameTypeSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("PlayGame", listOf("PlayGame")).selections(ArticleTeaserFragments.teaserSelections).build()
  )

  val overridesGameSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Overrides", listOf("Overrides")).selections(FlyTeaserSelections.teaserFields).build()
  )

  /**
   * Game items follow the same pattern as article items: a required game plus optional overrides.
   */
  val collectionItemSelections = listOf(
    CompiledField.Builder("game", PlayGameType.type.notNull()).selections(gameTypeSelections).build(),
    CompiledField.Builder("overrides", OverridesType.type).selections(overridesGameSelections).build()
  )

  /**
   * Example: when __typename is CollectionExternalLinkItem, the response fills only __typename,
   * type, url and overrides, because the other three fragments do not match. Every property used
   * here is declared above it, since object initialization runs top to bottom.
   */
  val collectionSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", CollectionItemTypeEnum.type.notNull()).build(),
    CompiledFragment.Builder("CollectionArticleItem", listOf("CollectionArticleItem")).selections(articleOverridesSelections).build(),
    CompiledFragment.Builder("CollectionRelatedArticleItem", listOf("CollectionRelatedArticleItem")).selections(relatedArticleOverrides).build(),
    CompiledFragment.Builder("CollectionExternalLinkItem", listOf("CollectionExternalLinkItem")).selections(externalLinkSelections).build(),
    CompiledFragment.Builder("CollectionGameItem", listOf("CollectionGameItem")).selections(collectionItemSelections).build(),
  )


}
