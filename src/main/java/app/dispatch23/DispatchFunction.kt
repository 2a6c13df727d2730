/*
 * Packs many unrelated one-argument callbacks into one Function1 class: [selector] picks a branch
 * of invoke, [target] holds the object that branch captured, and arg0 is the call's argument, cast
 * to whatever that branch expects. The branches cover a constant serializer factory, media
 * progress tracking, accessibility semantics, debug-screen event routing, UI state copies, drawing
 * a Drawable into a draw scope and text context-menu traversal. Each branch depends on the caller
 * pairing the right target and argument types with the selector, or a cast fails at call time.
 * Selector 27 wraps another DispatchFunction and forwards node data into it. Every selector
 * outside 0 to 28 goes to the CompletionListener branch.
 */
package app.dispatch23

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.v_2
import airship.debug.AirshipDebugUiState
import airship.debug.AirshipDebugViewModel
import app.articles.ArticleTeaser
import app.canvas.CanvasAdapters
import app.content.ContentModel
import app.contextmenu.ContextMenuScope
import app.dates.DateTexts
import app.embed.EmbeddedView
import app.feed.FeedLoaded
import graphics.DrawScope
import app.io.StreamSession
import app.labels.LabeledItem
import app.links.LinkSettings
import app.main.MainActivityViewModel
import app.main.SetDebugShortcutState
import app.media.ActiveMediaState
import app.media.IdleState
import app.media.MediaState
import app.media.PausedState
import app.media.PlayingState
import app.media.ProgressListener
import app.media.ProgressReporter
import app.mvi.BaseViewModel
import app.navigation.BackStackEntry
import app.navigation.HostController
import app.navstate.NavigatorState
import app.nodes.NodeLocals
import app.nodes.TraversableNode
import app.paywall4.PaywallType
import app.pip.PipController
import app.player.CompletionListener
import app.navigation2.PodcastDetailUiState
import app.navigation2.ShowListFilterSelected
import app.podcast.ShowListUiState
import app.routing.PaywallRoutes
import app.screen.ContentScreenState
import app.semantics.SemanticsMarkers
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.serial.Serializer
import settings.debug.DebugEvent
import app.settings.debug.NavigateBack
import settings.debug.NavigateToConfigDetails
import app.settings.debug.OpenAccountTypeDebug
import app.settings.debug.OpenAirshipDebug
import app.settings.debug.OpenAuth
import app.settings.debug.OpenElrifenDebug
import app.settings.debug.OpenSolviRenAllowance
import app.settings.debug.OpenInsiderOnboarding
import app.settings.debug.OpenMockGraphQlQueries
import app.settings.debug.OpenPaywall
import app.settings.debug.OpenPaywallEditor
import app.settings.debug.OpenVideoPlayerDebug
import settings.debug.SetDebugShortcutStateEvent
import settings.debug.ShowMessage
import app.shows.ShowsContent
import app.text.TextJoiner
import app.textmenu.TextContextMenuContentNode
import app.textmenu.TextContextMenuDataNode
import app.theme.HeaderColor
import app.toggleevents.ToggleChanged
import app.toggles.ToggleViewModel
import app.topic2.TopicFilter
import app.topic2.TopicState
import app.tracking.TrackedEvent
import app.tracking.TriggerSource
import app.traversal.TraversalMarker
import com.priraro.lamarr.R
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.settings.debug.DebugFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.uber.rxdogtag.p

/**
 * One function object for several small callbacks; [selector] picks the callback and
 * [target] is the value it captured.
 */
class DispatchFunction(val target: Any?, val selector: Int)
  : Function1<Any?, Any?> {

  /**
   * The result depends on the branch: Unit for branches run only for their effect, a new or
   * captured value for mapping branches, and true for selector 27.
   */
  override fun invoke(arg0: Any?): Any? = when (selector) {
    // Ignores arg0 and always returns the captured serializer, so registerSerializer can use it as
    // a factory that returns the same instance whatever key it is given; a null target gives null.
    0 -> target as Serializer?
    1 -> ContentScreenState(target as ContentModel)
    // Only marks the captured session as errored; arg0 is not used.
    2 -> {
      (target as StreamSession).errored = true
      Unit
    }
    3 -> EventTrackerImpl.i(target as EventTrackerImpl, arg0 as TrackedEvent)
    4 -> {
      val reporter = target as ProgressReporter
      // arg0 is a playback position in the same unit as reporter.duration.
      val position = arg0 as Long
      val duration = reporter.duration
      // A zero duration skips all work, which keeps the division below from producing NaN or
      // infinity.
      if (duration != 0L) {
        // The range 0..duration must not be empty, so a negative duration makes coerceIn throw.
        // Example: position 30000 with duration 60000 gives 0.5, and position 90000 is clamped to
        // 60000, giving 1.0.
        val fraction = position.coerceIn(0L..duration).toFloat() / duration
        // After clamping, the fraction is already in 0..1; this test also lets a NaN fall through
        // without touching the tracker.
        if (!(fraction > 1.0f) && !(fraction < 0.0f)) {
          val tracker = reporter.tracker as com.welredor.android.a_2
          var state: MediaState = tracker.l
          if (state is ActiveMediaState) {
            check(0.0f <= fraction && fraction <= 1.0f) {
              "Percentage must be within the range of 0 to 1, actual value: $fraction"
            }
            // Keeps the highest fraction seen so far, so seeking backwards never lowers the
            // recorded progress. Example: a stored 0.7 and a new 0.4 keep 0.7.
            val max = Math.max(state.percentage, fraction)
            val start = state.startPosition
            val length = state.totalDuration
            // A playing state is rebuilt through its constructor and a paused one through
            // copyWith, so the state keeps its kind and only the percentage can change.
            state = if (state is PlayingState) {
              PlayingState(start, length, max)
            } else {
              if (state !is PausedState) {
                throw NoWhenBranchMatchedException()
              }
              PausedState.copyWith(state, start, length, max, 17)
            }
          } else if (state != IdleState) {
            throw NoWhenBranchMatchedException()
          }
          // Written back even when nothing changed, as happens for the idle state.
          tracker.l = state
        }
      }
      Unit
    }
    5 -> {
      val tracker = target as com.welredor.android.a_2
      io.reactivex.internal.operators.maybe.b_2(tracker.f, 1)
    }
    6 -> {
      // The state must be a PlayingState, or the cast below fails.
      val state = target as MediaState
      val (first, second) = arg0 as Pair<*, *>
      val firstValue = (first as Number).toLong()
      val secondValue = (second as Number).toLong()
      (firstValue + 1L + (state as PlayingState).startPosition) to secondValue
    }
    7 -> {
      val listener = target as ProgressListener
      val (first, second) = arg0 as Pair<*, *>
      val firstValue = (first as Number).toLong()
      // The listener gets the product of the pair's two values and then the first value. Example:
      // the pair (3, 40) calls the listener with (120, 3).
      listener.invoke((second as Number).toLong() * firstValue, firstValue)
      Unit
    }
    8 -> TriggersProviderImpl.B(target as TriggerSource, arg0 as SdkConfiguration)
    9 -> {
      val item = target as LabeledItem
      val receiver = arg0 as SemanticsReceiver
      // Sets the item's label as the accessibility description.
      SemanticsSetters.setDescription(receiver, item.label)
      Unit
    }
    10 -> {
      val teaser = target as ArticleTeaser
      val receiver = arg0 as SemanticsReceiver
      // The description joins the headline and the formatted publish date with a line break, and
      // the heading marker lets accessibility services treat the teaser as a heading.
      SemanticsSetters.setDescription(receiver, teaser.headline + " \n " + DateTexts.format(teaser.published))
      SemanticsMarkers.markHeading(receiver)
      Unit
    }
    11 -> {
      // A null controller makes the safe call below do nothing.
      val pip = target as PipController?
      val view = arg0 as View?
      pip?.attachPipSourceView(view)
      Unit
    }
    12 -> {
      val settings = target as LinkSettings
      val id = arg0 as String
      // Treats an empty prefix as absent, so no join is done.
      val prefix = settings.prefix.takeIf { it.length > 0 }
      val link = if (prefix != null) TextJoiner.join(prefix, id) else null
      // Never returns null: without a prefix the result is an empty string, otherwise the prefix
      // joined with the id.
      link ?: ""
    }
    // Disposes the captured disposable; arg0 is ignored.
    13 -> {
      (target as io.reactivex.disposables.b_2).dispose()
      Unit
    }
    14 -> {
      val viewModel: BaseViewModel = target as ToggleViewModel
      // arg0 must be a Boolean, which is wrapped in ToggleChanged and sent to the view model.
      viewModel.dispatch(ToggleChanged(arg0 as Boolean))
      Unit
    }
    15 -> {
      val fragment = target as DebugFragment
      val event = arg0 as DebugEvent
      // The fixed events are compared by equality, and each one navigates to its own destination
      // with no arguments or options.
      if (event == OpenAccountTypeDebug) {
        p.p(fragment).navigate(R.id.action_debug_to_accountTypeDebugFragment, null, null)
      } else if (event == OpenAirshipDebug) {
        p.p(fragment).navigate(R.id.action_debug_to_airshipDebugFragment, null, null)
      } else if (event == OpenElrifenDebug) {
        p.p(fragment).navigate(R.id.action_debug_to_elrifenDebugFragment, null, null)
      } else if (event == OpenPaywall) {
        p.p(fragment).navigate(R.id.action_debug_to_paywallFragment, null, null)
      } else if (event == OpenPaywallEditor) {
        p.p(fragment).navigate(R.id.action_about_to_paywallEditorFragment, null, null)
      } else if (event == OpenAuth) {
        p.p(fragment).navigate(R.id.action_debug_to_authFragment, null, null)
      } else if (event == OpenVideoPlayerDebug) {
        p.p(fragment).navigate(R.id.navigationVideoPlayerDebug, null, null)
      } else if (event == OpenSolviRenAllowance) {
        p.p(fragment).navigate(R.id.action_debug_to_solviRenAllowanceFragment, null, null)
      } else if (event == OpenInsiderOnboarding) {
        p.p(fragment).navigate(R.id.insider_onboarding_graph, null, null)
      } else if (event == OpenMockGraphQlQueries) {
        p.p(fragment).navigate(R.id.action_debug_to_mockGraphQlQueriesDebugFragment, null, null)
      } else if (event is ShowMessage) {
        // requireContext throws if the fragment is not attached when the event arrives.
        Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_SHORT).show()
      } else if (event == NavigateBack) {
        val navigator = p.p(fragment)
        // A HostController is popped through NavigationController.popBackStack; anything else is
        // popped directly.
        if (navigator !is HostController) {
          navigator.popBackStack()
        } else {
          NavigationController.popBackStack(navigator)
        }
      } else if (event is NavigateToConfigDetails) {
        val navigator = p.p(fragment)
        // The destination reads the key from the "config_key" argument.
        val bundle = Bundle().apply { putString("config_key", event.configKey) }
        navigator.navigate(R.id.action_debug_to_calveRaDebugFragment, bundle, null)
      } else {
        // SetDebugShortcutStateEvent is the last known event type; anything else throws, and the
        // shortcut state goes to the activity's view model.
        if (event !is SetDebugShortcutStateEvent) {
          throw NoWhenBranchMatchedException()
        }
        (fragment.viewModelDelegate.value as MainActivityViewModel).dispatch(SetDebugShortcutState(event.state))
      }
      Unit
    }
    16 -> v_2(6, target as NavigatorState, arg0 as BackStackEntry)
    17 -> {
      val drawable = target as Drawable
      val scope = arg0 as DrawScope
      // The drawable needs bounds before draw, so it is sized to the whole draw scope first.
      val canvas = scope.drawContext().canvas()
      // The size packs the width bits in the high half and the height bits in the low half.
      drawable.setBounds(
          0,
          0,
          Float.fromBits((scope.size() shr 32).toInt()).toInt(),
          Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt())
      // Float sizes are truncated by toInt, so a width of 120.9 gives bounds 120 pixels wide.
      drawable.draw(CanvasAdapters.nativeCanvas(canvas))
      Unit
    }
    // Returns the captured feed, which may be null, whatever arg0 is.
    18 -> target as FeedLoaded?
    19 -> {
      val color = target as HeaderColor
      // Builds a new PodcastDetailUiState from arg0 through copyWith, passing in the captured
      // header color.
      PodcastDetailUiState.copyWith(arg0 as PodcastDetailUiState, null, null, false, color, false, 0, null, 1007)
    }
    20 -> {
      val fragment = target as PodcastsFragment
      val paywallType = arg0 as PaywallType
      PaywallRoutes.open(p.p(fragment), paywallType, false)
      Unit
    }
    21 -> {
      val filter = target as ShowListFilterSelected
      // Builds a new ShowListUiState from arg0 through copyWith, passing in the selected filter's
      // id.
      ShowListUiState.copyWith(arg0 as ShowListUiState, null, null, false, false, null, false, null, filter.filterId, 255)
    }
    22 -> {
      val content = target as ShowsContent
      // Builds a new ShowListUiState from arg0 through copyWith, passing in the captured shows
      // content.
      ShowListUiState.copyWith(arg0 as ShowListUiState, null, content, false, false, null, false, null, null, 509)
    }
    23 -> {
      val viewModel = target as AirshipDebugViewModel
      (arg0 as AirshipDebugUiState).copy(details = viewModel.details)
    }
    24 -> {
      val view = (target as EmbeddedView).view
      (view.parent as? ViewGroup)?.removeView(view)
      view
    }
    25 -> {
      val node = target as TextContextMenuContentNode
      val scope = arg0 as ContextMenuScope
      // Runs the node's build callback with the scope and the LocalContext value read at this
      // node.
      node.onBuild.invoke(scope, NodeLocals.currentValueOf(node, LocalContext))
      Unit
    }
    26 -> {
      val scope = target as ContextMenuScope
      @Suppress("UNCHECKED_CAST")
      (arg0 as Function1<Any?, Any?>).invoke(scope)
      Unit
    }
    27 -> {
      val next = target as DispatchFunction
      val node = arg0 as TraversableNode
      // Only text context-menu data nodes may carry this traversal key; any other node throws.
      if (node !is TextContextMenuDataNode) {
        throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
      }
      next.invoke(node.data)
      // Always returns true after forwarding the node's data to the wrapped function.
      true
    }
    28 -> {
      val filter = target as TopicFilter
      (arg0 as TopicState).copy(selectedFilter = filter, filterPickerVisible = false, pendingFilter = null)
    }

    else -> {
      (target as CompletionListener).onCompleted()
      // Every selector not matched above ends here after onCompleted, so a stray selector fails at
      // the CompletionListener cast unless its target happens to be a listener.
      Unit
    }
  }

  /** Forwards the data of each visited text context menu data node to [next]. */
  constructor(next: DispatchFunction, marker: TraversalMarker) : this(next, 27)
}
