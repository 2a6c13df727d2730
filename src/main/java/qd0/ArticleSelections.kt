/*
 * Builds the article query's response shape as fixed lists of Apollo compiled selections, each
 * list describing the fields wanted on one kind of object. Small lists are declared first and
 * nested into larger ones through selections(...), so data flows from leaf lists like article and
 * narration up to articleRootFields. Object properties initialize top to bottom, and each list
 * refers only to lists declared above it, so a nested list is always built before the list that
 * uses it. Most lists pair a non-null __typename with fragments limited to one possible type,
 * which lets the runtime apply a fragment only when the object's concrete type matches.
 */
package qd0

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.article.query.AnnotatedTextSelections
import app.article.query.ArticleBodyFields
import app.article.query.ArticleSchema
import app.article.query.AudioFileSchema
import app.article.query.ContentSelections
import app.article.query.EpisodeFields
import app.article.query.IdNameUrlSchema
import app.article.query.ImageFields
import app.article.query.ItemsSelections
import app.article.query.ShowFields
import app.article.query.TextJsonSchema
import app.article.query.TextJsonSchemaSecond
import app.article.query.TextJsonSchemaThird
import app.article.query.TextOnlySchema
import app.article.query.TextSchema
import app.article.query.ThumbnailSchema
import app.article.query.VideoFields2
import app.schema.ArticleAdsType
import app.schema.ArticleComponentType
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleLayoutType
import app.schema.ArticleType
import app.schema.BrandType
import app.schema.ComponentType
import app.schema.ContentIdentityType
import app.schema.DateScalar
import app.schema.HeaderStyle
import app.schema.FloatScalar
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.JsonScalar
import app.schema.NarrationType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.SectionType
import app.schema.StringScalar
import app.schema.TagType

// Compiled GraphQL selection sets of the article query; articleRootFields is the root.
public object ArticleSelections {
  /**
   * Nested under the root layout field; it has no __typename because it has no fragments, just the
   * single headerStyle value.
   */
  public val headerStyle: List<CompiledSelection> = listOf(
    CompiledField.Builder("headerStyle", HeaderStyle.type).build()
  )

  /**
   * The fragment lists "ContentIdentity" as its only possible type, so ArticleSchema.fields are
   * read only when __typename equals that name; any other type yields just __typename.
   */
  public val contentIdentity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("ContentIdentity", listOf("ContentIdentity")).selections(ArticleSchema.fields).build()
  )

  /**
   * Used by the root narration field, whose selectionMethod argument is bound separately; these
   * selections only shape the result.
   */
  public val narration: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Narration", listOf("Narration")).selections(AudioFileSchema.fields).build()
  )

  /**
   * Innermost step of the related-articles chain section.articles.edges[].node, where each node
   * gets ContentSelections.contentFields when it is an Article.
   */
  public val article: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Article", listOf("Article")).selections(ContentSelections.contentFields).build()
  )

  /**
   * A node is nullable here, so an edge may carry no article.
   */
  public val nodeEdges: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", ArticleType.type).selections(article).build()
  )

  /**
   * list().notNull() makes the edges list itself required while leaving each edge nullable, the
   * opposite of body's notNull().list().
   */
  public val edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("edges", ArticleEdgeType.type.list().notNull()).selections(nodeEdges).build()
  )

  /**
   * The condition is not inverted, so articles is sent only when the includeRelatedArticles
   * variable is true; with false, a section comes back with just tegId and name.
   */
  public val sectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("tegId", StringScalar.stringType).build(),
    CompiledField.Builder("name", StringScalar.stringType).build(),
    CompiledField.Builder("articles", ArticleConnectionType.type).condition(listOf(CompiledCondition("includeRelatedArticles", false)))
      // First page of six articles, offset paging
      .arguments(listOf(CompiledArgument.Builder(SectionType.pagingInfo).value(mapOf("pageSize" to 6, "pageNumber" to 1, "pagingType" to "OFFSET")).build()))
      .selections(edges).build()
  )

  /**
   * Selections for the root teaserImage; only ImageComponent objects get
   * ImageFields.imageSelections, and any other component type still returns __typename and type.
   */
  public val imageComponent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ComponentType.type.notNull()).build(),
    CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
  )

  /**
   * Same fields as imageComponent but kept as a separate list for leadComponent, so a lead that is
   * not an ImageComponent returns only __typename and type.
   */
  public val leadImageComponent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ComponentType.type.notNull()).build(),
    CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build()
  )

  /**
   * Each body element gets __typename and type, plus whichever one of these eleven fragments
   * matches its __typename; for example, an element typed "ParagraphComponent" adds
   * TextSchema.fields, while an unmatched type keeps only the two common fields.
   */
  public val bodyComponents: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ComponentType.type.notNull()).build(),
    CompiledFragment.Builder("BlockQuoteComponent", listOf("BlockQuoteComponent")).selections(TextJsonSchema.fields).build(),
    CompiledFragment.Builder("BookInfoComponent", listOf("BookInfoComponent")).selections(TextJsonSchemaSecond.fields).build(),
    CompiledFragment.Builder("ParagraphComponent", listOf("ParagraphComponent")).selections(TextSchema.fields).build(),
    CompiledFragment.Builder("PullQuoteComponent", listOf("PullQuoteComponent")).selections(TextJsonSchemaThird.fields).build(),
    CompiledFragment.Builder("CrossheadComponent", listOf("CrossheadComponent")).selections(TextOnlySchema.fields).build(),
    CompiledFragment.Builder("OrderedListComponent", listOf("OrderedListComponent")).selections(ItemsSelections.itemsFields).build(),
    CompiledFragment.Builder("UnorderedListComponent", listOf("UnorderedListComponent")).selections(AnnotatedTextSelections.annotatedItemsSelections).build(),
    CompiledFragment.Builder("InfoboxComponent", listOf("InfoboxComponent")).selections(ArticleBodyFields.componentsSelections).build(),
    CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(ImageFields.imageSelections).build(),
    CompiledFragment.Builder("VideoComponent", listOf("VideoComponent")).selections(ThumbnailSchema.fields).build(),
    CompiledFragment.Builder("InfographicComponent", listOf("InfographicComponent")).selections(VideoFields2.videoSelections).build()
  )

  /**
   * The footer accepts only paragraphs; any other component type in the footer list returns just
   * __typename and type.
   */
  public val footerComponents: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ComponentType.type.notNull()).build(),
    CompiledFragment.Builder("ParagraphComponent", listOf("ParagraphComponent")).selections(TextSchema.fields).build()
  )

  /**
   * Under the root tags field, both the list and each tag are nullable, and Tag objects add
   * IdNameUrlSchema.fields.
   */
  public val tags: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Tag", listOf("Tag")).selections(IdNameUrlSchema.fields).build()
  )

  /**
   * adData is a JSON scalar, so its contents come back as one opaque value with no nested
   * selection.
   */
  public val ads: List<CompiledSelection> = listOf(
    CompiledField.Builder("adData", JsonScalar.jsonType).build()
  )

  /**
   * Reached only through podcast.show, never from the root directly.
   */
  public val podcastShow: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("PodcastShow", listOf("PodcastShow")).selections(ShowFields.showFields).build()
  )

  /**
   * show sits outside the PodcastEpisode fragment, so it is selected on the podcast object
   * whatever its concrete type, while the episode fields depend on the fragment matching.
   */
  public val podcast: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("PodcastEpisode", listOf("PodcastEpisode")).selections(EpisodeFields.episodeFields).build(),
    CompiledField.Builder("show", PodcastShowType.type).selections(podcastShow).build()
  )

  /**
   * Reuses the same unordered-list selections as the body, so summary items and body bullet lists
   * share one shape; other component types give only __typename and type.
   */
  public val aiSummaryComponents: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ComponentType.type.notNull()).build(),
    CompiledFragment.Builder("UnorderedListComponent", listOf("UnorderedListComponent")).selections(AnnotatedTextSelections.annotatedItemsSelections).build()
  )

  /**
   * Field order here sets the order of the selections; id is the only required scalar, and section
   * is the only required object. body, footer and aiSummary are nullable lists of non-null
   * components, so a missing list is allowed but a null element within one is not.
   */
  public val articleRootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("url", StringScalar.stringType).build(),
    CompiledField.Builder("brand", BrandType.type).build(),
    CompiledField.Builder("byline", StringScalar.stringType).build(),
    CompiledField.Builder("rubric", StringScalar.stringType).build(),
    CompiledField.Builder("headline", StringScalar.stringType).build(),
    CompiledField.Builder("layout", ArticleLayoutType.type).selections(headerStyle).build(),
    CompiledField.Builder("contentIdentity", ContentIdentityType.type).selections(contentIdentity).build(),
    CompiledField.Builder("dateline", StringScalar.stringType).build(),
    CompiledField.Builder("dateFirstPublished", DateScalar.dateType).build(),
    CompiledField.Builder("dateModified", DateScalar.dateType).build(),
    CompiledField.Builder("datePublished", DateScalar.dateType).build(),
    CompiledField.Builder("dateRevised", DateScalar.dateType).build(),
    CompiledField.Builder("estimatedReadTime", FloatScalar.floatType).build(),
    CompiledField.Builder("narration", NarrationType.type)
      // Passes the "selectionMethod" variable on to the narration field
      .arguments(listOf(CompiledArgument.Builder(ArticleType.selectionMethod).value(CompiledVariable("selectionMethod")).build()))
      .selections(narration).build(),
    CompiledField.Builder("printFlyTitle", StringScalar.stringType).build(),
    CompiledField.Builder("printHeadline", StringScalar.stringType).build(),
    CompiledField.Builder("printRubric", StringScalar.stringType).build(),
    CompiledField.Builder("flyTitle", StringScalar.stringType).build(),
    CompiledField.Builder("wordCount", IntScalar.intType).build(),
    CompiledField.Builder("section", SectionType.type.notNull()).selections(sectionFields).build(),
    CompiledField.Builder("teaserImage", ImageComponentType.type).selections(imageComponent).build(),
    CompiledField.Builder("tegId", StringScalar.stringType).build(),
    CompiledField.Builder("leadComponent", ArticleComponentType.type).selections(leadImageComponent).build(),
    CompiledField.Builder("body", ArticleComponentType.type.notNull().list()).selections(bodyComponents).build(),
    CompiledField.Builder("footer", ArticleComponentType.type.notNull().list()).selections(footerComponents).build(),
    CompiledField.Builder("tags", TagType.type.list()).selections(tags).build(),
    CompiledField.Builder("ads", ArticleAdsType.type).selections(ads).build(),
    CompiledField.Builder("podcast", PodcastEpisodeType.type).selections(podcast).build(),
    CompiledField.Builder("aiSummary", ArticleComponentType.type.notNull().list()).selections(aiSummaryComponents).build()
  )
}
