package app.article.query

import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.IntScalar
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.StringScalar
import app.util.AppendUtil

/** Selection sets for a podcast show and the audio of its first episode. */
object VideoSelections {
    @JvmField
    public val audioFileFields: List<ResponseField>
    @JvmField
    public val audioSelections: List<ResponseField>
    @JvmField
    public val nodeSelections: List<ResponseField>
    @JvmField
    public val edgesSelections: List<ResponseField>
    @JvmField
    public val episodesSelections: List<ResponseField>

    /**
     * Lists are built innermost first, and each is nested in the next: episodes { edges { node {
     * id audio { url duration durationInSeconds } } } }. Reordering these assignments would read a
     * val before it is assigned.
     */
    init {
        val t = StringScalar.stringType
        // url, duration and durationInSeconds are all non-null. duration is a string, while
        // durationInSeconds is an Int.
        audioFileFields = listOf(ResponseField("url",
                FieldFactory.notNullOf(t, "url", "name", "type"),
                null,
                emptyList(), emptyList(), emptyList()),
                ResponseField("duration",
                        FieldFactory.notNullOf(t, "duration", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("durationInSeconds",
                        FieldFactory.notNullOf(IntScalar.intType, "durationInSeconds", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()))

        audioSelections = listOf(ResponseField("id", t, null,
                FieldFactory.emptyForScalar(t, "id", "name", "type"),
                emptyList(), emptyList()),
                ResponseField("audio", PodcastEpisodeAudioType.type, null,
                        AppendUtil.emptyForObject("audio", "name", PodcastEpisodeAudioType.type, "type"),
                        FieldFactory.emptyForSelections("selections", audioFileFields), audioFileFields))

        nodeSelections = listOf(ResponseField("node", PodcastEpisodeType.type, null,
                AppendUtil.emptyForObject("node", "name", PodcastEpisodeType.type, "type"),
                FieldFactory.emptyForSelections("selections", audioSelections), audioSelections))

        // The edges list itself is non-null, but its items are not wrapped in notNull.
        edgesSelections = listOf(ResponseField("edges",
                TypeFactory.notNull(TypeFactory.list(PodcastEpisodeEdgeType.type)),
                null,
                emptyList(),
                FieldFactory.emptyForSelections("selections", nodeSelections), nodeSelections))

        // episodes is requested with first = 1, so edges holds at most one episode and its audio.
        // The show's id and title may be null.
        episodesSelections = listOf(ResponseField("id",
                t,
                null,
                FieldFactory.emptyForScalar(t, "id", "name", "type"),
                emptyList(), emptyList()),
                ResponseField("title",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "title", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("episodes",
                        PodcastEpisodeConnectionType.type,
                        null,
                        FieldFactory.emptyForObject("episodes", "name", PodcastEpisodeConnectionType.type, "type"),
                        FieldFactory.arguments(PodcastShowType.pagingInfo, Optional2(mapOf("first" to 1)), "arguments", edgesSelections, "selections"), edgesSelections))
    }
}
