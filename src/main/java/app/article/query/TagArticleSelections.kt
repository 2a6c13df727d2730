package app.article.query

import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.RichTopicType
import app.schema.StringScalar
import app.schema.TagCollectionType
import app.schema.TagType
import app.schema.TeaserPrefixType
import app.util.AppendUtil

/**
 * Properties initialise in declaration order. Each list here is therefore placed after the lists
 * it embeds.
 */
object TagArticleSelections {
  val teaserPrefixSelections = listOf(
    ResponseField(
      "teaserPrefix",
      FieldFactory.compositeFieldOfType(TeaserPrefixType.type, "teaserPrefix", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )
  /**
   * The only field selected under richTopic is teaserPrefix.
   */
  val richTopicSelections = listOf(
    ResponseField(
      "richTopic",
      RichTopicType.type,
      null,
      AppendUtil.objectArguments(
        "richTopic", "name", RichTopicType.type, "type"
      ),
      FieldFactory.listArgument("selections", teaserPrefixSelections),
      teaserPrefixSelections,
    )
  )
  /**
   * This selects the same fields as CollectionSelections.articleTypeSelections, but as a separate
   * list, so edits to one do not reach the other.
   */
  val articleSelections = listOf(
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
  /**
   * tag is non-null, and articles is a non-null list of non-null articles. articles therefore
   * arrives as a list, possibly empty, and never as null or with null entries.
   */
  val tagArticleSelections = listOf(
    ResponseField(
      "tag",
      TypeFactory.nonNull(TagType.type),
      null,
      listOf(),
      FieldFactory.listArgument("selections", richTopicSelections),
      richTopicSelections
    ),
    ResponseField(
      "articles",
      TypeFactory.nonNull(TypeFactory.list(TypeFactory.nonNull(ArticleType.type))),
      null,
      listOf(),
      // the articles field is queried with the value 6 for its argument
      FieldFactory.argumentsWithSelections(
        TagCollectionType.firstField,
        Optional2(6),
        "arguments",
        articleSelections,
        "selections"
      ),
      articleSelections
    ),
  )
}
