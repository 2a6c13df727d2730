/*
 * Handles one stream of values from the game screen, chosen by the index given at construction,
 * and casts each value to that stream's type. Web view error codes become actions for the
 * fragment's view model. Web view events end loading, forward link taps and send analytics. UI
 * states switch which of three views is visible. One-off events navigate back, load or open URLs,
 * or share the game. Every path works through the fragment's view model and binding, so the
 * binding must exist whenever a value arrives.
 */
package app.games.ui

import analytics.AnalyticsTracker
import analyticsevents.GameAnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import com.priraro.lamarr.R
import com.priraro.liskov.feature.games.GameFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.dispatch5.ClickHandlerWrapper
import app.home.collection.GameType
import app.eltatix.EltaTixEvent
import logging.Logger3
import navigation.BackStackDestination
import navigationui.PhasedDeploySchedule

/**
 * Shared observer for [GameFragment]; [caseIndex] selects the stream it handles:
 * 0 = web view error codes, 1 = game web view events, 2 = UI state, otherwise = one-off events.
 */
class GameFragmentObserver(
  val fragment: GameFragment,
  val caseIndex: Int
) : (Any?) -> Unit {
  /**
   * Each instance serves exactly one stream, so a value of the wrong type for its index fails the
   * cast and throws.
   */
  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        // The code, possibly null, is wrapped in an action rather than handled here, so the error
        // report and the state change both happen inside the view model.
        val code = value as Int?
        fragment.viewModel.dispatchAction(BannerAdComponents(code))
      }
      1 -> {
        val event = value as EltaTixEvent
        val viewModel = fragment.viewModel
        val type = event.type
        // The ready signal ends loading only for PUZZLR games still in the initial state, the one
        // that shows the progress bar. A late signal after an error or reload is ignored. Ready
        // events are never sent to analytics.
        if (type == "puzzlr:ready") {
          if (viewModel.game?.provider == GameType.PUZZLR &&
            viewModel.state.stateFlow.value is ComposableWrapperV2
          ) {
            // The pending load job is cancelled first so it cannot change the state after the next
            // line sets it.
            viewModel.cancelLoad()
            viewModel.updateState(ClickHandlerWrapper(14))
          }
        } else {
          // Link taps open the URL outside the game and still fall through to the analytics step
          // below.
          if (type == "article_tapped") {
            viewModel.forwardUrlEvent(event, "article_url")
          } else if (type == "external_url_tapped") {
            viewModel.forwardUrlEvent(event, "url")
          }

          val analyticsRepository = viewModel.analyticsRepository
          val game = viewModel.game
          // Without a loaded game there is no content info to attach, so the event is dropped
          // without a log.
          if (game != null) {
            val props = event.props
            // Only types in the mapper's table are tracked, and analytics receives the mapped name
            // rather than the raw web view type.
            val eventName = viewModel.gameEventMapper.eventNames[type]
            if (eventName == null) {
              Logger3.logger.warn("Unknown game event type: $type")
            } else {
              val contentInfo = viewModel.toAnalyticsGame(game)
              val navigationInfo = viewModel.analyticsContext()
              val tracker = analyticsRepository as AnalyticsTracker
              tracker.trackEvent(GameAnalyticsEvent(eventName, contentInfo, navigationInfo, props), null)
              // A started level also sends a difficulty event when either series field is a
              // non-empty string. For example, series_name "Hard" with no series_id still
              // qualifies. Values that are not strings count as absent.
              if (type == "level_started") {
                val seriesName = props["series_name"] as? String
                val seriesId = props["series_id"] as? String
                if (!seriesName.isNullOrEmpty() || !seriesId.isNullOrEmpty()) {
                  tracker.trackEvent(GameAnalyticsEvent("difficulty_level", contentInfo, navigationInfo, props), null)
                }
              }
              // Only a Boolean true qualifies; a string "true" or a missing key skips the archive
              // event.
              if (type == "level_completed" && props["is_archive"] == true) {
                tracker.trackEvent(GameAnalyticsEvent("archived_game", contentInfo, navigationInfo, props), null)
              }
              Logger3.logger.debug("Game event: $eventName")
            }
          }
        }
      }
      2 -> {
        val uiState = value as ScreenEventBase
        // The binding is dereferenced with !!, so states must not arrive after the view is
        // destroyed.
        val binding = fragment.binding!!
        // Each of these three state types shows exactly one view; any other state hides all three.
        binding.composeViewProgressBar.visibility =
          if (uiState is ComposableWrapperV2) View.VISIBLE else View.GONE
        fragment.binding!!.composeViewError.visibility =
          if (uiState is ErrorState) View.VISIBLE else View.GONE
        fragment.binding!!.eltaTix.visibility =
          if (uiState is GameLoadedState) View.VISIBLE else View.GONE
      }
      else -> {
        val event = value as NavigationEventBase
        when (event) {
          is NavigateBackAction -> {
            // Controllers of the back-stack type are popped through the instrumented helper, and
            // all others navigate up.
            val navController = PhasedDeploySchedule.findNavController(fragment)
            if (navController !is BackStackDestination) {
              navController.navigateUp()
            } else {
              NavigationController.popBackStack(navController)
            }
          }
          is LoadUrlEvent -> {
            fragment.binding!!.eltaTix.loadUrl(event.url)
          }
          is ShareGameEvent -> {
            val title = event.title
            // The format resource builds the text from the title and URL. The title is also the
            // subject and the chooser heading.
            val text = fragment.requireContext()
              .getString(R.string.article_detail_share_link_format, title, event.url)
            val intent = Intent("android.intent.action.SEND")
            intent.setType("text/plain")
            intent.putExtra("android.intent.extra.SUBJECT", title)
            intent.putExtra("android.intent.extra.TEXT", text)
            fragment.startActivity(Intent.createChooser(intent, title))
          }
          is OpenUrlEvent -> {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(event.url))
            // Launching a URL that no app can handle throws, so the error is logged and the tap
            // does nothing.
            try {
              fragment.startActivity(intent)
            } catch (e: Exception) {
              Logger3.logger.error(e)
            }
          }
        }
      }
    }
  }
}
