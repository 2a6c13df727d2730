/*
 * Builds, as constant data, a GraphQL selection tree for an article record that also carries
 * episode data such as audio, season, chapters and speakers. articleFields is the root list, and
 * its object-typed fields nest the smaller lists declared above it, down to scalar leaves. Each
 * FieldNode takes a field name and its schema type, then a null value, two lists that stay empty
 * except for the arguments on articles, and its child selections last. A field whose type can
 * resolve to several concrete types selects __typename plus an inline fragment, so only objects of
 * the matching type return the fragment's fields.
 */
package app.fragments

import app.content2.ArticleComponentDefinitions
import app.content2.ArticleConnectionType
import app.content2.ArticleEdgeType
import app.content2.ArticleType
import app.content2.DateScalarType
import app.content2.DownloadDialogCallback
import app.content2.EpisodeChapterDefinitions
import app.content2.EpisodeQAndAType
import app.content2.EpisodeTeaserImageComposables
import app.content2.EventStatusDefinitions
import app.content2.ImageComponentDefinition
import app.content2.IntType
import app.content2.PodcastEpisodeAudioType
import app.content2.PodcastEpisodeSchemas
import app.content2.PresentationTypeDefinitions
import app.content2.SpeakerComponentDefinition
import app.content2.StringType
import app.content2.SubscriberContentDefinitions
import app.content2.VideoDefinitions
import app.context.ArgumentValue
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.context.list
import app.context.nonNull
import app.graphql.SelectionHelpers

/**
 * Properties of an object are initialized in declaration order on first access, which is why each
 * list here is declared after every list it nests; keep that order when adding or moving a list.
 */
object ArticleFragments {

    /**
     * Leaf selections for the audio object. All four fields are wrapped in nonNull, so a returned
     * audio object is expected to carry duration, durationInSeconds, encoding and url together,
     * while the audio field itself in articleFields stays nullable.
     */
    val mediaFields = listOf(
        FieldNode(
            "duration",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "durationInSeconds",
            nonNull(IntType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "encoding",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "url",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * A single nullable url. It is the whole selection applied to an ImageComponent inside
     * imageComponentFragments.
     */
    val urlOnlyFields: List<FieldNode> = listOf(
        FieldNode(
            "url",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Used for leadComponent, whose type can be one of several component types. __typename is
     * selected for every result, and url is read only when the object is an ImageComponent; any
     * other component type comes back with just its __typename, so code reading the result must
     * check __typename before expecting a url.
     */
    val imageComponentFragments: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "ImageComponent",
            listOf("ImageComponent"),
            emptyList(),
            urlOnlyFields
        )
    )

    /**
     * Selects the nullable url of teaserImage directly, with no __typename or fragment, because
     * teaserImage is typed as the image component itself rather than as the general component
     * type.
     */
    val teaserImageFields: List<FieldNode> = listOf(
        FieldNode(
            "url",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Fields read from each linked article node. The two scalars come back as nullable strings,
     * leadComponent goes through the typename-and-fragment selection, and teaserImage selects its
     * url directly.
     */
    val taxonomyFields: List<FieldNode> = listOf(
        FieldNode(
            "tegId",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "rubric",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "leadComponent",
            ArticleComponentDefinitions.articleComponentType,
            null,
            emptyList(),
            emptyList(),
            imageComponentFragments
        ),
        FieldNode(
            "teaserImage",
            ImageComponentDefinition.imageComponent,
            null,
            emptyList(),
            emptyList(),
            teaserImageFields
        )
    )

    /**
     * Wraps taxonomyFields under node, the article held by each edge of the connection.
     */
    val nodeFields: List<FieldNode> = listOf(
        FieldNode(
            "node",
            ArticleType.type,
            null,
            emptyList(),
            emptyList(),
            taxonomyFields
        )
    )

    /**
     * edges is list(nonNull(...)): the list itself may be null, but an entry inside it may not.
     * Together with first: 1 on articles, the rubric of the linked article is read at
     * articles.edges[0].node.rubric.
     */
    val edgesFields: List<FieldNode> = listOf(
        FieldNode(
            "edges",
            list(nonNull(ArticleEdgeType.articleEdgeType)),
            null,
            emptyList(),
            emptyList(),
            nodeFields
        )
    )

    /**
     * Chapter entries: both fields are non-null, so every chapter returned carries an integer
     * timestamp and a title.
     */
    val timeAndTitleFields: List<FieldNode> = listOf(
        FieldNode(
            "timestamp",
            nonNull(IntType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "title",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * The video field selects __typename, and the VideoSchemas.descriptors fields apply only when
     * the object resolves to Video.
     */
    val videoFragments: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "Video",
            listOf("Video"),
            emptyList(),
            VideoSchemas.descriptors
        )
    )

    /**
     * Applied to each element of speakers; SpeakerComponentSelections.collectionFields is read
     * only for SpeakerComponent objects, and other types give just __typename.
     */
    val speakerFragments: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            nonNull(StringType.scalarType),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        InlineFragmentNode(
            "SpeakerComponent",
            listOf("SpeakerComponent"),
            emptyList(),
            SpeakerComponentSelections.collectionFields
        )
    )

    /**
     * Selections for qAndA: a nullable sessionId and url.
     */
    val sessionFields: List<FieldNode> = listOf(
        FieldNode(
            "sessionId",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "url",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Root selection. articles is the only field with arguments: argumentsOf is given the paging
     * field, an ArgumentValue of first to 1, and edgesFields with the keys arguments and
     * selections, and its result fills the fifth FieldNode slot, while edgesFields also fills the
     * sixth. chapters and speakers use nonNull(list(...)), the reverse of edges: the list itself
     * is always present, but an entry in it may be null.
     */
    val articleFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "title",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "description",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "type",
            DownloadDialogCallback.typeEnum,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "publishedDate",
            DateScalarType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "episodeUrl",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "imageUrl",
            StringType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "sourceType",
            EpisodeTeaserImageComposables.sourceType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "audio",
            PodcastEpisodeAudioType.type,
            null,
            emptyList(),
            emptyList(),
            mediaFields
        ),
        FieldNode(
            "season",
            IntType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "episodeNumber",
            IntType.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "articles",
            ArticleConnectionType.articleConnectionType,
            null,
            emptyList(),
            // Requests only the first article of the connection
            SelectionHelpers.argumentsOf(
                PodcastEpisodeSchemas.pagingInfoField,
                ArgumentValue(mapOf("first" to 1)),
                "arguments",
                edgesFields,
                "selections"
            ),
            edgesFields
        ),
        FieldNode(
            "subscriberContent",
            SubscriberContentDefinitions.scalarType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "presentationType",
            PresentationTypeDefinitions.presentationType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "eventStatus",
            EventStatusDefinitions.eventStatus,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "chapters",
            nonNull(list(EpisodeChapterDefinitions.episodeChapterType)),
            null,
            emptyList(),
            emptyList(),
            timeAndTitleFields
        ),
        FieldNode(
            "video",
            VideoDefinitions.definition,
            null,
            emptyList(),
            emptyList(),
            videoFragments
        ),
        FieldNode(
            "speakers",
            nonNull(list(SpeakerComponentDefinition.speakerComponent)),
            null,
            emptyList(),
            emptyList(),
            speakerFragments
        ),
        FieldNode(
            "qAndA",
            EpisodeQAndAType.episodeQAndAType,
            null,
            emptyList(),
            emptyList(),
            sessionFields
        )
    )
}
