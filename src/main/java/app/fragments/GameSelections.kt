/*
 * Describes which fields to request for a game: publication date, game type, embed and level URLs,
 * titles, provider, ids, a teaser image and a url. gameFields is the root, and
 * gameImageComponentFields is its only nested list here, so the image list must be declared first.
 * Unlike the article and podcast image fragments, this one selects
 * ImageFieldsWithCredits.imageCaptionFields.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.DateScalarType
import app.content2.ImageComponentDefinition
import app.content2.ProviderType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2

/** Compiled selection sets for games; each list must be declared before the lists that use it. */
object GameSelections {
  /**
   * ImageComponent fragment with an empty third argument, read by teaserImage below during
   * initialisation.
   */
  val gameImageComponentFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("ImageComponent", ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), emptyList(), ImageFieldsWithCredits.imageCaptionFields)
  )

  /**
   * Scalars come in two forms. gameType, embedUrl, embedLevelUrl, id, provider and url use
   * checkedSingleFrom or checkedSingleFromSource types with an empty fourth argument.
   * dateFirstPublished, flyTitle, headline, rubric and sourceId use a bare scalar type with
   * ArticleUtils.emptyListFor in the fourth argument. When moving a field between forms, change
   * its type and its fourth argument together.
   */
  val gameFields: List<Selection2> = listOf(
    FieldNode("dateFirstPublished", DateScalarType.type, null, ArticleUtils.emptyListFor(DateScalarType.type, "dateFirstPublished", "name", "type"), emptyList(), emptyList()),
    FieldNode("gameType", ArticleUtils.checkedSingleFrom(StringType.type, "gameType", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("embedUrl", ArticleUtils.checkedSingleFrom(StringType.type, "embedUrl", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("embedLevelUrl", ArticleUtils.checkedSingleFrom(StringType.type, "embedLevelUrl", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("flyTitle", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "flyTitle", "name", "type"), emptyList(), emptyList()),
    FieldNode("headline", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "headline", "name", "type"), emptyList(), emptyList()),
    FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("provider", ArticleUtils.checkedSingleFromSource(ProviderType.source, "provider", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("rubric", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "rubric", "name", "type"), emptyList(), emptyList()),
    FieldNode("sourceId", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "sourceId", "name", "type"), emptyList(), emptyList()),
    FieldNode("teaserImage", ImageComponentDefinition.imageComponent, null, emptyList(), ArticleUtils.emptyListChecked("selections", gameImageComponentFields), gameImageComponentFields),
    FieldNode("url", ArticleUtils.checkedSingleFrom(StringType.type, "url", "name", "type"), null, emptyList(), emptyList(), emptyList())
  )
}
