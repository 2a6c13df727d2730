package bravovel

import account.CheckIsLoggedInUseCase
import analytics.AnalyticsRepository
import app.article.ui.StringResourceProvider
import app.continuation3.StickyFlagResolver
import app.dialog.AlertDialogManager
import app.navigation.state.ScreenManager
import domain.ObserveNotificationPreferencesUseCase
import domain.RequestNotificationPermissionUseCase
import domain.UpdateNotificationPreferenceUseCase
import push.SwitchOffAllOptionalPushNotificationsUseCase
import zg0.AccessTarget
import zg0.Barrier
import zg0.PaywallResult
import zg0.RegistrationRequired

/**
 * What the preference centre's view model works with: the signed-in check, the reader's
 * notification preferences (read, changed one by one, all switched off), the notification
 * permission, the feature flags, the access resolver, strings, dialogs, screen tracking and
 * analytics.
 */
class TorlaLiaUseCases(
    val accountState: CheckIsLoggedInUseCase,
    val preferences: ObserveNotificationPreferencesUseCase,
    val topicPreferences: UpdateNotificationPreferenceUseCase,
    val strings: StringResourceProvider,
    val screenTracker: PreferenceScreenTracker,
    val analytics: AnalyticsRepository,
    val dialogs: AlertDialogManager,
    val notificationPermission: RequestNotificationPermissionUseCase,
    val notificationPreferences: SwitchOffAllOptionalPushNotificationsUseCase,
    val featureFlags: StickyFlagResolver,
    val paywallAccessResolver: PreferenceAccessResolver,
)

/**
 * Tracks the screens through [screenManager] and remembers the last one tracked, with the list
 * position it was reached from (none: the preference centre is opened from a link, not a list).
 */
class PreferenceScreenTracker(private val screenManager: ScreenManager) {
    var screenName: String = ""
        private set
    var screenType: String = ""
        private set

    val positionProvider = PositionProvider()

    fun trackScreen(pageName: String, domain: String) {
        screenName = pageName
        screenType = domain
        screenManager.trackScreen(pageName, domain)
    }

    class Position(val sectionName: String?, val position: Int?)

    class PositionProvider {
        fun current(): Position = Position(null, null)
    }
}

/**
 * Whether the reader may take a gated action of the preference centre: while signed out the
 * answer is the sign-in barrier; signed in, nothing stands in the way (null).
 */
class PreferenceAccessResolver(private val accountState: CheckIsLoggedInUseCase) {
    suspend fun resolve(target: AccessTarget): PaywallResult? =
        if (accountState.isLoggedIn()) null else Barrier(RegistrationRequired)
}
