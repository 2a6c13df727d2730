/*
 * Describes the FindPodcastEpisodesById GraphQL operation, which fetches episodes for a list of
 * ids and selects each episode's PodcastEpisodeFragment plus its show through PodcastShowFragment.
 * d writes the only variable, episodeIds, and a and c supply the response data adapter and a root
 * "data" field whose selections come from PodcastEpisodesByIdQuery.root. As a data class, two
 * instances are equal when their episodeIds lists hold equal ids in the same order.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.graphql.PodcastEpisodesByIdQuery
import app.graphql.adapter.FindPodcastEpisodesByIdQueryAdapter

data class FindPodcastEpisodesByIdQuery(
	val episodeIds: List<String>,
) : cz.l0 {

	/**
	 * Each episode's articles connection is asked for first: 1, so only the first linked article
	 * is requested per episode.
	 */
	override fun b(): String =
		"query FindPodcastEpisodesById(\$episodeIds: [String!]!) { findPodcastEpisodesById(ids: \$episodeIds) { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"

	override fun id(): String = "1c29121dbe2df7b7812c5bee898b3e46dc42f8830957929d6f9376deca198566"

	override fun name(): String = "FindPodcastEpisodesById"

	override fun d(
		writer: gz.f_2,
		customScalarAdapters: cz.v_2,
		withDefaults: Boolean,
	) {
		// episodeIds fills the non-null [String!]! variable through a list wrapper around
		// cz.c_2.a; withDefaults is unused because no variable has a default.
		writer.r0("episodeIds")
		cz.c_2.a(cz.c_2.a).s(writer, customScalarAdapters, episodeIds)
	}

	override fun a(): com.android.billingclient.api.k0_2 = cz.c_2.c(
		FindPodcastEpisodesByIdQueryAdapter,
		false
	)

	override fun c(): cz.m = cz.m(
		"data",
		GraphQlFieldDefs.queryType,
		null,
		kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
		emptyList(),
		PodcastEpisodesByIdQuery.root,
	)
}
