/*
 * Runs one of five lookups for a single episode id, chosen by caseId: a network-only deeplink
 * query, a transactional article load mapped to a domain model, a read-position row turned into
 * AudioInfo, a sponsor fetch wrapped in Result, or a link fetch. run returns Any?, so callers must
 * know which case they asked for to cast the result. Only the sponsor case catches errors; in the
 * others, exceptions reach the caller.
 */
package app.articles

import app.podcast.EpisodeSponsor
import kotlinx.coroutines.CancellationException
import app.context.ApolloInput
import app.graphql2.ArticleDeeplinkQuery
import app.graphql2.FindPodcastEpisodeSponsorQuery
import app.graphql2.EpisodeResponse
import app.http.cache.FetchPolicy
import app.support3.SupportUtils
import app.common2.ComponentType
import app.util.Logger3
import app.content.cache.ReadPosition
import app.audio.track.AudioInfo
import app.content.position.ReadPositionQueryBlock
import com.google.android.gms.internal.measurement.k4_2

class PodcastSponsorLookup(
    private val caseId: Int,
    private val episodeId: String,
    private val repository: ArticleRepository
) {
    suspend fun run(): Any? {
        return when (caseId) {
            0 -> {
                repository.graphQlService.execute(
                    ArticleDeeplinkQuery(episodeId, ApolloInput(true)),
                    FetchPolicy.NetworkOnly
                )
            }
            1 -> {
                // A null row from the DAO or a null from the entity mapping yields null instead of
                // throwing.
                repository.articleDao.runTransaction(episodeId)?.let {
                    SupportUtils.toArticleEntityData(it, repository.articleEntityDataJsonAdapter)?.toDomainModel()
                }
            }
            2 -> {
                // Read-only query, run outside a transaction.
                val readPosition = k4_2.G(
                    repository.articleReadPositionDao.database,
                    true,
                    false,
                    ReadPositionQueryBlock(episodeId, 29)
                ) as ReadPosition?
                readPosition?.let {
                    AudioInfo(it.id, it.progress, it.position)
                }
            }
            3 -> {
                fetchEpisodeSponsor()
            }
            else -> {
                // Any caseId outside 0 to 3, negatives included, lands here, with the single id
                // wrapped in a one-element list.
                repository.fetchArticleLinks(listOf(episodeId))
            }
        }
    }

    private suspend fun fetchEpisodeSponsor(): Result<EpisodeSponsor?> {
        return try {
            val response = repository.graphQlService.execute(
                FindPodcastEpisodeSponsorQuery(episodeId),
                FetchPolicy.NetworkFirst
            )

            // A data object of any other type throws ClassCastException here, which the generic
            // catch below turns into a failed Result.
            val episodeResponse = response.data as EpisodeResponse?
            val episode = episodeResponse?.content?.episode
            val podcastSection = episode?.section

            // Both the episode and its section must be present; if either is missing, the result
            // is success(null), not a failure.
            val result = if (episode != null && podcastSection != null) {
                val podcastSponsor = ComponentType.toPodcastSponsor(podcastSection.sponsor)
                EpisodeSponsor(podcastSponsor, episode.text)
            } else null
            
            Result.success(result)
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the generic catch, so a cancelled coroutine is not
            // reported as a failed Result.
            throw e
        } catch (e: Exception) {
            Logger3.error(e, "Get podcast episode sponsor error for episode %s", episodeId)
            Result.failure(e)
        }
    }
}
