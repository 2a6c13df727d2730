/*
 * Defines a query that fetches podcast episodes for a list of ids, with each episode's fragment
 * fields and its show's fragment fields. As a ProductSource, id() and name() identify the
 * operation and getProductType() returns the full query text with its fragments. getRequest()
 * builds the root data field, getProductDetails() supplies the response adapter, and updateState
 * writes the episodeIds variable into the request JSON.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.PodcastEpisodesByIdSelections
import app.graphql.adapter.FindPodcastEpisodesByIdQueryAdapter
import app.json.JsonWriter2
import app.schema.QueryType
import app.util.AppendUtil

data class FindPodcastEpisodesByIdQuery(
    val episodeIds: List<String>
) : ProductSource {
  override fun id(): String = OPERATION_ID

  override fun name() = OPERATION_NAME

  override fun getProductDetails() = Adapters.adapt(FindPodcastEpisodesByIdQueryAdapter, false)

  override fun getProductType() = UPDATE_STATE_VALUES

  // Root "data" field of the query type, carrying this operation's selections
  override fun getRequest() = ResponseField(
      "data",
      QueryType.type,
      null,
      AppendUtil.checkedList("data", "name", QueryType.type, "type"),
      emptyList(),
      PodcastEpisodesByIdSelections.root
  )

  override fun updateState(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      ifHasMore: Boolean
  ) {
    writer.name("episodeIds")
    // episodeIds is written on every call because the query declares it non-null as [String!]!;
    // ifHasMore has no effect on what is written.
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, episodeIds)
  }

  companion object {
    const val OPERATION_ID = "1c29121dbe2df7b7812c5bee898b3e46dc42f8830957929d6f9376deca198566"

    const val OPERATION_NAME = "FindPodcastEpisodesById"

    /**
     * The articles selection asks for first: 1, so each episode requests only its first linked
     * article edge, with its teaser and lead image URLs.
     */
    const val UPDATE_STATE_VALUES = "query FindPodcastEpisodesById(\$episodeIds: [String!]!) { findPodcastEpisodesById(ids: \$episodeIds) { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"
  }
}
