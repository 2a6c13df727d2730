/*
 * Builds the selection tree for a featured podcast entry: scalar text fields, a type taken from
 * PlayerViewModel2.source, an overrides block carrying an image, and the episode with its show.
 * podcastFields is the root. The lists above it feed it along two paths, overrides -> imageFields
 * -> podcastImageComponentFields and podcast -> episodeFields -> showFragmentFields, so each must
 * be declared before its user. As in the other selection objects, a child list is passed both
 * through ArticleUtils.emptyListChecked("selections", ...) and directly.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.FeaturedPodcastOverridesDefinitions
import app.content2.ImageComponentDefinition
import app.content2.PlayerViewModel2
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2

/** Compiled selection sets for podcasts; each list must be declared before the lists that use it. */
object PodcastSelections {
  /**
   * Same fragment shape as the article image lists and selects
   * ImageComponentSelections.imageFields. It is kept above imageFields, which reads it during
   * initialisation.
   */
  val podcastImageComponentFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("ImageComponent", ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), emptyList(), ImageComponentSelections.imageFields)
  )

  val imageFields: List<Selection2> = listOf(
    FieldNode("image", ImageComponentDefinition.imageComponent, null, emptyList(), ArticleUtils.emptyListChecked("selections", podcastImageComponentFields), podcastImageComponentFields)
  )

  /**
   * Puts ShowFields.showFields behind a PodcastShow type condition, next to the __typename leaf.
   */
  val showFragmentFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("PodcastShow", ArticleUtils.listOfChecked("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"), emptyList(), ShowFields.showFields)
  )

  /**
   * The show field sits beside the PodcastEpisode fragment rather than inside it, so it is not
   * under that type condition.
   */
  val episodeFields: List<Selection2> = listOf(
    FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    InlineFragmentNode("PodcastEpisode", ArticleUtils.listOfChecked("PodcastEpisode", "PodcastEpisode", "typeCondition", "possibleTypes"), emptyList(), PodcastEpisodeSelections.podcastEpisodeFields),
    FieldNode("show", PodcastShowType.type, null, emptyList(), ArticleUtils.emptyListChecked("selections", showFragmentFields), showFragmentFields)
  )

  /**
   * type is built by checkedSingleFromSource over PlayerViewModel2.source. fly, title, headline
   * and description instead pass the bare StringType with ArticleUtils.emptyListFor in the fourth
   * slot.
   */
  val podcastFields: List<Selection2> = listOf(
    FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("fly", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "fly", "name", "type"), emptyList(), emptyList()),
    FieldNode("title", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "title", "name", "type"), emptyList(), emptyList()),
    FieldNode("headline", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "headline", "name", "type"), emptyList(), emptyList()),
    FieldNode("description", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "description", "name", "type"), emptyList(), emptyList()),
    FieldNode("type", ArticleUtils.checkedSingleFromSource(PlayerViewModel2.source, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    FieldNode("overrides", FeaturedPodcastOverridesDefinitions.definition, null, emptyList(), ArticleUtils.emptyListChecked("selections", imageFields), imageFields),
    FieldNode("podcast", PodcastEpisodeSchemas.podcastEpisodeType, null, emptyList(), ArticleUtils.emptyListChecked("selections", episodeFields), episodeFields)
  )
}
