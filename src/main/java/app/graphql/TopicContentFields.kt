/*
 * Describes, as nested lists of field entries, what the findTag root field requests: the tag's own
 * text fields, its richTopic collection and a paged articles connection. Data nests downward:
 * findTagFields holds articlesFields, which nests collectionFields (with headerFields, urlFields,
 * collectionComponentFields and annotatedTextFields) and connectionFields (with edgeFields,
 * articleFields and pageInfoFields). Every entry with children passes the same list twice, once to
 * an ArticleUtils helper and once as its last argument, so both uses must name the same list.
 * Object properties initialise top to bottom, so each list must be declared above any list that
 * reads it, or that read would see null.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.AnnotatedTextType
import app.content2.AppComponent
import app.content2.ArticleConnectionType
import app.content2.ArticleEdgeType
import app.content2.ArticleType
import app.content2.BooleanType
import app.content2.CollectionComponentType
import app.content2.GraphQlFieldDefs
import app.content2.ImageComponentDefinition
import app.content2.PageInfoType
import app.content2.RichTopicType
import app.content2.SeoType
import app.content2.StringType
import app.content2.TagType
import app.content2.TeaserTypes
import app.fragments.CollectionFields
import app.fragments.ContentFragments
import app.fragments.TextPropertySchemas
import kotlin.collections.unsigned.a_2

// Compiled selection sets for the findTag query and its nested objects.
object TopicContentFields {
    /**
     * Used only as the children of seo in collectionFields. Leaf entries in this document follow
     * one of two patterns: the type wrapped by ArticleUtils.notNull with an empty fourth list, as
     * here, or the bare type with ArticleUtils.scalarConditions in the fourth slot, as url below.
     */
    val headerFields = listOf(
        cz.m(
            "description",
            ArticleUtils.notNull(StringType.stringType, "description", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "title",
            ArticleUtils.notNull(StringType.stringType, "title", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * Used only as the children of identity in collectionFields. The url entry in articlesFields
     * has the same shape but is written out separately, so editing this list does not change that
     * one.
     */
    val urlFields = listOf(
        cz.m(
            "url",
            StringType.stringType,
            null,
            ArticleUtils.scalarConditions(StringType.stringType, "url", "name", "type"),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * Children of each element of components: __typename first, then one type-specific entry. Its
     * thirty concrete type names are written out by hand instead of coming from
     * ArticleUtils.possibleTypes as in the other lists, so a new collection type is in it only if
     * its name is added here. All thirty share the fields of
     * CollectionFields.standardCollectionFragment.
     */
    val collectionComponentFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "CollectionComponent",
            listOf(
                "StandardCollection",
                "TakeoverCollection",
                "DiscoverRailCollection",
                "TopStoriesCollection",
                "MostReadCollection",
                "PodcastsCollection",
                "B2BPersonalisationCollection",
                "SubscriberEventsCollection",
                "CoverPackageCollection",
                "EmbedsCollection",
                "LatestReportCollection",
                "TopicalListsCollection",
                "TwibCollection",
                "LatestEditionCollection",
                "VideoCarouselCollection",
                "FeaturedVideoCollection",
                "CarouselCollection",
                "FeaturedStoryPackageCollection",
                "CompactCollection",
                "TagCollection",
                "UnknownCollection",
                "FeaturedInsiderEventCollection",
                "LatestTopicsForYouCollection",
                "PodcastCarouselCollection",
                "MixedEpisodesCarouselCollection",
                "ContinueListeningCollection",
                "TwibPodcastCollection",
                "QuickLinksCollection",
                "PodcastPortfolioCollection",
                "Newsletter"
            ),
            emptyList(),
            CollectionFields.standardCollectionFragment,
        ),
    )

    /**
     * Children of introduction. The explicit cz.t type argument gives the list a single element
     * type for its mixed cz.m and cz.n_2 entries; lists holding only cz.m entries leave it out.
     * The AnnotatedText entry takes all its fields from TextPropertySchemas.descriptors.
     */
    val annotatedTextFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "AnnotatedText",
            ArticleUtils.possibleTypes("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"),
            emptyList(),
            TextPropertySchemas.descriptors,
        ),
    )

    /**
     * Children of richTopic. Of its nine fields, seo, identity, components and introduction have
     * children, so this list reads headerFields, urlFields, collectionComponentFields and
     * annotatedTextFields during initialisation and must stay below all four. identity builds its
     * condition list with a_2.p, the same form node and pageInfo use, rather than with
     * ArticleUtils.objectConditions.
     */
    val collectionFields = listOf(
        cz.m(
            "id",
            ArticleUtils.notNull(StringType.stringType, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "sourceId",
            ArticleUtils.notNull(StringType.stringType, "sourceId", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "seo",
            cz.p.b(SeoType.seoType),
            null,
            emptyList(),
            ArticleUtils.selectionArguments("selections", headerFields),
            headerFields,
        ),
        cz.m(
            "brand",
            ArticleUtils.notNullEnum(AppComponent.brandType, "brand", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "identity",
            ImageComponentDefinition.imageComponent,
            null,
            a_2.p("identity", "name", ImageComponentDefinition.imageComponent, "type"),
            ArticleUtils.selectionArguments("selections", urlFields),
            urlFields,
        ),
        cz.m(
            "reverseChron",
            ArticleUtils.notNull(BooleanType.booleanType, "reverseChron", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "components",
            cz.p.b(
                cz.p.a(
                    CollectionComponentType.collectionComponentType,
                )
            ),
            null,
            emptyList(),
            ArticleUtils.selectionArguments("selections", collectionComponentFields),
            collectionComponentFields,
        ),
        cz.m(
            "introduction",
            cz.p.a(AnnotatedTextType.type),
            null,
            emptyList(),
            ArticleUtils.selectionArguments("selections", annotatedTextFields),
            annotatedTextFields,
        ),
        cz.m(
            "teaserPrefix",
            ArticleUtils.notNullEnum(TeaserTypes.teaserPrefixType, "teaserPrefix", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * Children of each edge's node: __typename, then an Article entry whose fields all come from
     * ContentFragments.contentSelections, so the article field set is changed there, not here.
     */
    val articleFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "Article",
            ArticleUtils.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ContentFragments.contentSelections,
        ),
    )

    /**
     * One edge of the articles connection: cursor, which takes the bare string type with
     * scalarConditions, and node, whose children are articleFields.
     */
    val edgeFields = listOf(
        cz.m(
            "cursor",
            StringType.stringType,
            null,
            ArticleUtils.scalarConditions(StringType.stringType, "cursor", "name", "type"),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "node",
            ArticleType.type,
            null,
            a_2.p("node", "name", ArticleType.type, "type"),
            ArticleUtils.selectionArguments("selections", articleFields),
            articleFields,
        ),
    )

    /**
     * Paging fields of the articles connection. hasNextPage and hasPreviousPage go through
     * ArticleUtils.notNull on the boolean type, while endCursor, like the edge cursor, takes the
     * bare string type with scalarConditions.
     */
    val pageInfoFields = listOf(
        cz.m(
            "hasNextPage",
            ArticleUtils.notNull(BooleanType.booleanType, "hasNextPage", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "hasPreviousPage",
            ArticleUtils.notNull(BooleanType.booleanType, "hasPreviousPage", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "endCursor",
            StringType.stringType,
            null,
            ArticleUtils.scalarConditions(StringType.stringType, "endCursor", "name", "type"),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * Children of articles. edges wraps the edge type in nested cz.p calls and selects edgeFields;
     * pageInfo selects pageInfoFields. articlesFields uses this list twice, inside singleArgument
     * and as the last argument of the articles entry.
     */
    val connectionFields = listOf(
        cz.m(
            "edges",
            cz.p.b(
                cz.p.a(
                    ArticleEdgeType.articleEdgeType
                )
            ),
            null,
            emptyList(),
            ArticleUtils.selectionArguments("selections", edgeFields),
            edgeFields,
        ),
        cz.m(
            "pageInfo",
            PageInfoType.pageInfoType,
            null,
            a_2.p("pageInfo", "name", PageInfoType.pageInfoType, "type"),
            ArticleUtils.selectionArguments("selections", pageInfoFields),
            pageInfoFields,
        ),
    )

    /**
     * Everything selected on the tag itself, and the only list findTagFields reads. The articles
     * entry is the only one here with an argument: TagType.pagingInfoArg bound to the pagingInfo
     * variable. That variable is the only input this selection takes for paging the connection.
     */
    val articlesFields = listOf(
        cz.m(
            "id",
            ArticleUtils.notNull(StringType.stringType, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "slug",
            ArticleUtils.notNull(StringType.stringType, "slug", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "name",
            ArticleUtils.notNull(StringType.stringType, "name", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "description",
            ArticleUtils.notNull(StringType.stringType, "description", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "url",
            StringType.stringType,
            null,
            ArticleUtils.scalarConditions(StringType.stringType, "url", "name", "type"),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "richTopic",
            RichTopicType.richTopic,
            null,
            a_2.p("richTopic", "name", RichTopicType.richTopic, "type"),
            ArticleUtils.selectionArguments("selections", collectionFields),
            collectionFields,
        ),
        cz.m(
            "articles",
            ArticleConnectionType.articleConnectionType,
            null,
            ArticleUtils.objectConditions("articles", "name", ArticleConnectionType.articleConnectionType, "type"),
            ArticleUtils.singleArgument(
                TagType.pagingInfoArg,
                cz.j0_2(ArticleUtils.variable(TagType.pagingInfoArg, "definition", "pagingInfo")),
                "arguments",
                connectionFields,
                "selections",
            ),
            connectionFields,
        ),
    )

    /**
     * Root of the tag request. findTag binds two arguments, idArg to the tagId variable and
     * slugArg to the slug variable, as an explicit list of cz.j_2 entries. One-argument fields
     * elsewhere use ArticleUtils.singleArgument for this instead.
     */
    val findTagFields = listOf(
        cz.m(
            "findTag",
            TagType.type,
            null,
            ArticleUtils.objectConditions("findTag", "name", TagType.type, "type"),
            listOf(
                cz.j_2(
                    GraphQlFieldDefs.idArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.idArg, "definition", "tagId")),
                ),
                cz.j_2(
                    GraphQlFieldDefs.slugArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.slugArg, "definition", "slug")),
                ),
            ),
            articlesFields,
        ),
    )

}
