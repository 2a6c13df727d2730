/*
 * Assembles the full content selection tree exposed by contentSelections from smaller lists
 * declared above it. Each nested list either names plain fields or pairs __typename with an
 * InlineFragmentNode that applies its fields to one concrete type only. An object-typed field
 * links a child by passing the same list to ArticleUtils.selectionArguments and as its last
 * argument. Initializers run in declaration order, so every child list must stay above the field
 * that reads it, and ArticleTeaserFragments also depends on contentSelections.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleComponentDefinitions
import app.content2.ArticleType
import app.content2.BrandEnum
import app.content2.ContentIdentityDefinition
import app.content2.ContentTypeEnum
import app.content2.DateScalarType
import app.content2.ImageComponentDefinition
import app.content2.IntType
import app.content2.NarrationDefinitions
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.ReadTimeType
import app.content2.SectionType
import app.content2.StringType
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.PresentValue
import app.context.Selection2
import kotlin.collections.unsigned.a_2

/**
 * Holds only read-only lists built once when the object is first accessed, and nothing here
 * changes them afterwards.
 */
public object ContentFragments {
  /**
   * Child of contentIdentity: __typename plus ArticleProperties.articleFields, applied only to
   * ContentIdentity values, with an empty argument list on the fragment.
   */
  @JvmField
  public val contentIdentitySelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("ContentIdentity",
      ArticleUtils.possibleTypes("ContentIdentity", "ContentIdentity", "typeCondition",
      "possibleTypes"), emptyList(), ArticleProperties.articleFields))

  /**
   * Plain tegId and name fields with no __typename or fragment. They are used by section, whose
   * type is wrapped with ListTypeBuilder.notNull and whose fourth argument is empty.
   */
  @JvmField
  public val tegAndNameSelections: List<FieldNode> = listOf(FieldNode("tegId", StringType.type,
      null, ArticleUtils.scalarConditions(StringType.type, "tegId", "name", "type"), emptyList(),
      emptyList()), FieldNode("name", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "name", "name", "type"), emptyList(),
      emptyList()))

  /**
   * Child of teaserImage. Besides __typename it asks for a type field wrapped by
   * ArticleUtils.notNullEnum, then ImageCaptionFragment.fields on ImageComponent values, with an
   * empty third argument on the fragment.
   */
  @JvmField
  public val imageSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), FieldNode("type",
      ArticleUtils.notNullEnum(ContentTypeEnum.type, "type", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("ImageComponent",
      ArticleUtils.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
      emptyList(), ImageCaptionFragment.fields))

  /**
   * Child of leadComponent and nearly identical to imageSelections. The one difference is that its
   * ImageComponent fragment also passes ImageCaptionFragment.fields through
   * ArticleUtils.selectionArguments as its third argument, so merging the two lists would change
   * leadComponent's fragment.
   */
  @JvmField
  public val componentSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), FieldNode("type",
      ArticleUtils.notNullEnum(ContentTypeEnum.type, "type", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("ImageComponent",
      ArticleUtils.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
      ArticleUtils.selectionArguments("selections", ImageCaptionFragment.fields),
      ImageCaptionFragment.fields))

  /**
   * Child of narration: __typename plus MediaFileSelections.fields, applied only to Narration
   * values.
   */
  @JvmField
  public val narrationSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("Narration",
      ArticleUtils.possibleTypes("Narration", "Narration", "typeCondition", "possibleTypes"),
      emptyList(), MediaFileSelections.fields))

  /**
   * Child of show inside podcastEpisodeSelections, so it must be declared before that list. It
   * holds __typename plus PodcastShowSelections.fields on PodcastShow values.
   */
  @JvmField
  public val podcastShowSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("PodcastShow",
      ArticleUtils.possibleTypes("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
      emptyList(), PodcastShowSelections.fields))

  /**
   * Child of podcast. The show field sits beside the PodcastEpisode fragment rather than inside
   * it, so it is requested at this level for any concrete type. It nests podcastShowSelections a
   * second level down: podcast, then show, then the PodcastShow fragment.
   */
  @JvmField
  public val podcastEpisodeSelections: List<Selection2> = listOf(FieldNode("__typename",
      ArticleUtils.notNullScalar(StringType.type, "__typename", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), InlineFragmentNode("PodcastEpisode",
      ArticleUtils.possibleTypes("PodcastEpisode", "PodcastEpisode", "typeCondition",
      "possibleTypes"), emptyList(), PlaybackFields.fields), FieldNode("show", PodcastShowType.type,
      null, a_2.p("show", "name", PodcastShowType.type, "type"),
      ArticleUtils.selectionArguments("selections", podcastShowSelections), podcastShowSelections))

  /**
   * Root list, declared last because it reads every list above. id is the only scalar whose type
   * is wrapped by ArticleUtils.notNullScalar; the other scalars pass the bare type with
   * scalarConditions, or enumConditions for brand. Object fields differ in their fourth argument:
   * a_2.p for contentIdentity, teaserImage and podcast, ArticleUtils.objectConditions for
   * narration, and an empty list for section and leadComponent. narration is also the only field
   * whose arguments carry more than its selections: a PresentValue holding an
   * ArticleUtils.variable built from ArticleType.narrationDefinition.
   */
  @JvmField
  public val contentSelections: List<FieldNode> = listOf(FieldNode("id",
      ArticleUtils.notNullScalar(StringType.type, "id", "name", "type"), null, emptyList(),
      emptyList(), emptyList()), FieldNode("tegId", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "tegId", "name", "type"), emptyList(),
      emptyList()), FieldNode("url", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "url", "name", "type"), emptyList(),
      emptyList()), FieldNode("rubric", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "rubric", "name", "type"), emptyList(),
      emptyList()), FieldNode("headline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "headline", "name", "type"), emptyList(),
      emptyList()), FieldNode("flyTitle", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "flyTitle", "name", "type"), emptyList(),
      emptyList()), FieldNode("brand", BrandEnum.type, null,
      ArticleUtils.enumConditions(BrandEnum.type, "brand", "name", "type"), emptyList(),
      emptyList()), FieldNode("byline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "byline", "name", "type"), emptyList(),
      emptyList()), FieldNode("dateFirstPublished", DateScalarType.type, null,
      ArticleUtils.scalarConditions(DateScalarType.type, "dateFirstPublished", "name", "type"),
      emptyList(), emptyList()), FieldNode("dateline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "dateline", "name", "type"), emptyList(),
      emptyList()), FieldNode("dateModified", DateScalarType.type, null,
      ArticleUtils.scalarConditions(DateScalarType.type, "dateModified", "name", "type"),
      emptyList(), emptyList()), FieldNode("datePublished", DateScalarType.type, null,
      ArticleUtils.scalarConditions(DateScalarType.type, "datePublished", "name", "type"),
      emptyList(), emptyList()), FieldNode("dateRevised", DateScalarType.type, null,
      ArticleUtils.scalarConditions(DateScalarType.type, "dateRevised", "name", "type"),
      emptyList(), emptyList()), FieldNode("estimatedReadTime", ReadTimeType.type, null,
      ArticleUtils.scalarConditions(ReadTimeType.type, "estimatedReadTime", "name", "type"),
      emptyList(), emptyList()), FieldNode("wordCount", IntType.type, null,
      ArticleUtils.scalarConditions(IntType.type, "wordCount", "name", "type"), emptyList(),
      emptyList()), FieldNode("printHeadline", StringType.type, null,
      ArticleUtils.scalarConditions(StringType.type, "printHeadline", "name", "type"), emptyList(),
      emptyList()), FieldNode("contentIdentity", ContentIdentityDefinition.type, null,
      a_2.p("contentIdentity", "name", ContentIdentityDefinition.type, "type"),
      ArticleUtils.selectionArguments("selections", contentIdentitySelections),
      contentIdentitySelections), FieldNode("section", ListTypeBuilder.notNull(SectionType.type),
      null, emptyList(), ArticleUtils.selectionArguments("selections", tegAndNameSelections),
      tegAndNameSelections), FieldNode("teaserImage", ImageComponentDefinition.type, null,
      a_2.p("teaserImage", "name", ImageComponentDefinition.type, "type"),
      ArticleUtils.selectionArguments("selections", imageSelections), imageSelections),
      FieldNode("leadComponent", ArticleComponentDefinitions.type, null, emptyList(),
      ArticleUtils.selectionArguments("selections", componentSelections), componentSelections),
      FieldNode("narration", NarrationDefinitions.type, null,
      ArticleUtils.objectConditions("narration", "name", NarrationDefinitions.type, "type"),
      ArticleUtils.arguments(ArticleType.narrationDefinition,
      PresentValue(ArticleUtils.variable(ArticleType.narrationDefinition, "definition",
      "selectionMethod")), "arguments", narrationSelections, "selections"), narrationSelections),
      FieldNode("podcast", PodcastEpisodeSchemas.type, null,
      a_2.p("podcast", "name", PodcastEpisodeSchemas.type, "type"),
      ArticleUtils.selectionArguments("selections", podcastEpisodeSelections),
      podcastEpisodeSelections))
}
