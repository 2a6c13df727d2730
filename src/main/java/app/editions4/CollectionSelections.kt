package app.editions4

import app.billing3.h0_2
import app.billing3.j_2
import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.billing3.t
import app.article.query.CollectionFields
import app.article.query.ContentSelections
import app.article.query.TextSchema
import app.schema.AnnotatedTextType
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.BooleanScalar
import app.schema.BrandType
import app.schema.CollectionComponentType
import schema.IdentityType
import app.schema.PageInfoType
import app.schema.QueryType
import app.schema.RichTopicType
import app.schema.SeoType
import app.schema.StringScalar
import app.schema.TagType
import app.schema.TeaserPrefixType

// Field arguments: name, type, alias, condition, arguments, selections.
object CollectionSelections {
    /**
     * Each name in fields becomes one entry, all with the same wrapped string type. Adding a name
     * here adds a field wherever this list is nested; today that is only under seo.
     */
    val textSelections: List<l_2> = run {
        val fields = listOf("description", "title")

        fields.map { name ->
            l_2(
                name,
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        }
    }

    /**
     * A single-entry list for identity. Unlike textSelections, url uses the bare string type with
     * no o_2.b wrapper.
     */
    val urlSelections: List<l_2> = run {
        val name = "url"
        listOf(
            l_2(
                name,
                StringScalar.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )
    }

    val collectionComponentSelections = run {
        // These are the names given as the second argument to the CollectionComponent entry below,
        // 30 in all. A new collection type takes fields from CollectionFields only once its name
        // is added here.
        val typeConditions = listOf(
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
        )

        // __typename is asked for next to the type-conditioned entry so each component in the
        // response carries its concrete type name.
        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                "CollectionComponent",
                typeConditions,
                emptyList(),
                CollectionFields.collectionFields
            )
        )
    }

    val annotatedTextSelections = run {
        val typeCondition = "AnnotatedText"

        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                typeCondition,
                listOf(typeCondition),
                emptyList(),
                TextSchema.fields
            )
        )
    }

    /**
     * Properties of a Kotlin object initialize in declaration order. This list reads
     * textSelections, urlSelections, collectionComponentSelections and annotatedTextSelections, so
     * they must stay declared above it. Moved below, they would still be null when it is built.
     * The same list is reused under richTopic in tagSelections, so a change here also changes the
     * tag query.
     */
    val collectionSelections = run {
        listOf(
            l_2(
                "id",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "sourceId",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "seo",
                o_2.b(SeoType.type),
                null,
                emptyList(),
                emptyList(),
                textSelections
            ),
            l_2(
                "brand",
                o_2.b(BrandType.type),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "identity",
                IdentityType.type,
                null,
                emptyList(),
                emptyList(),
                urlSelections
            ),
            l_2(
                "reverseChron",
                o_2.b(BooleanScalar.booleanType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "components",
                o_2.b(o_2.a(CollectionComponentType.type)),
                null,
                emptyList(),
                emptyList(),
                collectionComponentSelections
            ),
            l_2(
                "introduction",
                o_2.a(AnnotatedTextType.type),
                null,
                emptyList(),
                emptyList(),
                annotatedTextSelections
            ),
            l_2(
                "teaserPrefix",
                o_2.b(TeaserPrefixType.type),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )
    }

    /**
     * Used as the selection of node in edgeSelections. Only the Article type condition gets
     * ContentSelections.contentFields; every node still gets __typename.
     */
    val articleSelections = run {
        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                "Article",
                listOf("Article"),
                emptyList(),
                ContentSelections.contentFields
            )
        )
    }

    /**
     * cursor and node use bare types with no o_2.b wrapper, unlike most fields in this file.
     */
    val edgeSelections = run {
        listOf(
            l_2(
                "cursor",
                StringScalar.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "node",
                ArticleType.type,
                null,
                emptyList(),
                emptyList(),
                articleSelections
            )
        )
    }

    val pageInfoSelections = run {
        listOf(
            l_2(
                "hasNextPage",
                o_2.b(BooleanScalar.booleanType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "hasPreviousPage",
                o_2.b(BooleanScalar.booleanType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "endCursor",
                StringScalar.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )
    }

    /**
     * This connection shape of edges with node plus pageInfo is reached only through articles in
     * tagSelections.
     */
    val connectionSelections = run {
        listOf(
            l_2(
                "edges",
                o_2.b(o_2.a(ArticleEdgeType.type)),
                null,
                emptyList(),
                emptyList(),
                edgeSelections
            ),
            l_2(
                "pageInfo",
                PageInfoType.type,
                null,
                emptyList(),
                emptyList(),
                pageInfoSelections
            )
        )
    }

    /**
     * richTopic pulls in the whole of collectionSelections, and articles pulls in the connection,
     * so this is the deepest list in the file. articles is the only field here with an argument:
     * TagType.pagingInfo bound to the name "pagingInfo".
     */
    val tagSelections = run {
        listOf(
            l_2(
                "id",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "slug",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "name",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "description",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "url",
                StringScalar.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "richTopic",
                RichTopicType.type,
                null,
                emptyList(),
                emptyList(),
                collectionSelections
            ),
            l_2(
                "articles",
                ArticleConnectionType.type,
                null,
                emptyList(),
                listOf(
                    j_2(TagType.pagingInfo, h0_2(t("pagingInfo")))
                ),
                connectionSelections
            )
        )
    }

    /**
     * The top-level entry, with no alias. It binds both QueryType.tagId and QueryType.slug, to the
     * names "tagId" and "slug", so a caller has to supply values under both names.
     */
    val findTagQuery = run {
        listOf(
            l_2(
                "findTag",
                TagType.type,
                null,
                emptyList(),
                listOf(
                    j_2(QueryType.tagId, h0_2(t("tagId"))),
                    j_2(QueryType.slug, h0_2(t("slug")))
                ),
                tagSelections
            )
        )
    }
}
