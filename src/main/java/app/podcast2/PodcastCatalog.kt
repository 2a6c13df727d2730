/*
 * Loads podcast shows and turns them into an ordered list of categories. Remote Config supplies
 * two things: the collection ids to exclude and a map from category display name to priority. If
 * the config is missing, it falls back to the built-in priorities and excludes nothing. The shows
 * are filtered and then grouped by their raw category key. Categories that the config does not
 * know are given a priority just below the archive. The result is sorted so that lower priority
 * numbers come first, and any failure is returned as a Result instead of being thrown.
 */
package app.podcast2

import app.remoteconfig3.RemoteConfigService as RemoteConfigSource
import podcast.Podcast
import podcast.PodcastCategory
import app.podcast3.Loader
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PodcastConfigurationTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ensureActive
import timber.log.Timber
import kotlin.coroutines.coroutineContext

/**
 * Fetches podcast shows, drops the collections excluded by Remote Config and groups the rest
 * into categories sorted by the configured priorities.
 */
@Singleton
class PodcastCatalog
@Inject
constructor(
    private val remoteConfigService: RemoteConfigSource,
    private val repository: Loader,
) {
    /**
     * Loads the list of podcast shows, groups them into categories, and sorts them according
     * to the priorities defined in Remote Config.
     *
     * @param params The parameters for this use case call.
     * @return A sorted list of [app.podcast.PodcastCategory] objects on success, or an [AppError] on failure.
     */
    suspend operator fun invoke(params: PodcastListRequest): Result<List<PodcastCategory>> {
        // Anything thrown in this block becomes a failure, including a failed fetch unwrapped by
        // getOrThrow.
        return runCatching {
            val variant = remoteConfigService.getValue(RemoteConfigKey.PODCAST_CONFIGURATION_TAB)
            // This is a var because unknown server categories may be added to it later. It starts
            // from the built-in map when the variant is absent or is not a
            // PodcastConfigurationTab.
            var categoryPrioritiesConfig: Map<String, Int> =
                (variant as? PodcastConfigurationTab)?.collectionSortPriority ?: categoryPriorities
            val collectionToExcludeConfig = (variant as? PodcastConfigurationTab)?.collectionToExclude ?: arrayListOf()
            Timber.d("ExclusionIds:-> $collectionToExcludeConfig")
            Timber.d("CategoryPrioritiesConfig:-> $categoryPrioritiesConfig")
            Timber.d("CollectionToExcludeConfig:-> $collectionToExcludeConfig")
            val shows = repository.fetchPodcastShows(params.isRefreshEvent).getOrThrow()
            // A blank show id turns into null, so such shows are not matched
            // against the exclusion ids. The kept shows are ordered by audioComparator before
            // grouping.
            val filteredShows =
                shows.asSequence()
                    .filter { show ->
                        show.id.takeIf { it.isNotBlank() } !in collectionToExcludeConfig
                    }
                    .sortedWith(audioComparator)
            // groupBy keeps the order in which each key first appears and keeps the comparator
            // order inside each group.
            val groupedCategories =
                filteredShows
                    .groupBy { it.category }
            val serverCategoryKeys = groupedCategories.keys
            val serverCategoriesSize = groupedCategories.keys.size
            val configKeysSize = categoryPrioritiesConfig.keys.size
            Timber.d("Firebase/Default Config Keys Size:-> $configKeysSize")
            Timber.d("Server Category Keys Size:-> $serverCategoriesSize")
            Timber.d("Server Category Keys:-> $serverCategoryKeys")
            // Categories the config doesn't know get a priority just before the archive
            if (serverCategoriesSize > configKeysSize) {
                // With the default of 1000 for the archive, unknown categories get 999. A missing
                // or zero archive priority gives them 0.
                var archivePriority = categoryPrioritiesConfig.getOrDefault("The archive", 0)
                if (archivePriority != 0) {
                    archivePriority--
                }
                // This runs only when the server has more categories than the config has keys.
                // Otherwise, unmapped categories get no entry and fall to Int.MAX_VALUE, which
                // places them last.
                serverCategoryKeys.forEach {
                    val displayName = it.toDisplayName()
                    if (!categoryPrioritiesConfig.containsKey(displayName)) {
                        // Each addition builds a new HashMap so the config map itself is never
                        // mutated.
                        categoryPrioritiesConfig =
                            HashMap(categoryPrioritiesConfig).apply { put(displayName, archivePriority) }
                    }
                }
            }
            // sortedWith is stable, so categories with equal priority keep their groupBy order.
            groupedCategories.map { (key, value) ->
                PodcastCategory(key.toDisplayName(), value)
            }
                .sortedWith(compareBy { categoryPrioritiesConfig.getOrDefault(it.category, Int.MAX_VALUE) })
                .toList()
                .also { data -> Timber.d("Final Podcasts:-> ", data) }
        }.onFailure {
            // If the coroutine was cancelled, this rethrows the cancellation so it is not reported
            // as an ordinary failure.
            coroutineContext.ensureActive()
        }.toAppResult()
    }

    companion object {
        /** Shows in title order, as the category lists show them. */
        private val audioComparator = compareBy<Podcast> { it.title }

        /**
         * These are fallback priorities keyed by display name. Lower numbers sort earlier.
         */
        private val categoryPriorities =
            mapOf(
                "Daily and weekly" to 0,
                "Special series" to 100,
                "The archive" to 1000
            )

        /**
         * Converts the API-provided category enum to a user-facing string.
         */
        private fun String.toDisplayName(): String {
            // Unrecognised keys pass through unchanged, so their raw key is used for the priority
            // lookup.
            return when (this) {
                "THE_ARCHIVE" -> "The archive"
                "DAILY_AND_WEEKLY" -> "Daily and weekly"
                "SPECIAL_SERIES" -> "Special series"
                else -> this
            }
        }
    }
}
