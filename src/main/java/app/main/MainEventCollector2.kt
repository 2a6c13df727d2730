/*
 * Routes each value from one of several merged flows to the main view model, with kind choosing
 * how the value is read. Kind 0 treats it as an entitlement status, logs it and shows a
 * grace-period dialog. Kind 1 treats it as an access level and starts purchase validation only
 * when it is invalid. Kind 2 turns a deep-link request into an OpenDeepLink event. Any other kind
 * treats it as a login flag and runs handleLoginState. Each cast is unchecked, so a value of the
 * wrong type for its kind throws ClassCastException.
 */
package app.main

import android.net.Uri
import androidx.lifecycle.a1
import sponsorship.compose.ActionTask
import app.article.ui.ResourceStringFormatter
import app.billing.AccessLevel
import app.composables.ArticleLambda
import app.coroutines7.MultiCaseSuspendLambda
import app.deeplink.DeepLinkRequest
import app.diagnostics3.Logger3
import app.dialog.AlertDialogController
import app.dialog.AlertDialogState
import app.dialog.TwoHorizontalButtonsState
import app.subscription2.EntitlementStatus
import app.brirarix.sync.LoginStateParam
import app.follow.notifications.TopicParam
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MainEventCollector2(
    val viewModel: MainActivityViewModel,
    // Selects which of the merged collectors runs.
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val status = value as EntitlementStatus
                // Only ordinals 0 and 1 pass; any other ordinal throws
                // NoWhenBranchMatchedException before anything is logged or shown.
                when (status.ordinal) {
                    0 -> {
                    }

                    1 -> {
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Logger3.shared.log(
                    "entitlement expiry status " + status,
                )
                val holder = viewModel
                val manager = holder.alertDialogManager
                val provider = holder.stringResourceProvider as ResourceStringFormatter
                val title = provider.getString3(R.string.grace_period_dialog_title)
                val text = provider.getString3(R.string.grace_period_dialog_text)
                // The dismiss label is paired with ChipComposables(holder, 5), and the restore
                // label with an ActionTask that carries this same status so the restore action can
                // use it.
                val buttons = TwoHorizontalButtonsState(
                    provider.getString3(R.string.grace_period_dialog_dismiss_text),
                    ChipComposables(holder, 5),
                    provider.getString3(R.string.grace_period_dialog_restore_text),
                    ActionTask(8, holder, status),
                )
                val style = AlertDialogState(
                    text,
                    title,
                    ArticleLambda(4),
                    buttons,
                    null,
                    194,
                )
                (manager as AlertDialogController).show(style)
            }

            1 -> {
                val accessLevel = value as AccessLevel
                // Every access level other than INVALID is ignored without logging.
                if (accessLevel == AccessLevel.INVALID) {
                    Logger3.shared.log(
                        "checkForInvalidIapSubscriptions: " + accessLevel,
                    )
                    viewModel.checkIapValidation()
                }
            }

            2 -> {
                val podcast = value as DeepLinkRequest
                // Uri.parse does not validate the string, so a malformed link still reaches
                // onEvent as a Uri.
                val event = OpenDeepLink(
                    Uri.parse(podcast.uri),
                    null,
                )
                viewModel.onEvent(event)
            }

            else -> this.handleLoginState((value as Boolean))
        }
    }

    /**
     * Runs the auth-change use case first, then the logged-in or logged-out follow-up; the
     * logged-in branch returns early, so the clearing calls at the end run only on logout.
     */
    suspend fun handleLoginState(isLoggedIn: Boolean) {
        Logger3.shared.log("Is logged in " + isLoggedIn)
        // The pending flag always follows the login state, so a logout also marks no deep link as
        // pending.
        viewModel.isDeepLinkPending = isLoggedIn
        val useCases = viewModel.mainActivityUseCases
        val strategy = useCases.handleBrirarixAuthChangeUseCase
        val container = a1.k(viewModel)
        strategy.handleAuthChange(
            LoginStateParam(
                isLoggedIn,
                container,
            ),
        )
        val initialized = viewModel
        if (isLoggedIn) {
            // Reached only on login: isInitialized is cleared here, and a pending deep link is
            // consumed only when the view model has not yet been launched, which marks it launched.
            if (initialized.isInitialized) {
                initialized.isInitialized = false
                if (!initialized.isLaunched) {
                    initialized.isLaunched = true
                    initialized.onboardingCompleted = true
                    initialized.consumePendingDeepLink()
                }
            }
        }
        if (isLoggedIn) {
            // The remaining steps run in order; withContext suspends until bookmark migration
            // finishes on its own dispatcher before followed items are requested.
            initialized.refreshIfStale(true)
            val bookmarks = useCases.migrateBookmarksUseCase
            withContext(
                bookmarks.dispatcher,
                MultiCaseSuspendLambda(bookmarks, 27),
            )
            val param = TopicParam()
            useCases.getFollowedItemsUseCase
                .requestShow(param)
            useCases.updateForYouBadgeStateUseCase
                .resumeCheck()
            val pendingUri = initialized.shortsUri
            if (pendingUri != null) {
                // The stored shorts URI is cleared before it is handled, so each stored URI is
                // replayed at most once.
                initialized.shortsUri = null
                initialized.handleDeepLink(pendingUri, null)
            }
            return
        }
        // On logout, followed items and For You badge data are cleared instead of refreshed.
        useCases.clearFollowedItemsUseCase.clear()
        useCases.clearForYouBadgeDataUseCase.clear()
    }
}
