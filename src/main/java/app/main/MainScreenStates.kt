/*
 * The main activity view model's state model, in the names it uses. The state is the older
 * MainActivityState (the screen shown and the debug shortcut flag); each start screen is a
 * MainDestination, saved in the SavedStateHandle across process death; actions are Events and
 * the one-shot events sent to the activity are BaseActions.
 */
package app.main

import android.os.Bundle
import app.podcast.PodcastEpisode
import app.startdestination.InsiderAcquisitionStep
import app.subscription2.EntitlementStatus
import kotlinx.parcelize.Parcelize

typealias MainUiState = MainActivityState

typealias MainScreenState = MainDestination

typealias MainAction = Event

typealias MainEvent = BaseAction

internal typealias DeepLinkReceived = OnHandleDeeplink

internal typealias LoadStateChanged = OnSplashScreenAnimationStateUpdated

typealias InsiderCreateAccountScreen = InsiderCreateAccount

/** Startup has not decided yet; the splash shows until it does. */
@Parcelize
data object InitialScreen : MainDestination()

/** The main screen with its tabs, opened on the route in [bundle] ("DeeplinkRoute") if any. */
@Parcelize
data class MainScreen(val bundle: Bundle) : MainDestination()

@Parcelize
data object VersionUpdateScreen : MainDestination()

/** The privacy consent (the consent platform's message), the first screen of a start. */
@Parcelize
data object PrivacyConsentScreen : MainDestination()

@Parcelize
data object PaywallScreen : MainDestination()

@Parcelize
data object LanneRixScreen : MainDestination()

@Parcelize
data object SolvetiaScreen : MainDestination()

@Parcelize
data object NewsletterScreen : MainDestination()

@Parcelize
data object NotificationConsentProvisionScreen : MainDestination()

@Parcelize
data object InsiderUpgradeScreen : MainDestination()

/** One step of the Insider acquisition flow other than account creation. */
@Parcelize
data class InsiderAcquisitionStepScreen(val step: InsiderAcquisitionStep) : MainDestination()

/** The user answered the grace period dialog whose subscription lapsed for [reason]. */
data class GracePeriodDialogAction(val reason: EntitlementStatus) : Event()

/** An Insider episode was tapped; the view model adds the unified player flag and passes it on. */
data class PlayEpisode(
    val episode: PodcastEpisode,
    val showId: String,
    val showName: String,
    val position: Int,
    val requiresSubscription: Boolean,
    val showThumbnail: String?,
) : Event()

/** The debug menu shortcut was switched on or off. */
data class DebugShortcutChanged(val isEnabled: Boolean) : Event()

/** The user accepted a feature's permission prompt. */
data object AcceptFeaturePermission : Event()

/** The session ended (logged out elsewhere); the activity opens the login screen. */
data object NavigateToLogin : BaseAction()

data object FeaturePermissionAccepted : BaseAction()

/** The home asks a UK reader to set the device's location: the activity opens the system's location settings. */
data object OpenLocationSettings : BaseAction()

/** A start screen (the version update) asks for a link to open outside the app, as the store's page. */
data class OpenExternalUrl(val url: String) : BaseAction()

/** PlayEpisode passed on to the activity, with the unified player flag read from remote config. */
data class OnEpisodePlayClicked(
    val episode: PodcastEpisode,
    val showId: String,
    val showName: String,
    val position: Int,
    val requiresSubscription: Boolean,
    val showThumbnail: String?,
    val isInsiderEpisodeUnifiedPlayerEnabled: Boolean,
) : BaseAction()

/** An Insider episode's link: the activity opens the event page of [eventSlug] with the link's [queryParams]. */
data class OpenEvent(val eventSlug: String, val queryParams: Map<String, String>) : BaseAction()
