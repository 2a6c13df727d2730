/*
 * Supplies ready-made composable lambdas for the paywall debug screen: nine button-content lambdas
 * that each draw a primary button with a fixed text label, and one lambda that renders the whole
 * debug screen from a hard-coded starting state. Because they live in an object, each lambda is
 * created once, and the same instance is passed on every recomposition.
 */
package app.paywall5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.PaywallAccountOptionsState
import app.iap.IapSubscriptionStatus
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import foryou.topics.compose.LambdaDispatcher
import paywall.entitlement.PaywallSubscriptionOffersState
import ui.button.primary.TextOnlyPrimaryButtonContent

object PaywallDebugSingletons {
    /**
     * Each of these fields wraps one of the private label functions below, so callers get a value
     * of type RowScope.() -> Unit instead of referring to the private function.
     */
    val articleButtonLambda: @Composable RowScope.() -> Unit = { articleButtonContent() }

    val podcastButtonLambda: @Composable RowScope.() -> Unit = { podcastButtonContent() }

    val insiderButtonLambda: @Composable RowScope.() -> Unit = { insiderButtonContent() }

    val twibArticleButtonLambda: @Composable RowScope.() -> Unit = { twibArticleButtonContent() }

    val twibAudioButtonLambda: @Composable RowScope.() -> Unit = { twibAudioButtonContent() }

    val articleAudioButtonLambda: @Composable RowScope.() -> Unit = { articleAudioButtonContent() }

    val newsletterButtonLambda: @Composable RowScope.() -> Unit = { newsletterButtonContent() }

    val gameButtonLambda: @Composable RowScope.() -> Unit = { gameButtonContent() }

    val videoButtonLambda: @Composable RowScope.() -> Unit = { videoButtonContent() }

    /**
     * Builds the state with all three flags true, no in-app subscription, no offers and a
     * logged-out account. The arguments are positional, so they follow the order of
     * PaywallDebugUiState's constructor. remember keeps one LambdaDispatcher across recompositions
     * instead of making a new one each time.
     */
    val debugScreenLambda: @Composable () -> Unit = {
        val iapSubscriptionStatus = IapSubscriptionStatus.NONE
        val subscriptionOffers = PaywallSubscriptionOffersState.NONE
        val status = PaywallAccountOptionsState.LOGGED_OUT
        val uiState = PaywallDebugUiState(
            true,
            true,
            true,
            iapSubscriptionStatus,
            subscriptionOffers,
            null,
            status,
            null,
        )
        PaywallDebugScreenWithDefaults(uiState = uiState, onDebugButtonClick = remember { LambdaDispatcher(5) })
    }

    /**
     * The receivers are RowScope so that the lambdas above, which run in a RowScope, can call
     * them.
     */
    @Composable
    private fun RowScope.articleButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Article"))
    }

    @Composable
    private fun RowScope.podcastButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Podcast"))
    }

    @Composable
    private fun RowScope.insiderButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Insider"))
    }

    @Composable
    private fun RowScope.twibArticleButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("TWIB Article"))
    }

    @Composable
    private fun RowScope.twibAudioButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("TWIB Audio"))
    }

    @Composable
    private fun RowScope.articleAudioButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Article Audio"))
    }

    @Composable
    private fun RowScope.newsletterButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("NewsLetter"))
    }

    @Composable
    private fun RowScope.gameButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Game"))
    }

    @Composable
    private fun RowScope.videoButtonContent() {
        TextOnlyPrimaryButtonContent(label = AnnotatedText("Video"))
    }
}
