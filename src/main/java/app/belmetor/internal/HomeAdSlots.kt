package app.belmetor.internal

import app.model.content.CollectionType
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.priraro.liskov.core.model.HomeCollection

/**
 * The home feed's ad slots, moved here from the companion of app/belmetor/internal/TaggedHandler.kt,
 * an R8 merge of unrelated classes that stays out. Its HomeCollectionsResult and HomeV2ConfigData
 * stand nowhere: the home's collections are the built HomeCollection list, and the placement is
 * the remote config's home ads config (its first_ad_position, interval and max_ads are the
 * startPosition, frequency and adCount read here).
 */
object HomeAdSlots {
    /**
     * Returns the input unchanged when collections is empty; otherwise returns a new list with AD
     * entries spread through a copy of it. Example with 5 items, startPosition 3, frequency 2 and
     * adCount 3: the first ad goes to index 2 (size 6), the next to index 5 (size 7), then position
     * 8 is past the end, so only two ads are inserted.
     */
    @JvmStatic
    fun insertAdSlots(
        collections: List<HomeCollection>,
        homeV2ConfigData: HomeAdsV2Config
    ): List<HomeCollection> {
        if (collections.isNotEmpty()) {
            val startPosition = homeV2ConfigData.firstAdPosition
            // Forcing at least 1 makes each step at least 2, so at least one content item
            // always sits between two ads.
            val frequency = homeV2ConfigData.adInterval.coerceAtLeast(1)
            val totalAdCount = homeV2ConfigData.maxAds

            val updated = collections.toMutableList()
            // startPosition is 1-based: values of 1 or less insert at the front, and values
            // beyond the list append at the end.
            var insertPos =
                (startPosition - 1).coerceAtLeast(0).coerceAtMost(updated.size)
            var insertedCount = 0

            // Using <= allows an ad to be appended exactly at the end; adCount of zero or less
            // inserts nothing but still returns the copied list.
            while (insertPos <= updated.size && insertedCount < totalAdCount) {
                updated.add(
                    insertPos,
                    HomeCollection(
                        "home_ad_" + (insertedCount + 1),
                        "AD",
                        CollectionType.AD
                    )
                )
                // The count is both the loop limit and the 1-based number in each ad id, so
                // ids run home_ad_1, home_ad_2 and so on.
                insertedCount++
                insertPos += (frequency + 1)
            }

            return updated
        }
        return collections
    }
}
