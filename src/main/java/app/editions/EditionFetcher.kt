/*
 * EditionFetcher sends one of three GraphQL queries through ApolloQueryExecutor, chosen by kind,
 * and maps the response into domain values. Every query uses FetchPolicy.NetworkOnly. Kind 0
 * returns article items for weekly editions in the device region. Kind 1 returns a list of
 * AudioMetadata. Other kinds return the latest edition's tegId. Missing response data gives an
 * empty list or an empty string, while exceptions from execute or from timestamp parsing propagate
 * out of fetch.
 */
package app.editions

import app.podcast.AudioMetadata
import app.content2.EditionType
import app.content2.PaginationArguments
import app.content2.PaginationType
import app.content2.PodcastEpisodeOrder
import app.content2.SearchEditionFilter
import app.content2.SortField
import app.content2.SortOrder
import app.context.ApolloInput
import app.dateformat.DateFormatSpec
import app.dateformat.DateFormatter
import app.graphql2.FetchAllPodcastShowsQuery
import app.graphql2.FindLatestEditionIdQuery
import app.graphql2.SearchEditionsQuery
import app.http.cache.FetchPolicy
import app.logging.Logger3
import network.query.ApolloQueryExecutor
import app.podcast.displayForInsiderStatus
import app.util.time.TimestampParser
import app.util7.CoreUtils
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Thin adapter over [ApolloQueryExecutor] that turns raw Apollo responses into domain models.
 * [kind] picks the request: weekly editions, the latest podcast episode, or the latest edition id.
 */
class EditionFetcher(private val repository: ApolloQueryExecutor, private val kind: Int) {
    suspend fun fetch(): Any? {
        when (kind) {
            0 -> {
                    Logger3.instance.log("Fetcher | requesting fresh")
                    // The query asks for one page with offset pagination and filters by the WEEKLY
                    // type and the default locale's country. That country can be empty when the
                    // locale has none.
                    val response = repository.execute(
                        SearchEditionsQuery(
                            paginationArgs = PaginationArguments(
                                offset = ApolloInput(24),
                                start = ApolloInput(1),
                                paginationType = ApolloInput(PaginationType.OFFSET)
                            ),
                            filter = ApolloInput(SearchEditionFilter(
                                editionTypes = ApolloInput(listOf(EditionType.WEEKLY)), // Filter by edition type WEEKLY
                                region = ApolloInput(Locale.getDefault().country) // Filter by region
                            ))
                        ),
                        FetchPolicy.NetworkOnly
                    )
                    // A response without data gives an empty list and not an error.
                    return response.data?.let { CoreUtils.toArticleItems(it) } ?: emptyList()
            }
            1 -> {
                    // Episodes are ordered by publication date, newest first, and the query
                    // requests page 1 with offset 1.
                    val response = repository.execute(
                        FetchAllPodcastShowsQuery(
                            paginationArgs = PaginationArguments(
                                page = ApolloInput(1),
                                offset = ApolloInput(1)
                            ),
                            ordering = ApolloInput(
                                PodcastEpisodeOrder(
                                    sortField = ApolloInput(SortField.DATE_PUBLISHED),
                                    sortOrder = ApolloInput(SortOrder.DESCENDING)
                                )
                            )
                        ),
                        FetchPolicy.NetworkOnly
                    )
                    // If either data or editions is null, the method returns an empty list.
                    return response.data?.editions?.map { edition ->
                        // Parse the first update timestamp, falling back to a GMT date format
                        val timestamp = edition.updates?.items?.firstOrNull()?.node?.value?.toString()
                        val lastUpdated: Date?
                        if (timestamp != null) {
                            val inputFormat = DateFormatSpec.DEFAULT
                            // An empty timestamp throws, which aborts the whole mapping, so one
                            // bad edition fails the entire fetch.
                            if (timestamp.length == 0) {
                                throw IllegalStateException("Invalid input or output format")
                            }
                            // TimestampParser is tried first. Only when it returns null is the
                            // default format parsed again with the GMT time zone, and a null from
                            // that as well ends the fetch with IllegalStateException.
                            lastUpdated = TimestampParser.parse(timestamp, inputFormat)
                                ?: DateFormatter.createFormat(inputFormat).let { format ->
                                    format.timeZone = TimeZone.getTimeZone("GMT")
                                    format.parse(timestamp)
                                }
                                ?: throw IllegalStateException("Invalid input or output format")
                        } else {
                            lastUpdated = null
                        }
                        // Missing text fields become empty strings and a missing audioLength
                        // becomes -1. Tags lose null entries and are sorted in natural string
                        // order, so ["b", null, "a"] becomes ["a", "b"]. id and tegId both take
                        // details.id.
                        AudioMetadata(
                            id = edition.details.id.orEmpty(),
                            tegId = edition.details.id.orEmpty(),
                            title = edition.details.title.orEmpty(),
                            description = edition.details.description.orEmpty(),
                            audioUrl = edition.details.audioUrl.orEmpty(),
                            cover = edition.details.cover.orEmpty(),
                            lastUpdated = lastUpdated,
                            provider = edition.details.provider?.name.orEmpty(),
                            copyright = edition.details.copyright?.text.orEmpty(),
                            category = edition.details.category?.name,
                            subtitle = edition.details.subtitle,
                            audioLength = edition.details.audioLength ?: -1,
                            tags = edition.details.tags?.filterNotNull().orEmpty().sorted(),
                            audioLengthUrl = edition.details.audioLengthUrl,
                            audioUrlType = edition.details.audioUrlType,
                            isPaywalled = edition.details.isPaywalled,
                            isTegMember = edition.details.isTegMember,
                            audioAuthor = edition.details.author.displayForInsiderStatus()
                        )
                    } ?: emptyList<AudioMetadata>()

            }
            else -> {
                    Logger3.instance.log("Fetching id")
                    val response = repository.execute(
                        FindLatestEditionIdQuery(region = ApolloInput(Locale.getDefault().country)), // Filter by the user's region
                        FetchPolicy.NetworkOnly
                    )
                    // The non-local return hands back tegId when latestEdition exists, and
                    // otherwise execution falls through to the empty string.
                    response.data?.latestEdition?.let { return it.tegId }
                    return ""
            }
        }
    }
}
