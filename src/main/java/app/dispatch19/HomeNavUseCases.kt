/*
 * What the bottom bar's view model (HomeNavViewModel) asks of the rest of the app, in the names
 * its constructor gives them.
 */
package app.dispatch19

import account.model.AppVariant
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import app.remoteconfig2.RemoteConfigSource
import kotlinx.coroutines.flow.Flow

/** The navBarPageId of the tab that the bar starts on, for the given app variant. */
interface GetDefaultTabUseCase {
    operator fun invoke(variant: AppVariant): String
}

/** Whether the weekly tab still has to show its tooltip. */
interface ShouldShowWeeklyTabTooltipUseCase {
    operator fun invoke(): Boolean
}

/**
 * The For You tab's badge: the remote config's badging settings and the preferences that hold the
 * times it is worked out from (app.dispatch19.NavigationBarSetupAction); opening the tab records them.
 */
class ObserveForYouBadgeUseCase(val remoteConfig: RemoteConfigSource, val preferences: DataStoreRepository) {
    /** The tab was opened now: its topics are seen, and its badge dismissed. */
    suspend fun recordTabOpened() {
        val now = System.currentTimeMillis()
        preferences.put(PreferenceKeys.forYouTopicsTabLastVisitTs, now)
        preferences.put(PreferenceKeys.forYouBadgeLastDismissalTs, now)
    }
}

/** The app variant of the reader's subscription, which picks the bar's tab set. */
interface ObserveUserSubscriptionTypeUseCase {
    operator fun invoke(): Flow<AppVariant>
}
