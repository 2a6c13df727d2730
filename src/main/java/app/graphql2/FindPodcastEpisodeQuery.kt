/*
 * Defines a GraphQL query that loads one podcast episode by id, together with its show, and gives
 * Apollo the operation text, fixed id, compiled root field, response adapter and variable writer.
 * Being a data class, its equality, hashing and toString come from episodeId alone. Response
 * parsing goes through FindPodcastEpisodeDataAdapter, and the root selections come from
 * PodcastEpisodeQuery.findPodcastEpisodeQuery.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.graphql.PodcastEpisodeQuery
import app.graphql2.adapter.FindPodcastEpisodeDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class FindPodcastEpisodeQuery(
    val episodeId: String,
) : Query<FindPodcastEpisodeData> {
    override fun name() = "FindPodcastEpisode"
    override fun id() = "b4ec5741d84ba6b682be4a8aa9f4892222591c84d06066409c1359800c349dd4"

    /**
     * articles asks for pagingInfo first: 1, so each episode brings back at most one linked
     * article edge; its lead component yields a url only when it is an ImageComponent.
     */
    override fun document() =
        "query FindPodcastEpisode(${'$'}episodeId: String!) { findPodcastEpisode(id: ${'$'}episodeId) { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"

    /**
     * The root is named data and typed as the Query type, matching the other queries in this
     * package.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = GraphQlFieldDefs.QueryType,
        )
            .selections(selections = PodcastEpisodeQuery.findPodcastEpisodeQuery)
            .build()

    override fun adapter(): Adapter<FindPodcastEpisodeData> = FindPodcastEpisodeDataAdapter.obj(false)

    /**
     * episodeId is the only variable and has no default in the document, so withDefaultValues
     * changes nothing here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("episodeId")
        StringAdapter.toJson(writer, customScalarAdapters, episodeId)
    }
}
