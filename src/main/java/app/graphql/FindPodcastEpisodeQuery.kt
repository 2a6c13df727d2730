/*
 * Describes the GraphQL query that fetches one podcast episode by its id, together with the show
 * it belongs to. The Apollo Query contract is met by returning the operation id, name and
 * document, writing the episodeId variable, and giving the adapter that parses Data. rootField
 * gives the compiled selection set for the root "data" field. Two instances with the same
 * episodeId are equal and hash alike.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import app.editions4.PodcastEpisodeSelections
import app.graphql.adapter.FindPodcastEpisodeQueryAdapter
import app.schema.QueryType
import app.json.JsonWriter2

class FindPodcastEpisodeQuery(
    val episodeId: String,
) : Query<FindPodcastEpisodeQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "b4ec5741d84ba6b682be4a8aa9f4892222591c84d06066409c1359800c349dd4"

        val OPERATION_NAME: String = "FindPodcastEpisode"

        /**
         * The document asks for at most one linked article per episode (articles with first: 1).
         * It also pulls chapters, video, speakers and the question-and-answer session through
         * nested fragments, so any change here must be mirrored in PodcastEpisodeSelections and
         * the adapter.
         */
        val OPERATION_DOCUMENT: String =
            "query FindPodcastEpisode(${'$'}episodeId: String!) { findPodcastEpisode(id: ${'$'}episodeId) { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * withVariables makes no difference here. The only variable, episodeId, is a required String!
     * with no default, so it is always written.
     */
    override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withVariables: Boolean,
    ) {
        writer.name("episodeId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, episodeId)
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other !is FindPodcastEpisodeQuery) {
        false
    } else {
        // Equality depends on episodeId alone, matching hashCode, which hashes only episodeId.
        if (this.episodeId == other.episodeId) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int = episodeId.hashCode()

    /**
     * toString prints the episode id, so two queries for the same episode print the same text.
     */
    override fun toString(): String = "FindPodcastEpisodeQuery(episodeId=${this.episodeId})"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<FindPodcastEpisodeQuery.Data> {
        // Adapters.obj wraps FindPodcastEpisodeQueryAdapter so the object under "data" is read
        // into Data.
        return Adapters.obj(FindPodcastEpisodeQueryAdapter, false)
    }

    /**
     * The root "data" field takes its selection set from
     * PodcastEpisodeSelections.findPodcastEpisode. It must describe the same fields as
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type2).selections(PodcastEpisodeSelections.findPodcastEpisode).build()

    /**
     * findPodcastEpisode is nullable, so a response with no matching episode value parses to null
     * rather than failing.
     */
    data class Data(
        val findPodcastEpisode: FindPodcastEpisode?,
    ) : Query.Data
}
