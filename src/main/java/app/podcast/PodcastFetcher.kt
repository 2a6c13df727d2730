/*
 * Builds the ordered podcast categories for the tab. Priorities and excluded categories come from
 * the tab's remote config, with built-in priorities and no exclusions as fallbacks. Podcasts from
 * the repository are filtered, grouped by category with titles in alphabetical order, and the
 * groups are sorted by priority. Failures other than cancellation are returned as a failed Result.
 */
package app.podcast

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PodcastConfigurationTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.config2.RemoteConfigService
import app.tasks5.PodcastRepository
import app.logging4.Logger
import app.config3.ContentParams
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class PodcastFetcher @Inject constructor(
    private val remoteConfigService: RemoteConfigService,
    private val repository: PodcastRepository,
) {

    companion object {
        /**
         * Lower numbers sort first. Keys are display names, as produced by toDisplayName.
         */
        private val categoryPriorities = mapOf(
            "Daily and weekly" to 0,
            "Special series" to 100,
            "The archive" to 1000,
        )

        /**
         * Unknown raw names pass through unchanged, so they are looked up in the priorities map as
         * they are.
         */
        private fun String.toDisplayName() = when (this) {
            "DAILY_AND_WEEKLY" -> "Daily and weekly"
            "SPECIAL_SERIES" -> "Special series"
            "THE_ARCHIVE" -> "The archive"
            else -> this
        }

    }

    suspend operator fun invoke(params: ContentParams): Result<List<PodcastCategory>> = try {

        val podcastConfigurationTab = remoteConfigService.getRemoteConfigData(
            RemoteConfigKey.PODCAST_CONFIGURATION_TAB
        )
        val podcastTabConfiguration = podcastConfigurationTab as? PodcastConfigurationTab

        var categoryPrioritiesConfig: Map<String, Int> = podcastTabConfiguration?.categoryPriorities
            ?: categoryPriorities

        // Exclusion compares each podcast's raw category value, not its display name.
        val collectionToExclude = (podcastConfigurationTab as? PodcastConfigurationTab)?.excludedCollectionIds
            ?: mutableListOf()

        val logger = Logger

        logger.d("ExclusionIds:-> $collectionToExclude")
        logger.d("CategoryPrioritiesConfig:-> $categoryPrioritiesConfig")
        logger.d("CollectionToExcludeConfig:-> $collectionToExclude")

        val hiddenPodcasts: List<Podcast> = repository.updateSubscriptionFlag(params.forceRefresh)

        // Sorting by title before groupBy keeps each group's podcasts in title order and puts the
        // groups in the order of their first title.
        val validPodcasts = hiddenPodcasts.asSequence()
            .filterNot { podcast ->
                podcast.category in collectionToExclude
            }
            .sortedBy { it.title }
            .groupBy {
                it.category
            }

        validPodcasts.keys.size.let { existingFirebaseCategoryKeyCount ->
            categoryPrioritiesConfig.keys.size.let { mobileAppCategoryKeyCount ->
                logger.d("Firebase/Default Config Keys Size:-> $mobileAppCategoryKeyCount")
                logger.d("Server Category Keys Size:-> $existingFirebaseCategoryKeyCount")
                logger.d("Server Category Keys:-> ${validPodcasts.keys}")


                // Only the key counts are compared. When the counts tie, unknown categories get no
                // entry here and fall to Int.MAX_VALUE when sorted.
                if (existingFirebaseCategoryKeyCount > mobileAppCategoryKeyCount) {
                    val lastKey = "The archive"
                    var lastValue = categoryPrioritiesConfig.getOrDefault(lastKey, 0)
                    val postFix = 1

                    // Categories missing from the config are ranked just ahead of the archive
                    if (lastValue != 0) {
                        // With the default archive priority of 1000, a new category gets 999 and
                        // lands after Special series at 100. If the archive is absent or 0, new
                        // categories get 0 and tie with any category at 0.
                        lastValue -= postFix
                    }
                    validPodcasts.keys.forEach { cat ->
                        cat.toDisplayName().let {
                            if (!categoryPrioritiesConfig.containsKey(it)) {
                                // The map is copied before each insert rather than changed in
                                // place.
                                categoryPrioritiesConfig =
                                    HashMap(categoryPrioritiesConfig).apply {
                                        put(it, lastValue)
                                    }
                            }
                        }
                    }
                }
            }
        }

        val finalValidPodcasts = validPodcasts.map {
            PodcastCategory(
                it.key.toDisplayName(),
                it.value
            )
        }

        // sortedWith is stable, so categories with equal priority keep their grouping order.
        val sortedCategories = finalValidPodcasts.sortedWith(
            compareBy { category ->
                categoryPrioritiesConfig[category.name] ?: Int.MAX_VALUE
            })
            .toList()

        logger.d("Final Podcasts:-> ", sortedCategories)

        Result.success(sortedCategories)
    } catch (e: Throwable) {
        // Cancellation is rethrown rather than reported as a failure
        currentCoroutineContext().ensureActive()
        Result.failure(e)
    }
}
