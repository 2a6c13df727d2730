/*
 * Routes what happens on a game screen to the fragment: one-shot UI events become back navigation,
 * web view loads and share or view intents, and messages from the web page become view model
 * actions or analytics. onContentState handles messages from the web page. A ready message can end
 * loading for PUZZLR games, URL taps go back to the view model, and known event types are tracked.
 * onScreenState shows one of three views for each state. Every method reads the fragment's binding
 * or viewModel, and binding!! throws if the view is not bound.
 */
package app.games.nav

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.layout.c1_2
import analytics4.AnalyticsTracker
import analytics.event.GameEvent
import app.carousel.CarouselType
import app.games.web.WebEvent
import app.result.IllegalInitException
import com.priraro.lamarr.R
import com.priraro.liskov.feature.games.GameFragment
import com.uber.rxdogtag.p
import app.logging4.d_2

class GameEventCallbacks(
    private val fragment: GameFragment
) {
    fun onGameEvent(event: GameUiEvent) {
        when (event) {
            is Back -> {
                p.p(fragment).popBackStack()
            }
            is LoadUrl -> {
                fragment.binding!!.eltaTix.loadUrl(event.url)
            }
            is OpenUrl -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(event.url))
                // startActivity throws ActivityNotFoundException when no app can handle the VIEW
                // intent, so the catch logs the error and the tap does nothing instead of
                // crashing.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    d_2.a.e(e)
                }
            }
            is ShareGame -> {
                val fragmentInstance = fragment
                // The format resource receives the title first and the url second.
                val string = fragmentInstance.D().getString(
                    R.string.article_detail_share_link_format,
                    event.title,
                    event.url
                )

                val intent = Intent("android.intent.action.SEND").apply {
                    type = "text/plain"
                    putExtra("android.intent.extra.SUBJECT", event.title)
                    putExtra("android.intent.extra.TEXT", string)
                }
                fragmentInstance.startActivity(
                    Intent.createChooser(intent, event.title)
                )
            }
            else -> throw IllegalInitException(0)
        }
    }

    /**
     * A null code is passed on unchanged inside ErrorAction, and GameViewModel turns it into a
     * tracked error.
     */
    fun onErrorState(code: Int?) {
        fragment.viewModel.sendAction(ErrorAction(code))
    }

    fun onContentState(event: WebEvent) {
        val viewModel = fragment.viewModel
        val eventType = event.type

        // The ready message returns early, so it is never forwarded as a URL event or tracked in
        // analytics.
        if (eventType == "puzzlr:ready") {
            // Loading ends only for a PUZZLR game that is still in LoadingState. A late or
            // repeated ready message after content or an error changes nothing.
            if (viewModel.game?.type == CarouselType.PUZZLR &&
                viewModel.getState().stateFlow.value is LoadingState
            ) {
                viewModel.cancelPendingJob()
                viewModel.reduceState(c1_2(12))
            }
            return
        }

        // URL taps do not return here, so they still reach the analytics tracking below.
        when (eventType) {
            "article_tapped" -> {
                viewModel.forwardUrlEvent(event, "article_url")
            }
            "external_url_tapped" -> {
                viewModel.forwardUrlEvent(event, "url")
            }
        }

        // Analytics need a loaded game, so messages that arrive before it is set are dropped.
        val currentGame = viewModel.game ?: return

        // Analytics element name for the web game's event type, if it is a known one
        val element = (viewModel.gameEventMapper.b as Map<*, *>)[eventType] as String?
        if (element == null) {
            d_2.a.o("Unknown game event type: $eventType")
            return
        }
        (viewModel.analyticsRepository as AnalyticsTracker).trackEvent(
            GameEvent(
                viewModel.buildGameContent(currentGame),
                viewModel.buildScreenContext(),
                element
            ),
            null
        )
        d_2.a.a("Game event: $element")
    }

    fun onScreenState(state: GameState) {
        val views = fragment.binding!!
        // Each visibility is decided on its own. For example, ErrorResult gives progress GONE,
        // error VISIBLE and web view GONE, and a state that is none of the three hides all of
        // them.
        views.composeViewProgressBar.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
        views.composeViewError.visibility = if (state is ErrorResult) View.VISIBLE else View.GONE
        views.eltaTix.visibility = if (state is ContentState) View.VISIBLE else View.GONE
    }
}
