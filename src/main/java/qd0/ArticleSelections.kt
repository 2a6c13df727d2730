package qd0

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
import app.schema.EnumScalar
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
   * Kotlin initializes this object's properties in declaration order, so every list must be
   * declared above the lists that reference it. Moving one below its user makes the user hold null
   * at that position.
   */
  public val headerStyle: List<cz.s_2> = listOf(
    cz.l_2("headerStyle", EnumScalar.type, null, emptyList(), emptyList(), emptyList())
  )

  /**
   * Each polymorphic selection asks for __typename next to its type conditions, so a result can be
   * matched to the fragment that applies to it.
   */
  public val contentIdentity: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("ContentIdentity", listOf("ContentIdentity"), emptyList(), ContentIdentitySelections.root)
  )

  public val narration: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("Narration", listOf("Narration"), emptyList(), AudioFileSchema.root)
  )

  /**
   * This must stay above nodeEdges, which nests it under "node". nodeEdges must in turn stay above
   * edges, and edges above sectionFields.
   */
  public val article: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("Article", listOf("Article"), emptyList(), ContentSelections.root)
  )

  public val nodeEdges: List<cz.s_2> = listOf(
    cz.l_2("node", ArticleType.type, null, emptyList(), emptyList(), article)
  )

  public val edges: List<cz.s_2> = listOf(
    cz.l_2("edges", cz.o_2.b(cz.o_2.a(ArticleEdgeType.type)), null, emptyList(), emptyList(), nodeEdges)
  )

  /**
   * The articles arguments are fixed literals, so every request gets the same first page of six.
   * Fetching later pages means changing pageNumber here.
   */
  public val sectionFields: List<cz.s_2> = listOf(
    cz.l_2("tegId", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("name", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2(
      "articles",
      ArticleConnectionType.type,
      null,
      listOf(cz.k_2("includeRelatedArticles")),
      // First page of six articles, offset paging
      ox.k0_2.q(
        SectionType.articlesArgument,
        cz.h0_2(
          mapOf(
            "pageSize" to 6,
            "pageNumber" to 1,
            "pagingType" to "OFFSET"
          )
        ),
        "arguments",
        edges,
        "selections"
      ),
      edges
    )
  )

  /**
   * This has the same content as leadImageComponent but is a separate list, so editing one leaves
   * the teaser or lead image selection unchanged.
   */
  public val imageComponent: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("type", cz.o_2.b(ComponentType.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("ImageComponent", listOf("ImageComponent"), emptyList(), ImageComponentSelections.root)
  )

  public val leadImageComponent: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("type", cz.o_2.b(ComponentType.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("ImageComponent", listOf("ImageComponent"), emptyList(), ImageComponentSelections.root)
  )

  /**
   * A body component whose __typename matches none of these conditions returns only __typename and
   * type. A new component kind needs its own entry here before its content is fetched.
   */
  public val bodyComponents: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("type", cz.o_2.b(ComponentType.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("BlockQuoteComponent", listOf("BlockQuoteComponent"), emptyList(), TextJsonSchema.root),
    cz.m("BookInfoComponent", listOf("BookInfoComponent"), emptyList(), TextJsonSchemaSecond.root),
    cz.m("ParagraphComponent", listOf("ParagraphComponent"), emptyList(), ParagraphSelections.root),
    cz.m("PullQuoteComponent", listOf("PullQuoteComponent"), emptyList(), TextJsonSchemaThird.root),
    cz.m("CrossheadComponent", listOf("CrossheadComponent"), emptyList(), TextOnlySchema.root),
    cz.m("OrderedListComponent", listOf("OrderedListComponent"), emptyList(), ItemsSelections.root),
    cz.m("UnorderedListComponent", listOf("UnorderedListComponent"), emptyList(), AnnotatedTextSelections.root),
    cz.m("InfoboxComponent", listOf("InfoboxComponent"), emptyList(), ArticleBodyFields.root),
    cz.m("ImageComponent", listOf("ImageComponent"), emptyList(), ImageComponentSelections.root),
    cz.m("VideoComponent", listOf("VideoComponent"), emptyList(), VideoFields2.root),
    cz.m("InfographicComponent", listOf("InfographicComponent"), emptyList(), ItemsSource.root)
  )

  /**
   * The footer only selects paragraph content. Other component kinds in the footer come back with
   * just __typename and type.
   */
  public val footerComponents: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("type", cz.o_2.b(ComponentType.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("ParagraphComponent", listOf("ParagraphComponent"), emptyList(), ParagraphSelections.root)
  )

  public val tags: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("Tag", listOf("Tag"), emptyList(), TagSelections.root)
  )

  /**
   * adData is a JSON scalar, so it takes no sub-selection and arrives as one opaque value.
   */
  public val ads: List<cz.s_2> = listOf(
    cz.l_2("adData", JsonScalar.type, null, emptyList(), emptyList(), emptyList())
  )

  public val podcastShow: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("PodcastShow", listOf("PodcastShow"), emptyList(), ShowFields.root)
  )

  /**
   * The show is selected as a nested field with its own __typename check, separate from the
   * episode fragment.
   */
  public val podcast: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("PodcastEpisode", listOf("PodcastEpisode"), emptyList(), EpisodeFields.root),
    cz.l_2("show", PodcastShowType.type, null, emptyList(), emptyList(), podcastShow)
  )

  /**
   * The AI summary only selects unordered lists. Other kinds come back with just __typename and
   * type.
   */
  public val aiSummaryComponents: List<cz.s_2> = listOf(
    cz.l_2("__typename", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("type", cz.o_2.b(ComponentType.type), null, emptyList(), emptyList(), emptyList()),
    cz.m("UnorderedListComponent", listOf("UnorderedListComponent"), emptyList(), AnnotatedTextSelections.root)
  )

  /**
   * This root list is declared last because it references almost every list above it. The
   * narration field binds its argument to the "selectionMethod" variable, so any operation built
   * from this list must declare that variable.
   */
  public val articleRootFields: List<cz.s_2> = listOf(
    cz.l_2("id", cz.o_2.b(StringScalar.type), null, emptyList(), emptyList(), emptyList()),
    cz.l_2("url", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("brand", BrandType.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("byline", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("rubric", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("headline", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("layout", ArticleLayoutType.type, null, emptyList(), emptyList(), headerStyle),
    cz.l_2("contentIdentity", ContentIdentityType.type, null, emptyList(), emptyList(), contentIdentity),
    cz.l_2("dateline", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("dateFirstPublished", DateScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("dateModified", DateScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("datePublished", DateScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("dateRevised", DateScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("estimatedReadTime", FloatScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2(
      "narration",
      NarrationType.type,
      null,
      emptyList(),
      // Passes the "selectionMethod" variable on to the narration field
      ox.k0_2.q(
        ArticleType.narrationSelectionMethod,
        cz.h0_2(ox.k0_2.f(ArticleType.narrationSelectionMethod, "definition", "selectionMethod")),
        "arguments",
        narration,
        "selections"
      ),
      narration
    ),
    cz.l_2("printFlyTitle", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("printHeadline", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("printRubric", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("flyTitle", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("wordCount", IntScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("section", cz.o_2.b(SectionType.type), null, emptyList(), emptyList(), sectionFields),
    cz.l_2("teaserImage", ImageComponentType.type, null, emptyList(), emptyList(), imageComponent),
    cz.l_2("tegId", StringScalar.type, null, emptyList(), emptyList(), emptyList()),
    cz.l_2("leadComponent", ArticleComponentType.type, null, emptyList(), emptyList(), leadImageComponent),
    cz.l_2(
      "body",
      cz.o_2.a(cz.o_2.b(ArticleComponentType.type)),
      null,
      emptyList(),
      emptyList(),
      bodyComponents
    ),
    cz.l_2(
      "footer",
      cz.o_2.a(cz.o_2.b(ArticleComponentType.type)),
      null,
      emptyList(),
      emptyList(),
      footerComponents
    ),
    cz.l_2("tags", cz.o_2.a(TagType.type), null, emptyList(), emptyList(), tags),
    cz.l_2("ads", ArticleAdsType.type, null, emptyList(), emptyList(), ads),
    cz.l_2("podcast", PodcastEpisodeType.type, null, emptyList(), emptyList(), podcast),
    cz.l_2(
      "aiSummary",
      cz.o_2.a(cz.o_2.b(ArticleComponentType.type)),
      null,
      emptyList(),
      emptyList(),
      aiSummaryComponents
    )
  )
}
