package app.article.query

import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.CollectionItemType
import app.schema.OverridesType
import app.schema.PlayGameType
import app.schema.StringScalar
import app.util.AppendUtil

/**
 * Properties of this object are set up top to bottom when it is first used. Each list must
 * therefore be declared above every list that embeds it. Moving a list below its user leaves a
 * null inside the parent.
 */
object CollectionSelections {

  /**
   * __typename is selected first so the response names the concrete type. The Article fragment's
   * fields apply only when that name is Article. The fragment's third argument is empty here,
   * while articleFragment passes the same fields as a selections argument.
   */
  val articleTypeSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Article",
      FieldFactory.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
      listOf(),
      ContentSelections.contentFields
    )
  )

  val overridesTypeSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Overrides",
      FieldFactory.possibleTypes(
        "Overrides",
        "Overrides",
        "typeCondition",
        "possibleTypes"
      ),
      listOf(),
      FlyTeaserSelections.teaserFields
    )
  )

  /**
   * article is wrapped in nonNull and overrides is not, so an item must carry an article but may
   * come back without overrides.
   */
  val articleOverridesSelections = listOf(
    ResponseField(
      "article",
      TypeFactory.nonNull(ArticleType.type),
      null,
      emptyList(),
      FieldFactory.listArgument("selections", articleTypeSelections),
      articleTypeSelections
    ),
    ResponseField(
      "overrides",
      OverridesType.type,
      null,
      AppendUtil.objectArguments("overrides", "name", OverridesType.type, "type"),
      FieldFactory.listArgument("selections", overridesTypeSelections),
      overridesTypeSelections
    )
  )

  val articleFragment = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Article",
      FieldFactory.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
      FieldFactory.listArgument("selections", ContentSelections.contentFields),
      ContentSelections.contentFields
    )
  )

  /**
   * overridesFragment, overridesOnlySelections and overridesGameSelections hold the same
   * selections as separate lists. Editing one leaves the other two unchanged.
   */
  val overridesFragment = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Overrides",
      FieldFactory.possibleTypes(
        "Overrides",
        "Overrides",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", FlyTeaserSelections.teaserFields),
      FlyTeaserSelections.teaserFields
    )
  )

  /**
   * This has the same shape as articleOverridesSelections, but it is built from the fragment lists
   * that also pass their fields as a selections argument.
   */
  val relatedArticleOverrides = listOf(
    ResponseField(
      "article",
      TypeFactory.nonNull(ArticleType.type),
      null,
      listOf(),
      FieldFactory.listArgument("selections", articleFragment),
      articleFragment
    ),
    ResponseField(
      "overrides",
      OverridesType.type,
      null,
      AppendUtil.objectArguments("overrides", "name", OverridesType.type, "type"),
      FieldFactory.listArgument("selections", overridesFragment),
      overridesFragment
    )
  )

  val overridesOnlySelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Overrides",
      FieldFactory.possibleTypes(
        "Overrides",
        "Overrides",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", FlyTeaserSelections.teaserFields),
      FlyTeaserSelections.teaserFields
    )
  )

  /**
   * External link items select only url and overrides, with no article under them.
   */
  val externalLinkSelections = listOf(
    ResponseField(
      "url",
      FieldFactory.compositeField(StringScalar.stringType, "url", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "overrides",
      OverridesType.type,
      null,
      AppendUtil.objectArguments("overrides", "name", OverridesType.type, "type"),
      FieldFactory.listArgument("selections", overridesOnlySelections),
      overridesOnlySelections
    )
  )

  val gameTypeSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "PlayGame",
      FieldFactory.possibleTypes("PlayGame", "PlayGame", "typeCondition", "possibleTypes"),
      listOf(),
      ArticleTeaserFragments.teaserSelections
    )
  )

  val overridesGameSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Overrides",
      FieldFactory.possibleTypes(
        "Overrides",
        "Overrides",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", FlyTeaserSelections.teaserFields),
      FlyTeaserSelections.teaserFields
    )
  )

  /**
   * game is non-null, in the same way as article in the article item kinds, and overrides stays
   * nullable.
   */
  val collectionItemSelections = listOf(
    ResponseField(
      "game",
      TypeFactory.nonNull(PlayGameType.type),
      null,
      listOf(),
      FieldFactory.listArgument("selections", gameTypeSelections),
      gameTypeSelections
    ),
    ResponseField(
      "overrides",
      OverridesType.type,
      null,
      AppendUtil.objectArguments("overrides", "name", OverridesType.type, "type"),
      FieldFactory.listArgument("selections", overridesGameSelections),
      overridesGameSelections
    )
  )

  /**
   * __typename and type are read for every collection item. Each inline fragment adds fields only
   * when __typename matches its type condition. An item type with no fragment here returns just
   * those two fields, so a new item kind needs its own fragment added below.
   */
  val collectionSelections = listOf(
    ResponseField(
      "__typename",
      FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "type",
      FieldFactory.compositeFieldOfType(CollectionItemType.type, "type", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "CollectionArticleItem",
      FieldFactory.possibleTypes(
        "CollectionArticleItem",
        "CollectionArticleItem",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", articleOverridesSelections),
      articleOverridesSelections
    ),
    InlineFragment(
      "CollectionRelatedArticleItem",
      FieldFactory.possibleTypes(
        "CollectionRelatedArticleItem",
        "CollectionRelatedArticleItem",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", relatedArticleOverrides),
      relatedArticleOverrides
    ),
    InlineFragment(
      "CollectionExternalLinkItem",
      FieldFactory.possibleTypes(
        "CollectionExternalLinkItem",
        "CollectionExternalLinkItem",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", externalLinkSelections),
      externalLinkSelections
    ),
    InlineFragment(
      "CollectionGameItem",
      FieldFactory.possibleTypes(
        "CollectionGameItem",
        "CollectionGameItem",
        "typeCondition",
        "possibleTypes"
      ),
      FieldFactory.listArgument("selections", collectionItemSelections),
      collectionItemSelections
    ),
  )


}
