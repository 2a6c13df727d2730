/*
 * Builds the selection tree for a tag lookup as static Apollo compiled fields, with findTagQuery
 * at the root. That root selects tagSelections, which reaches collectionSelections through
 * richTopic and an article connection (edges, node, pageInfo) through articles. Each list is built
 * once, in a run block, when the object initializes. Declaration order is initialization order, so
 * a list must stay below every list it uses, and the chain runs from leaves at the top to the root
 * at the bottom. Polymorphic fields select __typename next to a fragment so that the response
 * parser can tell whether the fragment's type conditions match.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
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
     * Maps each name to the same non-null string field with no sub-selections, so both entries
     * differ only by name. The list is used as the selections of seo in collectionSelections.
     */
    val textSelections: List<CompiledField> = run {
        // The order here is the order of the resulting fields: description, then title.
        val fields = listOf("description", "title")

        fields.map { name ->
            CompiledField.Builder(
                name,
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build()
        }
    }

    /**
     * A single-entry list for identity. Unlike textSelections, url uses the bare string type, not
     * made non-null.
     */
    val urlSelections: List<CompiledField> = run {
        val name = "url"
        // Wrapped in a list so it can be passed straight to the selections of identity in
        // collectionSelections.
        listOf(
            CompiledField.Builder(
                name,
                StringScalar.stringType)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build()
        )
    }

    /**
     * Selections for each element of components: __typename plus one fragment named
     * CollectionComponent that takes its fields from CollectionFields.collectionFields.
     */
    val collectionComponentSelections = run {
        // The fragment's possible types, thirty names in all. A component whose __typename is not
        // in this list doesn't match the fragment, so only __typename is read for it.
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

        // __typename comes first and is non-null, because the fragment's type conditions are
        // checked against it.
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledFragment.Builder(
                "CollectionComponent",
                typeConditions)
                .condition(emptyList())
                .selections(CollectionFields.collectionFields)
            .build()
        )
    }

    /**
     * Selections for each element of introduction. The fragment name and its single type condition
     * are both "AnnotatedText", and its fields come from TextSchema.fields.
     */
    val annotatedTextSelections = run {
        val typeCondition = "AnnotatedText"

        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledFragment.Builder(
                typeCondition,
                listOf(typeCondition))
                .condition(emptyList())
                .selections(TextSchema.fields)
            .build()
        )
    }

    /**
     * Nine fields of a collection, used as the selections of richTopic in tagSelections.
     * Nullability varies: id, sourceId, seo, brand, reverseChron and teaserPrefix are non-null,
     * and identity is nullable. components is a non-null list, while the introduction list itself
     * may be null.
     */
    val collectionSelections = run {
        // seo, identity, components and introduction nest the lists above; the other five fields
        // have no sub-selections.
        listOf(
            CompiledField.Builder(
                "id",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "sourceId",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "seo",
                SeoType.type.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(textSelections)
            .build(),
            CompiledField.Builder(
                "brand",
                BrandType.type.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "identity",
                IdentityType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(urlSelections)
            .build(),
            CompiledField.Builder(
                "reverseChron",
                BooleanScalar.booleanType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "components",
                CollectionComponentType.type.list().notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(collectionComponentSelections)
            .build(),
            CompiledField.Builder(
                "introduction",
                AnnotatedTextType.type.list())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(annotatedTextSelections)
            .build(),
            CompiledField.Builder(
                "teaserPrefix",
                TeaserPrefixType.type.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build()
        )
    }

    /**
     * Selections for an edge's node: __typename plus an Article fragment whose fields come from
     * ContentSelections.contentFields, so the content fields are read only when the node's
     * __typename is Article.
     */
    val articleSelections = run {
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledFragment.Builder(
                "Article",
                listOf("Article"))
                .condition(emptyList())
                .selections(ContentSelections.contentFields)
            .build()
        )
    }

    /**
     * cursor and node use bare types, not made non-null, unlike most fields in this file.
     */
    val edgeSelections = run {
        // node nests articleSelections, so each edge gives its cursor and, for an Article node,
        // the article's content fields.
        listOf(
            CompiledField.Builder(
                "cursor",
                StringScalar.stringType)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "node",
                ArticleType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(articleSelections)
            .build()
        )
    }

    /**
     * Paging flags for the article connection. hasNextPage and hasPreviousPage are non-null
     * booleans, and endCursor is a nullable string.
     */
    val pageInfoSelections = run {
        listOf(
            CompiledField.Builder(
                "hasNextPage",
                BooleanScalar.booleanType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "hasPreviousPage",
                BooleanScalar.booleanType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "endCursor",
                StringScalar.stringType)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build()
        )
    }

    /**
     * Selections for articles in tagSelections. edges is a non-null list, each edge using
     * edgeSelections, and pageInfo is nullable.
     */
    val connectionSelections = run {
        listOf(
            CompiledField.Builder(
                "edges",
                ArticleEdgeType.type.list().notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(edgeSelections)
            .build(),
            CompiledField.Builder(
                "pageInfo",
                PageInfoType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(pageInfoSelections)
            .build()
        )
    }

    /**
     * richTopic pulls in the whole of collectionSelections, and articles pulls in the connection,
     * so this is the deepest list in the file. articles is the only field here with an argument:
     * TagType.pagingInfoField bound to the name "pagingInfo".
     */
    val tagSelections = run {
        // The first five fields are plain strings; url is the only nullable one of them. The last
        // two fields nest collectionSelections and connectionSelections.
        listOf(
            CompiledField.Builder(
                "id",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "slug",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "name",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "description",
                StringScalar.stringType.notNull())
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "url",
                StringScalar.stringType)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(emptyList())
            .build(),
            CompiledField.Builder(
                "richTopic",
                RichTopicType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(emptyList())
                .selections(collectionSelections)
            .build(),
            CompiledField.Builder(
                "articles",
                ArticleConnectionType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(listOf(
                    CompiledArgument.Builder(TagType.pagingInfoField).value(CompiledVariable("pagingInfo")).build()
                ))
                .selections(connectionSelections)
            .build()
        )
    }

    /**
     * The top-level entry, with no alias. It binds both QueryType.id and QueryType.slug, to the
     * names "tagId" and "slug", so a caller has to supply values under both names.
     */
    val findTagQuery = run {
        // A one-element list, so the query has a single root field. Across the whole tree three
        // variables are referenced: tagId and slug here, and pagingInfo under articles.
        listOf(
            CompiledField.Builder(
                "findTag",
                TagType.type)
                .alias(null)
                .condition(emptyList())
                .arguments(listOf(
                    CompiledArgument.Builder(QueryType.id).value(CompiledVariable("tagId")).build(),
                    CompiledArgument.Builder(QueryType.slug).value(CompiledVariable("slug")).build()
                ))
                .selections(tagSelections)
            .build()
        )
    }
}
