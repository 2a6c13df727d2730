/*
 * Declares the compiled selection set for a podcast episode. The init block builds leaf lists for
 * audio, images, chapters, video, speakers and Q&A, then nests them into episodeFields at the end.
 * Related articles are reached through a connection path, articles to edges to node, where each
 * node selects its rubric, lead image and teaser image. Video and speaker entries reuse lists from
 * VideoFields and CardSelections, so those objects are read during this init. Each nested list is
 * assigned before the builder that reads it, since the init block reads its own vals.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledSelection
import app.schema.ArticleComponentType
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.BooleanScalar
import app.schema.DateScalar
import app.schema.EpisodeChapterType
import app.schema.EpisodeQAndAType
import app.schema.EpisodeType
import app.schema.EventStatus
import app.schema.ImageComponentType
import app.schema.IntScalar
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeType
import app.schema.PresentationType
import app.schema.SourceType
import app.schema.SpeakerComponentType
import app.schema.StringScalar
import app.schema.VideoType

object EpisodeFields {
    val audioSelections: List<CompiledField>
    val chapterSelections: List<CompiledField>
    val contentItemSelections: List<CompiledField>
    /**
     * Holds the single edges field of the articles connection, not a list of edge objects.
     */
    val edges: List<CompiledField>
    val episodeFields: List<CompiledField>
    val imageSelections: List<CompiledField>
    /**
     * These three lists are typed as CompiledSelection because they mix plain fields with inline
     * fragments.
     */
    val leadComponentSelections: List<CompiledSelection>
    val nodeSelections: List<CompiledField>
    val qAndASelections: List<CompiledField>
    val speakerSelections: List<CompiledSelection>
    val teaserImageSelections: List<CompiledField>
    val videoSelections: List<CompiledSelection>

    init {
        // All four audio fields are declared non-null, so an audio object is expected to carry
        // duration, durationInSeconds, encoding and url together.
        val listOf6 = listOf(
            CompiledField.Builder("duration", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("durationInSeconds", IntScalar.intType.notNull()).build(),
            CompiledField.Builder("encoding", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("url", StringScalar.stringType.notNull()).build()
        )
        audioSelections = listOf6
        val listOf = listOf(
            CompiledField.Builder("url", StringScalar.stringType).build()
        )
        imageSelections = listOf
        val compositeField = StringScalar.stringType.notNull()
        // Only images are read from a lead component. A __typename other than ImageComponent
        // matches no fragment and leaves just the type name.
        leadComponentSelections = listOf(
            CompiledField.Builder("__typename", compositeField).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(imageSelections).build()
        )
        // Holds the same single url field as imageSelections, kept as its own list for the teaser
        // image.
        val listOf2 = listOf(
            CompiledField.Builder("url", StringScalar.stringType).build()
        )
        teaserImageSelections = listOf2
        val listOf3 = listOf(
            CompiledField.Builder("tegId", StringScalar.stringType).build(),
            CompiledField.Builder("rubric", StringScalar.stringType).build(),
            CompiledField.Builder("leadComponent", ArticleComponentType.type).selections(leadComponentSelections).build(),
            CompiledField.Builder("teaserImage", ImageComponentType.type).selections(teaserImageSelections).build()
        )
        contentItemSelections = listOf3
        val listOf4 = listOf(
            CompiledField.Builder("node", ArticleType.type).selections(contentItemSelections).build()
        )
        nodeSelections = listOf4
        // Builds [ArticleEdge]!, so the edges list itself is required while individual edges may
        // be null.
        val nonNullType =
            ArticleEdgeType.type.list().notNull()
        val listOf5 = listOf(
            CompiledField.Builder("edges", nonNullType).selections(nodeSelections).build()
        )
        edges = listOf5
        val listOf8 = listOf(
            CompiledField.Builder("timestamp", IntScalar.intType.notNull()).build(),
            CompiledField.Builder("title", StringScalar.stringType.notNull()).build()
        )
        chapterSelections = listOf8
        val compositeField2 = StringScalar.stringType.notNull()
        val listOf7 = listOf(
            CompiledField.Builder("__typename", compositeField2).build(),
            CompiledFragment.Builder("Video", listOf("Video")).selections(VideoFields.videoSelections).build()
        )
        videoSelections = listOf7
        val compositeField3 = StringScalar.stringType.notNull()
        val listOf9 = listOf(
            CompiledField.Builder("__typename", compositeField3).build(),
            CompiledFragment.Builder("SpeakerComponent", listOf("SpeakerComponent")).selections(CardSelections.itemsSelections).build()
        )
        speakerSelections = listOf9
        val listOf10 = listOf(
            CompiledField.Builder("sessionId", StringScalar.stringType).build(),
            CompiledField.Builder("url", StringScalar.stringType).build()
        )
        qAndASelections = listOf10
        // Builds [EpisodeChapter!] and, on the next line, [SpeakerComponent!]. Each list may be
        // null as a whole, but no entry inside it may be.
        val compositeField11 = EpisodeChapterType.type.notNull().list()
        val compositeField13 = SpeakerComponentType.type.notNull().list()
        // The articles field passes the input value {first: 1} through
        // PodcastEpisodeType.pagingInfoField. Under the usual connection paging, this asks for at
        // most one related article, which is then read through edges and node.
        val listOf11 = listOf(
            CompiledField.Builder("id", StringScalar.stringType).build(),
            CompiledField.Builder("title", StringScalar.stringType).build(),
            CompiledField.Builder("description", StringScalar.stringType).build(),
            CompiledField.Builder("type", EpisodeType.type).build(),
            CompiledField.Builder("publishedDate", DateScalar.dateType).build(),
            CompiledField.Builder("episodeUrl", StringScalar.stringType).build(),
            CompiledField.Builder("imageUrl", StringScalar.stringType).build(),
            CompiledField.Builder("sourceType", SourceType.type).build(),
            CompiledField.Builder("audio", PodcastEpisodeAudioType.type).selections(audioSelections).build(),
            CompiledField.Builder("season", IntScalar.intType).build(),
            CompiledField.Builder("episodeNumber", IntScalar.intType).build(),
            CompiledField.Builder("articles", ArticleConnectionType.type).arguments(listOf(CompiledArgument.Builder(PodcastEpisodeType.pagingInfoField).value(mapOf("first" to 1)).build())).selections(edges).build(),
            CompiledField.Builder("subscriberContent", BooleanScalar.booleanType).build(),
            CompiledField.Builder("presentationType", PresentationType.type).build(),
            CompiledField.Builder("eventStatus", EventStatus.type).build(),
            CompiledField.Builder("chapters", compositeField11).selections(chapterSelections).build(),
            CompiledField.Builder("video", VideoType.type).selections(videoSelections).build(),
            CompiledField.Builder("speakers", compositeField13).selections(speakerSelections).build(),
            CompiledField.Builder("qAndA", EpisodeQAndAType.type).selections(qAndASelections).build()
        )
        episodeFields = listOf11
    }
}
