/*
 * A podcast show's sponsor, from the server: the FindPodcastShowEpisodes query with its sponsor
 * included (and one episode, which the page does not use), as the show page shows it above the
 * episodes. A failed fetch is a failure; a show without a sponsor is none.
 */
package app.podcast3

import app.broadcast.Sponsorship
import app.coroutine9.AuthQueryRunner
import app.graphql.FindPodcastShowEpisodesQuery
import app.schema.PaginationArguments
import app.schema.PagingType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy

class ShowSponsorRepository(
    private val graphQlService: AuthQueryRunner,
) {
    suspend fun getSponsor(podcastId: String): Result<Sponsorship?> = runCatching {
        val query = FindPodcastShowEpisodesQuery(
            showId = Optional.present(podcastId),
            slug = Optional.Absent,
            pagingInfo = PaginationArguments(
                pageSize = Optional.present(1),
                pageNumber = Optional.present(1),
                pagingType = Optional.present(PagingType.OFFSET),
            ),
            includeSponsor = Optional.present(true),
        )
        val response = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly)
        response.exception?.let { throw it }
        response.data?.findPodcastShow?.sponsor?.podcastSponsorshipFragment?.let { sponsor ->
            Sponsorship(
                id = sponsor.id,
                name = sponsor.name,
                logoUrl = sponsor.logoLight?.url.orEmpty(),
                statement = sponsor.description,
                targetUrl = sponsor.ctaUrl.takeIf { it.isNotBlank() },
                label = sponsor.label,
                darkLogoUrl = sponsor.logoDark?.url,
            )
        }
    }
}
