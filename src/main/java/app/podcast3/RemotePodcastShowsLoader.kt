/*
 * The podcast shows from the server: the FetchAllPodcastShows query through the app's GraphQL
 * client, with each show's newest episode only (one item, newest published first). A refresh
 * goes to the network; otherwise the shows that the client's normalized cache keeps answer, as
 * the app's podcast repository (PodcastEpisodeRepositoryImpl, out: its shows' fetch and store were
 * lost to the decompiler, see left-out.tsv) reads its stored shows unless refreshed.
 */
package app.podcast3

import app.coroutine9.AuthQueryRunner
import app.datetime.DateParser
import app.graphql.FetchAllPodcastShowsQuery
import app.graphql.FindPodcastShow2
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import podcast.Podcast

class RemotePodcastShowsLoader(
    private val graphQlService: AuthQueryRunner,
) : Loader {
    override suspend fun fetchPodcastShows(refresh: Boolean): Result<List<Podcast>> = runCatching {
        val query = FetchAllPodcastShowsQuery(
            PaginationArguments(first = Optional.present(1), pageSize = Optional.present(1)),
            Optional.Present(
                PodcastEpisodeQueryResultOrder(Optional.present("DATE_PUBLISHED"), Optional.present("DESCENDING")),
            ),
        )
        val shows = graphQlService.executeQuery(query, if (refresh) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst).data?.findPodcastShows
        shows.orEmpty().map { it.toPodcast() }
    }

    private fun FindPodcastShow2.toPodcast(): Podcast {
        val show = podcastShowFragment
        val newestEpisodeDate = episodes?.edges?.firstOrNull()?.node?.publishedDate?.toString()
        return Podcast(
            id = show.id.orEmpty(),
            tegID = show.id.orEmpty(),
            title = show.title.orEmpty(),
            shortDescription = show.summary.orEmpty(),
            description = show.description.orEmpty(),
            coverUrl = show.imageUrl.orEmpty(),
            datePublished = newestEpisodeDate?.let { DateParser.parseIso(it) },
            category = show.category?.rawValue.orEmpty(),
            podcastType = show.type?.rawValue.orEmpty(),
            cadence = show.cadence?.rawValue,
            slug = show.slug,
            seasonCount = show.seasonCount ?: -1,
            availableSeasons = show.availableSeasons?.filterIsInstance<Number>()?.sortedBy { it.toInt() }.orEmpty(),
            backgroundColorDark = show.teaserColourDark,
            backgroundColorLight = show.teaserColourLight,
            backgroundColorDarkSecondary = show.teaserColourDarkSecondary,
            backgroundColorLightSecondary = show.teaserColourLightSecondary,
            showBrand = show.showBrand?.rawValue,
        )
    }
}
