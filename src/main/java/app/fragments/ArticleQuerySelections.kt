/*
 * Builds, once when the object is loaded, a tree of immutable lists that spell out which GraphQL
 * fields are read for an article. The tree runs from top-level scalars such as headline and dates
 * down to body components, tags, ads and podcast data. Each property is a list whose entries name
 * a response key, a schema type from app.content2, a null in the third position, and a nested list
 * of child entries in the last position. topLevelFields is the root, and every other list is
 * reached from it, directly or through a chain such as section, articles, edges, node and Article
 * content. Lists of varying types start with __typename, then carry one entry per concrete type
 * name, each pointing to a field list held in another object.
 */
package app.fragments

import app.content2.AdDataTypes
import app.content2.AdsType
import app.content2.ArticleComponentDefinitions
import app.content2.ArticleConnectionType
import app.content2.ArticleEdgeType
import app.content2.ArticleLayoutType
import app.content2.ArticleType
import app.content2.BrandTypes
import app.content2.ContentIdentityDefinition
import app.content2.DateScalarType
import app.content2.HeaderStyleTypes
import app.content2.ImageComponentDefinition
import app.content2.IntType
import app.content2.NarrationDefinitions
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.ReadTimeScalarType
import app.content2.SectionType
import app.content2.StringType
import app.content2.TagType
import app.content2.TypeEnumTypes
import app.helpers.FieldHelpers

/** Compiled GraphQL selection sets used to read an article and its nested content. */
object ArticleQuerySelections {
  /**
   * Reached through the layout field of topLevelFields. The single entry names headerStyle with
   * the HeaderStyleTypes enum and passes empty lists in its last two positions, so nothing is
   * nested under it. Each list in this object is declared after the lists it embeds, because
   * object properties are initialized top to bottom; moving a list above its children would
   * reference one that is not yet built.
   */
  @JvmField
  val headerStyleSelections =
    listOf(
      cz.m(
        "headerStyle",
        HeaderStyleTypes.definition,
        null,
        FieldHelpers.emptyForEnum(HeaderStyleTypes.definition, "headerStyle", "name", "type"),
        emptyList(),
        emptyList(),
      ),
    )

  /**
   * Nested under contentIdentity in topLevelFields. The first entry requests the non-null
   * __typename string, which in GraphQL names the returned object's concrete type. The second
   * entry is tied to the type name ContentIdentity and carries ArticleSchemas.descriptors, so
   * those child fields apply only when the returned type matches.
   */
  @JvmField
  val contentIdentitySelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "ContentIdentity",
        FieldHelpers.possibleTypes("ContentIdentity", "ContentIdentity", "typeCondition", "possibleTypes"),
        emptyList(),
        ArticleSchemas.descriptors,
      ),
    )

  /**
   * Same __typename-then-type-name shape as contentIdentitySelections, here with the Narration
   * type name and child fields from MediaFileSchemas.descriptors. The narration field in
   * topLevelFields nests this list and also passes it to FieldHelpers.argumentsFor, together with
   * ArticleType.narrationSelectionMethod.
   */
  @JvmField
  val narrationSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "Narration",
        FieldHelpers.possibleTypes("Narration", "Narration", "typeCondition", "possibleTypes"),
        emptyList(),
        MediaFileSchemas.descriptors,
      ),
    )

  /**
   * Innermost link of the related-articles chain. topLevelFields.section nests articlesSelections,
   * whose articles field nests edgesSelections, whose edges field nests edgeNodeSelections, whose
   * node field nests this list. ContentFragments.contentSelections are applied only when a node's
   * __typename is Article, so related items get that shared field set rather than everything in
   * topLevelFields.
   */
  @JvmField
  val articleSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "Article",
        FieldHelpers.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
        emptyList(),
        ContentFragments.contentSelections,
      ),
    )

  /**
   * Must stay below articleSelections, which it embeds twice: once wrapped by
   * FieldHelpers.emptyForSelections in the fifth position and once as the raw child list in the
   * last. The node field is typed with the plain ArticleType.type.
   */
  @JvmField
  val edgeNodeSelections =
    listOf(
      cz.m(
        "node",
        ArticleType.type,
        null,
        kotlin.collections.unsigned.a_2.p("node", "name", ArticleType.type, "type"),
        FieldHelpers.emptyForSelections("selections", articleSelections),
        articleSelections,
      ),
    )

  /**
   * The edges field takes ArticleEdgeType.type passed through cz.p.a and then cz.p.b. Its fourth
   * argument is emptyList(), whereas node passes a computed list in that position. Child entries
   * come from edgeNodeSelections.
   */
  @JvmField
  val edgesSelections =
    listOf(
      cz.m(
        "edges",
        cz.p.b(cz.p.a(ArticleEdgeType.type)),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", edgeNodeSelections),
        edgeNodeSelections,
      ),
    )

  /**
   * Selected under section. Besides the section's own tegId and name strings, it requests
   * articles, the only entry here whose fourth list holds a cz.l_2 value built from the string
   * includeRelatedArticles. The articles arguments are a fixed map attached through
   * SectionType.pagingInfoField: pageSize 6, pageNumber 1, pagingType OFFSET. Every query built
   * from this list therefore carries the same page of size 6, and changing that window means
   * editing these literals, since no variable is used here, unlike narration.
   */
  @JvmField
  val articlesSelections =
    listOf(
      cz.m("tegId", StringType.type, null, FieldHelpers.emptyForScalar(StringType.type, "tegId", "name", "type"), emptyList(), emptyList()),
      cz.m("name", StringType.type, null, FieldHelpers.emptyForScalar(StringType.type, "name", "name", "type"), emptyList(), emptyList()),
      cz.m(
        "articles",
        ArticleConnectionType.type,
        null,
        listOf(cz.l_2("includeRelatedArticles")),
        FieldHelpers.argumentsFor(
          SectionType.pagingInfoField,
          cz.j0_2(mapOf("pageSize" to 6, "pageNumber" to 1, "pagingType" to "OFFSET")),
          "arguments",
          edgesSelections,
          "selections",
        ),
        edgesSelections,
      ),
    )

  /**
   * Used for teaserImage. After __typename it requests the non-null type enum from TypeEnumTypes,
   * then the ImageComponent entry with ImageComponentSelections.imageFields. It differs from
   * imageComponentLeadSelections only in the third argument of that entry: emptyList() here, and
   * FieldHelpers.emptyForSelections over imageFields there.
   */
  @JvmField
  val imageComponentSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.m("type", FieldHelpers.notNullEnum(TypeEnumTypes.definition, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "ImageComponent",
        FieldHelpers.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
        emptyList(),
        ImageComponentSelections.imageFields,
      ),
    )

  /**
   * Nested under leadComponent, which is typed with the bare
   * ArticleComponentDefinitions.articleComponentType. Body, footer and aiSummary use the same type
   * wrapped by cz.p.b and then cz.p.a. Only an ImageComponent lead gets fields beyond __typename
   * and type; any other component returned here carries just those two.
   */
  @JvmField
  val imageComponentLeadSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.m("type", FieldHelpers.notNullEnum(TypeEnumTypes.definition, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "ImageComponent",
        FieldHelpers.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
        FieldHelpers.emptyForSelections("selections", ImageComponentSelections.imageFields),
        ImageComponentSelections.imageFields,
      ),
    )

  /**
   * Lists the eleven component type names a body item may resolve to, each paired with a field
   * list kept in a separate object. A returned type not named here yields only __typename and
   * type. ImageComponent is the only entry whose third argument is built with
   * FieldHelpers.emptyForSelections; the rest pass emptyList(). Supporting another component means
   * adding an entry that pairs its type name with its field list.
   */
  @JvmField
  val bodySelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.m("type", FieldHelpers.notNullEnum(TypeEnumTypes.definition, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("BlockQuoteComponent", FieldHelpers.possibleTypes("BlockQuoteComponent", "BlockQuoteComponent", "typeCondition", "possibleTypes"), emptyList(), BlockquoteBodyItemContent.blockQuoteSelections),
      cz.n_2("BookInfoComponent", FieldHelpers.possibleTypes("BookInfoComponent", "BookInfoComponent", "typeCondition", "possibleTypes"), emptyList(), FeaturedVideoComponents.bookInfoSelections),
      cz.n_2("ParagraphComponent", FieldHelpers.possibleTypes("ParagraphComponent", "ParagraphComponent", "typeCondition", "possibleTypes"), emptyList(), ParagraphFragmentBase.paragraphSelections),
      cz.n_2("PullQuoteComponent", FieldHelpers.possibleTypes("PullQuoteComponent", "PullQuoteComponent", "typeCondition", "possibleTypes"), emptyList(), PullQuoteFragmentBase.pullQuoteSelections),
      cz.n_2("CrossheadComponent", FieldHelpers.possibleTypes("CrossheadComponent", "CrossheadComponent", "typeCondition", "possibleTypes"), emptyList(), CrossheadFragmentBase.crossheadSelections),
      cz.n_2("OrderedListComponent", FieldHelpers.possibleTypes("OrderedListComponent", "OrderedListComponent", "typeCondition", "possibleTypes"), emptyList(), AnnotatedItemsFragments.itemsSelections),
      cz.n_2("UnorderedListComponent", FieldHelpers.possibleTypes("UnorderedListComponent", "UnorderedListComponent", "typeCondition", "possibleTypes"), emptyList(), AnnotatedTextFragments.annotatedItemsFields),
      cz.n_2("InfoboxComponent", FieldHelpers.possibleTypes("InfoboxComponent", "InfoboxComponent", "typeCondition", "possibleTypes"), emptyList(), ComponentListSelections.componentsFields),
      cz.n_2("ImageComponent", FieldHelpers.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), FieldHelpers.emptyForSelections("selections", ImageComponentSelections.imageFields), ImageComponentSelections.imageFields),
      cz.n_2("VideoComponent", FieldHelpers.possibleTypes("VideoComponent", "VideoComponent", "typeCondition", "possibleTypes"), emptyList(), VideoComponentFields.videoFields),
      cz.n_2("InfographicComponent", FieldHelpers.possibleTypes("InfographicComponent", "InfographicComponent", "typeCondition", "possibleTypes"), emptyList(), InfographicFields.infographicSelections),
    )

  /**
   * Footer items share the component type used by body, but child fields are requested only for
   * ParagraphComponent, reusing ParagraphFragmentBase.paragraphSelections. Any other footer
   * component comes back with only __typename and type.
   */
  @JvmField
  val footerSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.m("type", FieldHelpers.notNullEnum(TypeEnumTypes.definition, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "ParagraphComponent",
        FieldHelpers.possibleTypes("ParagraphComponent", "ParagraphComponent", "typeCondition", "possibleTypes"),
        FieldHelpers.emptyForSelections("selections", ParagraphFragmentBase.paragraphSelections),
        ParagraphFragmentBase.paragraphSelections,
      ),
    )

  /**
   * Nested under tags, whose type is TagType.type passed through cz.p.a only, not through cz.p.b
   * as with body. Fields from TagFragmentFields.tagSelections apply when __typename is Tag.
   */
  @JvmField
  val tagsSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "Tag",
        FieldHelpers.possibleTypes("Tag", "Tag", "typeCondition", "possibleTypes"),
        emptyList(),
        TagFragmentFields.tagSelections,
      ),
    )

  /**
   * A single adData entry typed with AdDataTypes.type and empty lists in its last two positions,
   * so the ads field requests this one value and nothing nested beneath it.
   */
  @JvmField
  val adsSelections =
    listOf(
      cz.m(
        "adData",
        AdDataTypes.type,
        null,
        FieldHelpers.emptyForScalar(AdDataTypes.type, "adData", "name", "type"),
        emptyList(),
        emptyList(),
      ),
    )

  /**
   * Declared before podcastSelections because the show entry there embeds it. Fields from
   * ShowFields.showFields apply only when the returned type is PodcastShow.
   */
  @JvmField
  val showSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "PodcastShow",
        FieldHelpers.possibleTypes("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
        emptyList(),
        ShowFields.showFields,
      ),
    )

  /**
   * Mixes a type-conditioned entry with a plain field. ArticleFragments.articleFields apply only
   * to a PodcastEpisode, while the show entry sits beside them at the same level, typed
   * PodcastShowType.type, and nests showSelections in both its fifth and last positions.
   */
  @JvmField
  val podcastSelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.n_2(
        "PodcastEpisode",
        FieldHelpers.possibleTypes("PodcastEpisode", "PodcastEpisode", "typeCondition", "possibleTypes"),
        emptyList(),
        ArticleFragments.articleFields,
      ),
      cz.m("show", PodcastShowType.type, null, kotlin.collections.unsigned.a_2.p("show", "name", PodcastShowType.type, "type"), FieldHelpers.emptyForSelections("selections", showSelections), showSelections),
    )

  /**
   * Typed as a list of article components like body, but only an UnorderedListComponent item gets
   * child fields. Those come from AnnotatedTextFragments.annotatedItemsFields, the same list body
   * uses for that type name; every other item carries only __typename and type.
   */
  @JvmField
  val aiSummarySelections =
    listOf<cz.t>(
      cz.m(
        "__typename",
        FieldHelpers.notNullScalar(StringType.type, "__typename", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
      ),
      cz.m("type", FieldHelpers.notNullEnum(TypeEnumTypes.definition, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "UnorderedListComponent",
        FieldHelpers.possibleTypes("UnorderedListComponent", "UnorderedListComponent", "typeCondition", "possibleTypes"),
        FieldHelpers.emptyForSelections("selections", AnnotatedTextFragments.annotatedItemsFields),
        AnnotatedTextFragments.annotatedItemsFields,
      ),
    )

  /**
   * Root list for reading an article and the last property declared, since it embeds most lists
   * above it. id is the only entry whose type comes from FieldHelpers.notNullScalar, and it passes
   * emptyList() in the fourth position where other scalar entries such as url and headline pass
   * FieldHelpers.emptyForScalar. tegId appears both here and in articlesSelections, at two depths.
   * Entries with children, such as layout, section and body, pass their nested list twice, wrapped
   * in the fifth position and raw in the last, so both must be changed together when swapping a
   * child list.
   */
  @JvmField
  val topLevelFields =
    listOf(
      cz.m("id", FieldHelpers.notNullScalar(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("url", StringType.type, null, FieldHelpers.emptyForScalar(StringType.type, "url", "name", "type"), emptyList(), emptyList()),
      cz.m(
        "brand",
        BrandTypes.definition,
        null,
        FieldHelpers.emptyForEnum(BrandTypes.definition, "brand", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "byline",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "byline", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "rubric",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "rubric", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "headline",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "headline", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "layout",
        ArticleLayoutType.type,
        null,
        kotlin.collections.unsigned.a_2.p("layout", "name", ArticleLayoutType.type, "type"),
        FieldHelpers.emptyForSelections("selections", headerStyleSelections),
        headerStyleSelections,
      ),
      cz.m(
        "contentIdentity",
        ContentIdentityDefinition.type,
        null,
        kotlin.collections.unsigned.a_2.p("contentIdentity", "name", ContentIdentityDefinition.type, "type"),
        FieldHelpers.emptyForSelections("selections", contentIdentitySelections),
        contentIdentitySelections,
      ),
      cz.m(
        "dateline",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "dateline", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "dateFirstPublished",
        DateScalarType.type,
        null,
        FieldHelpers.emptyForScalar(DateScalarType.type, "dateFirstPublished", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "dateModified",
        DateScalarType.type,
        null,
        FieldHelpers.emptyForScalar(DateScalarType.type, "dateModified", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "datePublished",
        DateScalarType.type,
        null,
        FieldHelpers.emptyForScalar(DateScalarType.type, "datePublished", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "dateRevised",
        DateScalarType.type,
        null,
        FieldHelpers.emptyForScalar(DateScalarType.type, "dateRevised", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "estimatedReadTime",
        ReadTimeScalarType.type,
        null,
        FieldHelpers.emptyForScalar(ReadTimeScalarType.type, "estimatedReadTime", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "narration",
        NarrationDefinitions.type,
        null,
        FieldHelpers.emptyForObject("narration", "name", NarrationDefinitions.type, "type"),
        FieldHelpers.argumentsFor(
          ArticleType.narrationSelectionMethod,
          cz.j0_2(FieldHelpers.variableFor(ArticleType.narrationSelectionMethod, "definition", "selectionMethod")),
          "arguments",
          narrationSelections,
          "selections",
        ),
        narrationSelections,
      ),
      cz.m(
        "printFlyTitle",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "printFlyTitle", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "printHeadline",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "printHeadline", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "printRubric",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "printRubric", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "flyTitle",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "flyTitle", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "wordCount",
        IntType.type,
        null,
        FieldHelpers.emptyForScalar(IntType.type, "wordCount", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "section",
        cz.p.b(SectionType.sectionDefinition),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", articlesSelections),
        articlesSelections,
      ),
      cz.m(
        "teaserImage",
        ImageComponentDefinition.imageComponent,
        null,
        kotlin.collections.unsigned.a_2.p("teaserImage", "name", ImageComponentDefinition.imageComponent, "type"),
        FieldHelpers.emptyForSelections("selections", imageComponentSelections),
        imageComponentSelections,
      ),
      cz.m(
        "tegId",
        StringType.type,
        null,
        FieldHelpers.emptyForScalar(StringType.type, "tegId", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m(
        "leadComponent",
        ArticleComponentDefinitions.articleComponentType,
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", imageComponentLeadSelections),
        imageComponentLeadSelections,
      ),
      cz.m(
        "body",
        cz.p.a(cz.p.b(ArticleComponentDefinitions.articleComponentType)),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", bodySelections),
        bodySelections,
      ),
      cz.m(
        "footer",
        cz.p.a(cz.p.b(ArticleComponentDefinitions.articleComponentType)),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", footerSelections),
        footerSelections,
      ),
      cz.m(
        "tags",
        cz.p.a(TagType.type),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", tagsSelections),
        tagsSelections,
      ),
      cz.m(
        "ads",
        AdsType.type,
        null,
        kotlin.collections.unsigned.a_2.p("ads", "name", AdsType.type, "type"),
        FieldHelpers.emptyForSelections("selections", adsSelections),
        adsSelections,
      ),
      cz.m(
        "podcast",
        PodcastEpisodeSchemas.podcastEpisodeType,
        null,
        kotlin.collections.unsigned.a_2.p("podcast", "name", PodcastEpisodeSchemas.podcastEpisodeType, "type"),
        FieldHelpers.emptyForSelections("selections", podcastSelections),
        podcastSelections,
      ),
      cz.m(
        "aiSummary",
        cz.p.a(cz.p.b(ArticleComponentDefinitions.articleComponentType)),
        null,
        emptyList(),
        FieldHelpers.emptyForSelections("selections", aiSummarySelections),
        aiSummarySelections,
      ),
    )
}
