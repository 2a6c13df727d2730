package app.article.query

import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ContentType
import app.schema.DateScalar
import app.schema.JsonScalar
import app.schema.StringScalar
import app.schema.TwibAdsType
import app.schema.TwibComponentType
import app.util.AppendUtil

/**
 * Lists are declared in dependency order: adDataSelections, then componentSelections, then
 * metadataSelections. This matters because each one is read while the next is being built.
 */
object ComponentSelections {

  /**
   * adData is a JSON scalar, so it is fetched as one opaque value with no nested selections.
   */
  val adDataSelections: List<ResponseField> = listOf(
    ResponseField(
      "adData",
      JsonScalar.jsonType,
      null,
      FieldFactory.scalarArguments(JsonScalar.jsonType, "adData", "name", "type"),
      emptyList(),
      emptyList()
    )
  )

  /**
   * __typename, type and ads are selected for every component. The inline fragments add
   * type-specific fields, picked by matching __typename. A component type without a fragment here
   * returns only those three fields.
   */
  val componentSelections = listOf(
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
      FieldFactory.compositeFieldOfType(ContentType.type, "type", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "ads",
      TwibAdsType.type,
      null,
      AppendUtil.objectArguments("ads", "name", TwibAdsType.type, "type"),
      FieldFactory.listArgument("selections", adDataSelections),
      adDataSelections
    ),
    InlineFragment(
      "GobbetCollection",
      FieldFactory.possibleTypes(
        "GobbetCollection",
        "GobbetCollection",
        "typeCondition",
        "possibleTypes"
      ),
      listOf(),
      ArticleFields2.articleSelections
    ),
    InlineFragment(
      "Chunk",
      FieldFactory.possibleTypes("Chunk", "Chunk", "typeCondition", "possibleTypes"),
      listOf(),
      ArticleFields.articleFields
    ),
    InlineFragment(
      "Zinger",
      FieldFactory.possibleTypes("Zinger", "Zinger", "typeCondition", "possibleTypes"),
      listOf(),
      ArticleTeaserSelections.teaserSelections
    ),
    InlineFragment(
      "Game",
      FieldFactory.possibleTypes("Game", "Game", "typeCondition", "possibleTypes"),
      listOf(),
      ImageQueryFields.fieldSelections
    ),
    InlineFragment(
      "LinkedArticle",
      FieldFactory.possibleTypes(
        "LinkedArticle",
        "LinkedArticle",
        "typeCondition",
        "possibleTypes"
      ),
      listOf(),
      TeaserSelections.teaserSelections
    )
  )

  /**
   * components is a non-null list of non-null entries. Code reading metadata therefore never
   * receives a null components list or a null component.
   */
  val metadataSelections: List<ResponseField> = listOf(
    ResponseField(
      "id",
      FieldFactory.compositeField(StringScalar.stringType, "id", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "dateModified",
      FieldFactory.compositeField(DateScalar.dateType, "dateModified", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "datePublished",
      DateScalar.dateType,
      null,
      FieldFactory.scalarArguments(DateScalar.dateType, "datePublished", "name", "type"),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "dateRevised",
      DateScalar.dateType,
      null,
      FieldFactory.scalarArguments(DateScalar.dateType, "dateRevised", "name", "type"),
      emptyList(),
      emptyList()
    ),
    ResponseField(
      "components",
      TypeFactory.nonNull(TypeFactory.list(TypeFactory.nonNull(TwibComponentType.type))),
      null,
      listOf(),
      FieldFactory.listArgument("selections", componentSelections),
      componentSelections
    )
  )

}
