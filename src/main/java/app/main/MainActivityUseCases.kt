/*
 * The use cases that the main activity's view model runs at startup, on resume and on each deep
 * link, bundled in one value. Each is a function that does the job named; the feature flag reader
 * is the remote config's own use case.
 */
package app.main

import app.auth.AuthStatus
import app.deeplinkrequest.ResolveDeepLinkRequest
import app.deeplinks.LinkTarget
import app.remoteconfig.GetFlagUseCase
import app.startdestination.InsiderOnboardingStage
import app.startdestination.StartDestination
import app.subscription2.EntitlementStatus
import kotlinx.coroutines.flow.Flow

class MainActivityUseCases(
    val getFeatureFlagUseCase: GetFlagUseCase,
    /** Refreshes the access token when it is about to expire, and says what came of it. */
    val refreshTokenUseCase: suspend () -> AuthStatus,
    /** Resolves a deep link into the target it points at, or the error that stopped it. */
    val resolveDeepLinkUseCase: suspend (ResolveDeepLinkRequest) -> Result<LinkTarget>,
    /** Decides which screen the app opens on after the splash. */
    val getStartDestinationUseCase: suspend () -> StartDestination,
    val updateInsiderOnboardingStage: suspend (InsiderOnboardingStage) -> Unit,
    /** Downloads a newer weekly edition if one is out. */
    val checkEditionRefreshUseCase: suspend () -> Unit,
    /** Applies the theme (light, dark, system) that the user chose. */
    val checkCurrentThemeUseCase: suspend () -> Unit,
    val runNewsletterPreferencesMigrationUseCase: suspend () -> Unit,
    /** Resyncs entitlements when the store's and the account's have drifted apart. */
    val checkEntitlementsResyncUseCase: suspend () -> Unit,
    /** Reloads the feeds' content after the app was away a while. */
    val refreshContentUseCase: suspend () -> Unit,
    val ensureBookmarkDaoMigrationUseCase: suspend () -> Unit,
    val launchEntitlementRefreshWorkerUseCase: LaunchEntitlementRefreshWorkerUseCase,
    /** The addresses of the links that the attribution SDK resolves (direct and deferred). */
    val observeAttributedDeepLinksUseCase: () -> Flow<String>,
    /** The subscriptions' grace periods that ran out, as the grace period monitor finds them. */
    val observeGracePeriodEventsUseCase: () -> Flow<EntitlementStatus>,
)

/** Enqueues the background worker that refreshes entitlements, without waiting for it. */
fun interface LaunchEntitlementRefreshWorkerUseCase {
    suspend fun invokeAsync()
}
