/*
 * Builds Apollo compiled selections for a podcast show, nested along a connection: episodes, then
 * edges, then node, then the episode's audio file. Each list is assigned before the next one wraps
 * it, so the init block runs from the innermost fields outward.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.IntScalar
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.StringScalar

/** Selection sets for a podcast show and the audio of its first episode. */
object VideoSelections {
    @JvmField
    public val audioFileFields: List<CompiledField>
    @JvmField
    public val audioSelections: List<CompiledField>
    @JvmField
    public val nodeSelections: List<CompiledField>
    @JvmField
    public val edgesSelections: List<CompiledField>
    @JvmField
    public val episodesSelections: List<CompiledField>

    init {
        val t = StringScalar.stringType
        // Innermost fields, all non-null: the audio url, duration as a string and
        // durationInSeconds as an Int.
        audioFileFields = listOf(CompiledField.Builder("url", t.notNull()).build(),
                CompiledField.Builder("duration", t.notNull()).build(),
                CompiledField.Builder("durationInSeconds", IntScalar.intType.notNull()).build())

        audioSelections = listOf(CompiledField.Builder("id", t).build(),
                CompiledField.Builder("audio", PodcastEpisodeAudioType.type).selections(audioFileFields).build())

        nodeSelections = listOf(CompiledField.Builder("node", PodcastEpisodeType.type).selections(audioSelections).build())

        // notNull is applied after list, so the edges list itself is non-null while its elements
        // stay nullable.
        edgesSelections = listOf(CompiledField.Builder("edges", PodcastEpisodeEdgeType.type.list().notNull()).selections(nodeSelections).build())

        // The episodes field passes PodcastShowType.pagingInfo with the map {first: 1}, so the
        // query asks for a single episode under edges.
        episodesSelections = listOf(CompiledField.Builder("id", t).build(),
                CompiledField.Builder("title", t).build(),
                CompiledField.Builder("episodes", PodcastEpisodeConnectionType.type).arguments(listOf(CompiledArgument.Builder(PodcastShowType.pagingInfo).value(mapOf("first" to 1)).build())).selections(edgesSelections).build())
    }
}
