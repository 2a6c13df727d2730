/*
 * Builds the selection tree for a playback query as fixed lists of FieldNode and
 * InlineFragmentNode values: an id, audio, a subscriber flag, a presentation type, video and
 * chapters. The child lists for chapters, video and audio are declared first and then nested into
 * playbackFields, which is the root of the tree. Nothing here runs a query or holds mutable state.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.BooleanType
import app.content2.DefaultMenuGroupsState
import app.content2.EpisodeChapterDefinitions
import app.content2.IntType
import app.content2.PodcastEpisodeAudioType
import app.content2.StringType
import app.content2.VideoDefinitions
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2
import kotlin.collections.unsigned.a_2

/**
 * GraphQL PlaybackFields fragment definitions.
 */
object PlaybackFields {
    /**
     * Leaf fields of each chapter entry; they have no children, so all three trailing list
     * arguments are empty.
     */
    val chapterFields: List<FieldNode> = listOf(
        FieldNode("timestamp", ArticleUtils.checkedSingleFrom(IntType.type, "timestamp", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("title", ArticleUtils.checkedSingleFrom(StringType.type, "title", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )

    /**
     * Selecting __typename next to an inline fragment on Video is the standard GraphQL way to
     * learn which concrete type came back. The fragment's fields come from
     * VideoSchemas.descriptors, so editing that list changes what is requested here.
     */
    val videoSelections: List<Selection2> = listOf(
        FieldNode(
            "__typename",
            ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        InlineFragmentNode(
            "Video",
            ArticleUtils.listOfChecked("Video", "Video", "typeCondition", "possibleTypes"),
            emptyList(),
            VideoSchemas.descriptors,
        ),
    )

    /**
     * Audio leaf fields; the duration is requested as an integer.
     */
    val audioFields: List<FieldNode> = listOf(
        FieldNode("url", ArticleUtils.checkedSingleFrom(StringType.type, "url", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("durationInSeconds", ArticleUtils.checkedSingleFrom(IntType.type, "durationInSeconds", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )

    /**
     * Kotlin initializes object properties top to bottom, so audioFields, videoSelections and
     * chapterFields must stay above this list, or they would still be null when it is built. Each
     * field with children passes its child list twice: once wrapped by emptyListChecked under
     * "selections", and once as the last argument.
     */
    val playbackFields: List<FieldNode> = listOf(
        FieldNode("id", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "id", "name", "type"), emptyList(), emptyList()),
        FieldNode(
            "audio",
            PodcastEpisodeAudioType.type,
            null,
            a_2.p("audio", "name", PodcastEpisodeAudioType.type, "type"),
            ArticleUtils.emptyListChecked("selections", audioFields),
            audioFields,
        ),
        FieldNode(
            "subscriberContent",
            BooleanType.type,
            null,
            ArticleUtils.emptyListFor(BooleanType.type, "subscriberContent", "name", "type"),
            emptyList(), emptyList(),
        ),
        FieldNode(
            "presentationType",
            DefaultMenuGroupsState.presentationType,
            null,
            ArticleUtils.emptyListForSource(DefaultMenuGroupsState.presentationType, "presentationType", "name", "type"),
            emptyList(), emptyList(),
        ),
        FieldNode(
            "video",
            VideoDefinitions.definition,
            null,
            a_2.p("video", "name", VideoDefinitions.definition, "type"),
            ArticleUtils.emptyListChecked("selections", videoSelections),
            videoSelections,
        ),
        FieldNode(
            "chapters",
            ListTypeBuilder.list(ListTypeBuilder.nullable(EpisodeChapterDefinitions.episodeChapterType)),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", chapterFields),
            chapterFields,
        ),
    )
}
