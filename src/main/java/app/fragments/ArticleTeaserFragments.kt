/*
 * Defines constant selection trees, shaped like GraphQL selection sets, for a teaser with an image
 * and a linked article. An object-typed field nests a child list by passing it both through
 * ArticleUtils.selectionArguments and as its last argument.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.ImageComponentDefinition
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import kotlin.collections.unsigned.a_2

public object ArticleTeaserFragments {
  /**
   * Asks for __typename and, only for ImageComponent values, ImageComponentSelections.imageFields.
   * It stays above teaserSelections because that initializer reads it.
   */
  @JvmField
  public val imageComponentSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("ImageComponent",
      ArticleUtils.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
      emptyList(), ImageComponentSelections.imageFields))

  /**
   * The article branch reuses ContentFragments.contentSelections, so reading this list also
   * initializes ContentFragments.
   */
  @JvmField
  public val articleSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("Article",
      ArticleUtils.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
      emptyList(), ContentFragments.contentSelections))

  /**
   * Only id wraps its type with ArticleUtils.notNullScalar and leaves the fourth argument empty.
   * teaserHeadline passes the bare string type and fills that slot instead.
   */
  @JvmField
  public val teaserSelections: List<FieldNode> = listOf(FieldNode("id",
      ArticleUtils.notNullScalar(StringType.type, "id", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), FieldNode("teaserHeadline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "teaserHeadline", "name", "type"), emptyList(),
      emptyList()), FieldNode("teaserImage", ImageComponentDefinition.type, null,
      a_2.p("teaserImage", "name", ImageComponentDefinition.type, "type"),
      ArticleUtils.selectionArguments("selections", imageComponentSelections),
      imageComponentSelections), FieldNode("article", ArticleType.type, null,
      a_2.p("article", "name", ArticleType.type, "type"),
      ArticleUtils.selectionArguments("selections", articleSelections), articleSelections))
}
