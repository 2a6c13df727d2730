/*
 * Sends locally stored notification preferences to the follow service, then updates local
 * preference storage based on a sync result. syncFollows drops null entries and skips unsupported
 * or UNKNOWN items. It turns the rest into FollowItems in a single updateFollows call and maps the
 * response to a SyncResult. syncPreferences takes a SyncResult such as that one. Unless it is
 * ERROR, it disables push for shows switched off locally. It then always runs
 * disableInAppPreferences over every non-null item on the IO dispatcher.
 */
package app.notifications.preferences

import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType
import feedresult.FeedSuccess
import followrequest.FollowAction
import followrequest.FollowChoice
import followrequest.FollowFlag
import followrequest.FollowItem
import app.follow.api.FollowDependencies
import kotlinx.coroutines.withContext
import preferencemodel.NotificationPreferenceItem
import app.notifications2.PreferenceRepository
import app.stream.SyncResult

internal class NotificationPreferenceSync(
    private val notificationPreferenceRepository: PreferenceRepository,
    private val followRepository: FollowDependencies
) {

    suspend fun syncPreferences(
        state: SyncResult,
        localPreferences: List<NotificationPreferenceItem?>
    ) {
        // An empty or all-null list returns here without touching local storage.
        val localPreferencesNotNull = localPreferences.nonEmptyItems() ?: return

        notificationPreferenceRepository.localDataSource.apply {
            val itemsToUpdate = when (state) {
                // Only ERROR suppresses push disabling; every other result, including
                // NO_PENDING_DATA and DATA_INVALID, still lets disabled shows through.
                SyncResult.ERROR -> emptyList()
                else -> localPreferencesNotNull.filter {
                    // Keeps disabled shows only, e.g. [SHOW enabled "x", SHOW disabled "a", other
                    // type disabled] gives ["a"].
                    it.type == NotificationPreferenceItemType.SHOW && !it.isEnabled
                }.map(NotificationPreferenceItem::showId)
            }

            // The push call is skipped entirely when no show qualifies.
            if (itemsToUpdate.isNotEmpty()) withContext(ioDispatcher) {
                disablePushPreferences(showIds = itemsToUpdate)
            }

            // Runs whatever the state, with all non-null items rather than only the disabled
            // shows.
            withContext(ioDispatcher) {
                disableInAppPreferences(localPreferencesNotNull)
            }
        }
    }

    suspend fun syncFollows(localPreferences: List<NotificationPreferenceItem?>): SyncResult {
        val itemsToSync = localPreferences.nonEmptyItems() ?: return SyncResult.NO_PENDING_DATA

        // Null-free items whose type is UNKNOWN or that are not supported never reach the follow
        // service.
        val itemsWithValidFollowData = itemsToSync.filter {
            it.type != NotificationPreferenceItemType.UNKNOWN
                && it.isSupported
        }.map(::toFollowItem)

        // DATA_INVALID means there were items, but none could be sent; NO_PENDING_DATA above means
        // there were no non-null items at all.
        if (itemsWithValidFollowData.isEmpty()) return SyncResult.DATA_INVALID
        val followResult = followRepository.updateFollows(items = itemsWithValidFollowData)

        // Any result other than FeedSuccess is reported as ERROR.
        return if (followResult is FeedSuccess) {
            SyncResult.SUCCESS
        } else {
            SyncResult.ERROR
        }
    }

    /**
     * Shows are followed by their show id and followed or unfollowed depending on whether
     * they are enabled; every other type is followed by its follow id.
     */
    private fun toFollowItem(item: NotificationPreferenceItem) =
        when {
            item.type == NotificationPreferenceItemType.SHOW -> FollowItem(
                entity = item.showId,
                type = NotificationPreferenceItemType.SHOW.code,
                action = when (item.isEnabled) {
                    true -> FollowAction.FOLLOW
                    else -> FollowAction.UNFOLLOW
                },
                choice = FollowChoice(flag = FollowFlag(item.isEnabled))
            )
            else -> FollowItem(
                entity = item.followId,
                type = item.type.code,
                action = FollowAction.FOLLOW,
                choice = FollowChoice(flag = FollowFlag(item.isEnabled))
            )
        }

    companion object {
        // The non-null items, or null when there are none.
        fun List<NotificationPreferenceItem?>.nonEmptyItems() = filterNotNull().run {
            ifEmpty { null }
        }
    }
}
