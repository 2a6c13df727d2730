/*
 * Builds the selection tree for a headline teaser: three string fields and a teaserImage. The
 * teaserImage child list asks for __typename and, on ImageComponent values,
 * ImageCaptionFragment.fields.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ImageComponentDefinition
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import kotlin.collections.unsigned.a_2

public object TeaserFragments {
  /**
   * Differs from ArticleTeaserFragments.imageComponentSelections only in its fragment fields,
   * which are ImageCaptionFragment.fields here, so the two lists are not interchangeable.
   */
  @JvmField
  public val imageComponentSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("ImageComponent",
      ArticleUtils.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
      emptyList(), ImageCaptionFragment.fields))

  /**
   * Every string field here passes the bare type with ArticleUtils.scalarConditions in the fourth
   * slot. teaserImage uses a_2.p there instead and needs imageComponentSelections initialized
   * above it.
   */
  @JvmField
  public val teaserSelections: List<FieldNode> = listOf(FieldNode("flyTitle", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "flyTitle", "name", "type"), emptyList(),
      emptyList()), FieldNode("headline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "headline", "name", "type"), emptyList(),
      emptyList()), FieldNode("rubric", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "rubric", "name", "type"), emptyList(),
      emptyList()), FieldNode("teaserImage", ImageComponentDefinition.type, null,
      a_2.p("teaserImage", "name", ImageComponentDefinition.type, "type"),
      ArticleUtils.selectionArguments("selections", imageComponentSelections),
      imageComponentSelections))
}
