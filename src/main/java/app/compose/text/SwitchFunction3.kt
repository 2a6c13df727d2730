/*
 * Routes calls on one Function3 object to many unrelated bodies, chosen by the integer given at
 * construction. Each call casts its three untyped arguments to the types the chosen body needs.
 * Most bodies are composable content taking a scope, a Composer and an Int; a few take a snackbar
 * event, a string or retry details. A selector paired with the wrong argument types throws
 * ClassCastException at the cast, before any body runs.
 */
package app.compose.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import app.lambdas2.FeatureRequestHelpers
import app.lambdas2.SnackbarEvent
import app.logging7.LogDispatcher
import bridatra.CalveRaScreenComposables
import bridatra.BridaTraScreenComposables
import airship.debug.AirshipDebugScreenSingletons
import app.newsletter.NewsletterWebViewSingletonsKt
import app.podcast.detail.PodcastDetailComposables
import app.signin.compose.AuthErrorDialogSingletonsKt
import lannerix.LanneRixLoginPromptComposableSingletonsKt
import feature.podcasts.compose.PodcastDetailScreenComposables
import feed.compose.AddJobTitleCollectionSingletonsKt
import insider.event.EventDetailRouteLambdasKt
import insider.event.EventDetailsLambdasKt
import settings.about.compose.AboutScreenSingletons

// Dispatches to one of several lambda bodies chosen by the selector
internal class SwitchFunction3(
    val selector: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The selector never changes, so one instance always runs the same branch; any value outside 0
     * to 28, negatives included, falls to the else branch.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (selector) {
        // Selectors 0 to 2 expect a RowScope receiver, as button content does.
        0 -> LondonStyledTextButtonSingletons.londonTextButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        1 -> NavigationBarTextButtonSingletons.navigationBarTextButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        2 -> AddJobTitleCollectionSingletonsKt.buttonTextContent(p1 as RowScope, p2 as Composer, p3 as Int)
        3 -> EventDetailRouteLambdasKt.snackBarHost(p1 as SnackbarEvent, p2 as Composer, p3 as Int)
        // The string comes first in the arguments but is passed last, after the Composer and Int,
        // unlike the other branches.
        4 -> {
            val text = p1 as String
            EventDetailsLambdasKt.liveDotContent(p2 as Composer, p3 as Int, text)
        }
        5 -> AboutScreenSingletons.passcodeCancel(p1 as RowScope, p2 as Composer, p3 as Int)
        6 -> AboutScreenSingletons.passcodeConfirm(p1 as RowScope, p2 as Composer, p3 as Int)
        // Logs a retry notice instead of rendering: p1 is the failure, p2 the attempt number and
        // p3 the delay in milliseconds, which must be a Long, not an Int.
        7 -> {
            val exception = p1 as Exception
            val attempt = p2 as Int
            val delayMs = p3 as Long
            val listeners = LogDispatcher.listeners
            // A null exception message is appended as the text null; with a delay of 500 the
            // message ends in Retrying in 500 ms...
            LogDispatcher.info(FeatureRequestHelpers.buildStringBuilder(attempt, "Retry attempt ", " failed with exception ").append(exception.message).append(". Retrying in ").append(delayMs).append(" ms...").toString(), "DirectEntitlementsRepositoryImpl")
            // Unit gives this branch a value for the Any? result.
            Unit
        }
        8 -> AuthErrorDialogSingletonsKt.dismissButton(p1 as RowScope, p2 as Composer, p3 as Int)
        9 -> AuthErrorDialogSingletonsKt.loginButton(p1 as RowScope, p2 as Composer, p3 as Int)
        10 -> AuthErrorDialogSingletonsKt.contactUsButton(p1 as RowScope, p2 as Composer, p3 as Int)
        11 -> AuthErrorDialogSingletonsKt.closeButton(p1 as RowScope, p2 as Composer, p3 as Int)
        12 -> snackbar.SnackbarComposables.content(p1 as SnackbarEvent, p2 as Composer, p3 as Int)
        13 -> NewsletterWebViewSingletonsKt.primaryButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        14 -> AirshipDebugScreenSingletons.copyChannelButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        15 -> AirshipDebugScreenSingletons.prefCentreButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        16 -> AirshipDebugScreenSingletons.copyDebugButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        17 -> AirshipDebugScreenSingletons.copyTokenButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        18 -> LanneRixLoginPromptComposableSingletonsKt.createAccountButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        19 -> LanneRixLoginPromptComposableSingletonsKt.loginButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
        // These three spacers need a LazyItemScope, so passing a RowScope here fails the cast.
        20 -> PodcastDetailScreenComposables.topSpacer(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        21 -> PodcastDetailScreenComposables.bottomSpacer(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        22 -> PodcastDetailScreenComposables.middleSpacer(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        // Selectors 23 and 24 only check their arguments' types and return Unit; nothing is
        // rendered or logged.
        23 -> {
            p1 as String
            p2 as String
            p3 as Int
            Unit
        }
        24 -> {
            p1 as String
            p2 as String
            p3 as Int
            Unit
        }
        25 -> CalveRaScreenComposables.invokeAirshipCopyButton(p1 as RowScope, p2 as Composer, p3 as Int)
        26 -> BridaTraScreenComposables.invokeReRenderButton(p1 as RowScope, p2 as Composer, p3 as Int)
        27 -> BridaTraScreenComposables.invokeResetButton(p1 as RowScope, p2 as Composer, p3 as Int)
        28 -> BridaTraScreenComposables.invokeDebugMenuButton(p1 as RowScope, p2 as Composer, p3 as Int)
        else -> PodcastDetailComposables.snackbar(p1 as SnackbarEvent, p2 as Composer, p3 as Int)
    }
}
