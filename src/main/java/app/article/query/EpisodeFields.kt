package app.article.query

import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.Selection
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.AddIconContent
import app.schema.ArticleComponentType
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.BooleanScalar
import app.schema.DateScalar
import app.schema.DownloadPreviewContent
import app.schema.EpisodeChapterType
import app.schema.EpisodeQAndAType
import app.schema.EventStatusType
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeType
import app.schema.PresentationType
import app.schema.SpeakerComponentType
import app.schema.StringScalar
import app.schema.VideoType
import app.util.ArgumentChecks

/**
 * Selection sets for a podcast episode query, built once in init when the object is first
 * accessed. Each list mirrors the shape of the expected response, and nested fields reuse the
 * lists defined before them.
 */
object EpisodeFields {
    val audioSelections: List<ResponseField>
    val chapterSelections: List<ResponseField>
    val contentItemSelections: List<ResponseField>
    val edges: List<ResponseField>
    val episodeFields: List<ResponseField>
    val imageSelections: List<ResponseField>
    val leadComponentSelections: List<Selection>
    val nodeSelections: List<ResponseField>
    val qAndASelections: List<ResponseField>
    val speakerSelections: List<Selection>
    val teaserImageSelections: List<ResponseField>
    val videoSelections: List<Selection>

    /**
     * The assignments run in dependency order. Each list is built from the ones assigned above it,
     * and Kotlin rejects reading a val in init before it is assigned, so a block cannot move above
     * a list it nests.
     */
    init {
        // Audio leaf fields. None takes arguments or nested selections, so the last three
        // constructor lists stay empty.
        val listOf6 = listOf(
            ResponseField("duration", FieldFactory.compositeField(StringScalar.stringType, "duration", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("durationInSeconds", FieldFactory.compositeField(IntScalar.intType, "durationInSeconds", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("encoding", FieldFactory.compositeField(StringScalar.stringType, "encoding", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            ResponseField("url", FieldFactory.compositeField(StringScalar.stringType, "url", "name", "type"), null, emptyList(), emptyList(), emptyList())
        )
        audioSelections = listOf6
        val listOf = listOf(
            ResponseField("url", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList())
        )
        imageSelections = listOf
        // __typename is requested next to the inline fragment so the response names the concrete
        // type of the lead component. The ImageComponent fragment only applies when that name
        // matches; any other component type yields just __typename.
        val compositeField = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        // Must come after imageSelections, which the ImageComponent fragment nests both as its
        // selections and in its selection arguments.
        leadComponentSelections = listOf(
            ResponseField("__typename", compositeField, null, emptyList(), emptyList(), emptyList()),
            InlineFragment(
                "ImageComponent",
                FieldFactory.typeConditionArguments("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
                FieldFactory.selectionArguments("selections", imageSelections),
                imageSelections
            )
        )
        // A separate list with the same single url field as imageSelections, so editing the teaser
        // image fields does not change the lead image fragment, and the reverse.
        val listOf2 = listOf(
            ResponseField("url", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList())
        )
        teaserImageSelections = listOf2
        // Fields read from each article node. Needs leadComponentSelections and
        // teaserImageSelections to be assigned above.
        val listOf3 = listOf(
            ResponseField("tegId", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "tegId", "name", "type"), emptyList(), emptyList()),
            ResponseField(
                "rubric",
                StringScalar.stringType,
                null,
                FieldFactory.fieldArguments(StringScalar.stringType, "rubric", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "leadComponent",
                ArticleComponentType.type,
                null,
                emptyList(),
                FieldFactory.selectionArguments("selections", leadComponentSelections),
                leadComponentSelections
            ),
            ResponseField(
                "teaserImage",
                ImageComponentType.type,
                null,
                ArgumentChecks.objectFieldArguments("teaserImage", "name", ImageComponentType.type, "type"),
                FieldFactory.selectionArguments("selections", teaserImageSelections),
                teaserImageSelections
            )
        )
        contentItemSelections = listOf3
        // Wraps contentItemSelections under the node field of a connection edge.
        val listOf4 = listOf(
            ResponseField(
                "node",
                ArticleType.type,
                null,
                ArgumentChecks.objectFieldArguments("node", "name", ArticleType.type, "type"),
                FieldFactory.selectionArguments("selections", contentItemSelections),
                contentItemSelections
            )
        )
        nodeSelections = listOf4
        // The declared type allows null entries in edges but not a null edges list.
        val nonNullType =
            TypeFactory.nonNullType(TypeFactory.listType(ArticleEdgeType.type))
        // Needs nodeSelections. It is nested under the articles field of the episode further down.
        val listOf5 = listOf(
            ResponseField(
                "edges",
                nonNullType,
                null,
                emptyList(),
                FieldFactory.selectionArguments("selections", nodeSelections),
                nodeSelections
            )
        )
        edges = listOf5
        // Chapter leaf fields with no arguments and no nested selections.
        val listOf8 = listOf(
            ResponseField(
                "timestamp",
                FieldFactory.compositeField(IntScalar.intType, "timestamp", "name", "type"),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "title",
                FieldFactory.compositeField(StringScalar.stringType, "title", "name", "type"),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            )
        )
        chapterSelections = listOf8
        // Same __typename-plus-fragment pattern as the lead component. Here the Video fragment
        // passes no selection arguments and nests VideoFields.videoSelections.
        val compositeField2 = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        // Reading VideoFields here initializes that object first if it has not been accessed yet.
        val listOf7 = listOf(
            ResponseField("__typename", compositeField2, null, emptyList(), emptyList(), emptyList()),
            InlineFragment(
                "Video",
                FieldFactory.typeConditionArguments("Video", "Video", "typeCondition", "possibleTypes"),
                emptyList(),
                VideoFields.videoSelections
            )
        )
        videoSelections = listOf7
        val compositeField3 = FieldFactory.compositeField(StringScalar.stringType, "__typename", "name", "type")
        // Same pattern as videoSelections, with the speaker fields taken from
        // SpeakerComponentFields.
        val listOf9 = listOf(
            ResponseField("__typename", compositeField3, null, emptyList(), emptyList(), emptyList()),
            InlineFragment(
                "SpeakerComponent",
                FieldFactory.typeConditionArguments("SpeakerComponent", "SpeakerComponent", "typeCondition", "possibleTypes"),
                emptyList(),
                SpeakerComponentFields.speakerComponentSelections
            )
        )
        speakerSelections = listOf9
        // Q&A leaf fields, nested under the qAndA object field of the episode.
        val listOf10 = listOf(
            ResponseField(
                "sessionId",
                StringScalar.stringType,
                null,
                FieldFactory.fieldArguments(StringScalar.stringType, "sessionId", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "url",
                StringScalar.stringType,
                null,
                FieldFactory.fieldArguments(StringScalar.stringType, "url", "name", "type"),
                emptyList(),
                emptyList()
            )
        )
        qAndASelections = listOf10
        // Chapters: the list itself may be null, but every chapter inside it is non-null.
        val compositeField11 = TypeFactory.listType(
            TypeFactory.nonNullType(
                EpisodeChapterType.type
            )
        )
        // Speakers follow the same rule: a nullable list of non-null SpeakerComponent entries.
        val compositeField13 = TypeFactory.listType(
            TypeFactory.nonNullType(
                SpeakerComponentType.type
            )
        )
        // Top-level episode fields. They nest every list above, so this block must stay last. The
        // enum-typed fields (type, sourceType, presentationType, eventStatus) use
        // enumFieldArguments rather than fieldArguments. The articles field passes the argument
        // map first = 1, so under the cursor-connection convention it asks for at most one article
        // edge, and it nests edges for the result.
        val listOf11 = listOf(
            ResponseField("id", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "id", "name", "type"), emptyList(), emptyList()),
            ResponseField("title", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "title", "name", "type"), emptyList(), emptyList()),
            ResponseField("description", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "description", "name", "type"), emptyList(), emptyList()),
            ResponseField("type", AddIconContent.customScalar, null, FieldFactory.enumFieldArguments(AddIconContent.customScalar, "type", "name", "type"), emptyList(), emptyList()),
            ResponseField(
                "publishedDate",
                DateScalar.dateType,
                null,
                FieldFactory.fieldArguments(DateScalar.dateType, "publishedDate", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "episodeUrl",
                StringScalar.stringType,
                null,
                FieldFactory.fieldArguments(StringScalar.stringType, "episodeUrl", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField("imageUrl", StringScalar.stringType, null, FieldFactory.fieldArguments(StringScalar.stringType, "imageUrl", "name", "type"), emptyList(), emptyList()),
            ResponseField(
                "sourceType",
                DownloadPreviewContent.customScalar,
                null,
                FieldFactory.enumFieldArguments(DownloadPreviewContent.customScalar, "sourceType", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "audio",
                PodcastEpisodeAudioType.type,
                null,
                ArgumentChecks.objectFieldArguments("audio", "name", PodcastEpisodeAudioType.type, "type"),
                FieldFactory.selectionArguments("selections", audioSelections),
                audioSelections
            ),
            ResponseField("season", IntScalar.intType, null, FieldFactory.fieldArguments(IntScalar.intType, "season", "name", "type"), emptyList(), emptyList()),
            ResponseField("episodeNumber", IntScalar.intType, null, FieldFactory.fieldArguments(IntScalar.intType, "episodeNumber", "name", "type"), emptyList(), emptyList()),
            ResponseField(
                "articles",
                ArticleConnectionType.type,
                null,
                FieldFactory.typedArguments("articles", "name", ArticleConnectionType.type, "type"),
                FieldFactory.fieldWithArguments(
                    PodcastEpisodeType.pagingInfoField,
                    Optional2(mapOf("first" to 1)),
                    "arguments",
                    edges,
                    "selections"
                ),
                edges
            ),
            ResponseField(
                "subscriberContent",
                BooleanScalar.booleanType,
                null,
                FieldFactory.fieldArguments(BooleanScalar.booleanType, "subscriberContent", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "presentationType",
                PresentationType.customScalar,
                null,
                FieldFactory.enumFieldArguments(PresentationType.customScalar, "presentationType", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "eventStatus",
                EventStatusType.customScalar,
                null,
                FieldFactory.enumFieldArguments(EventStatusType.customScalar, "eventStatus", "name", "type"),
                emptyList(),
                emptyList()
            ),
            ResponseField(
                "chapters",
                compositeField11,
                null,
                emptyList(),
                FieldFactory.selectionArguments("selections", chapterSelections),
                chapterSelections
            ),
            ResponseField(
                "video",
                VideoType.type,
                null,
                ArgumentChecks.objectFieldArguments("video", "name", VideoType.type, "type"),
                FieldFactory.selectionArguments("selections", videoSelections),
                videoSelections
            ),
            ResponseField(
                "speakers",
                compositeField13,
                null,
                emptyList(),
                FieldFactory.selectionArguments("selections", speakerSelections),
                speakerSelections
            ),
            ResponseField(
                "qAndA",
                EpisodeQAndAType.type,
                null,
                ArgumentChecks.objectFieldArguments("qAndA", "name", EpisodeQAndAType.type, "type"),
                FieldFactory.selectionArguments("selections", qAndASelections),
                qAndASelections
            )
        )
        episodeFields = listOf11
    }
}
