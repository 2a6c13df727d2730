/*
 * Packs many unrelated single-argument callbacks into one Function1 class. Each instance keeps a
 * captured target and a kind code, and invoke casts the target and the argument to the types that
 * kind expects before running that branch. The branches cover consent conversion, job
 * cancellation, lazy view creation, UI-state copies, navigation, analytics tracking, Rx stream
 * mapping, lazy-list drag handling, list-state construction and HTTP client setup. A target or
 * argument of the wrong type for the chosen kind fails with ClassCastException at the cast.
 * Branches that only act return Unit, and the others return a new state, view, stream or builder.
 */
package app.callbacks5

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.internal.composableLambdaInstance
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.sourcepoint.cmplibrary.model.exposed.CCPAConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GlobalCmpConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsentsKt
import com.sourcepoint.cmplibrary.model.exposed.UsNatConsent
import app.analytics.Analytics
import analytics4.AnalyticsTracker
import app.bookmark.BookmarksUiState
import app.content.ContentItem
import app.dispatch7.SwitchDispatcher
import app.dispatch9.DispatchFunction1
import app.dispatch9.UserStreamProvider
import app.events.TrackedEvent
import app.feed.ui.ItemContent
import app.feed.ui.ItemContentType
import app.feed.ui.NoContentType
import app.mapping.EventMapper
import app.maybe.Absent
import app.maybe.Maybe
import app.maybe.Present
import app.media.MediaContent
import app.media.PlayerState
import app.metrics.MetricTracker
import app.metrics.RequestSizeInterceptor
import app.overlay.PlayerOverlay
import playback.PlaybackSpeed
import app.player.ui.PlayerEventListener
import app.player.ui.PlayerSpeedItem
import app.player.ui.PlayerUiState
import app.playerui.YoutubePlayerHolder
import app.screens.Screen
import app.screens.ScreenEntry
import app.selection.Selection
import app.settings.display.SettingDisplayAction
import app.settings.display.SettingDisplayState
import app.settings.display.SettingDisplayViewModel
import app.tracking.PlaybackTracker
import app.ui.foryou.ForYouAction
import app.ui.foryou.ForYouContentLoaded
import app.ui.foryou.ForYouUiState
import app.coroutines.worker.k0_2
import app.feed.ui.h0_2
import app.feed.ui.l0
import app.feed.ui.m0_2
import androidx.compose.foundation.lazy.LazyListState
import app.feed.ui.x_2
import ki1.j1
import ki1.q0_2
import ki1.x1
import ki1.z1_2
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import oj1.v_2
import java.util.concurrent.Callable

/** One [Function1] standing in for several small callbacks; [kind] selects which one runs. */
class MultiLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        // Resets the captured counter to zero and ignores the argument.
        0 -> {
            (target as Ref.IntRef).element = 0
            Unit
        }
        // Kinds 1 to 4 each pass a captured consent object of a different type, together with the
        // argument, to a conversion function and return its result.
        1 -> SPConsentsKt.a(target as CCPAConsent, p as v_2)
        2 -> SPConsentsKt.b(target as GDPRConsent, p as v_2)
        3 -> SPConsentsKt.d(target as UsNatConsent, p as v_2)
        4 -> SPConsentsKt.c(target as GlobalCmpConsent, p as v_2)
        5 -> {
            (target as DispatchFunction1).invoke(p as gd1.f_2)
            Unit
        }
        6 -> {
            (target as j1).f0()
            Unit
        }
        7 -> {
            val job = target as z1_2
            val cause = p as Throwable?
            val logger = k0_2.a
            // A non-null cause cancels the captured job with a wrapped "Engine failed" error that
            // carries the cause; a null cause takes the other path, which calls f0 on the job
            // instead of cancelling it with a cause.
            if (cause != null) {
                logger.i("Cancelling request because engine Job failed with error: $cause")
                job.cancel(ki1.d0_2.a("Engine failed", cause))
            } else {
                logger.i("Cancelling request because engine Job completed")
                job.f0()
            }
            Unit
        }
        8 -> {
            (target as q0_2).dispose()
            Unit
        }
        9 -> {
            (target as x1).cancel(null)
            Unit
        }
        10 -> {
            val holder = target as YoutubePlayerHolder
            val context = p as Context
            // The player view is created lazily, once per holder.
            if (holder.container == null) {
                holder.container = FrameLayout(context)
                jl1.d_2.a.a("new player view created")
                holder.prepareYoutubePlayer()
            }
            // Later calls return the same container, so the context argument is used only on the
            // first call.
            holder.container!!
        }
        11 -> {
            val item = target as PlayerSpeedItem
            val semantics = p as wn.e0_2
            wn.b0_2.r(semantics, item.description)
            Unit
        }
        12 -> {
            val overlay = target as PlayerOverlay
            val state = p as PlayerUiState
            // Returns a copy of the incoming UI state with the overlay set to the captured one.
            state.copy(overlay = overlay)
        }
        13 -> {
            val fragment = target as DisplaySettingFragment
            val option = p as Int
            (fragment.viewModelLazy.value as SettingDisplayViewModel).dispatch(SettingDisplayAction(option))
            Unit
        }
        14 -> {
            val viewModel = target as SettingDisplayViewModel
            val state = p as SettingDisplayState
            // Reloads the display option from the view model's stored preferences and disregards
            // the option already in the state.
            state.copy(displayOption = viewModel.preferences.displayOption())
        }
        15 -> {
            val callable = target as Callable<*>
            // Returns the callable's result; any exception from call() propagates to the caller of
            // invoke.
            callable.call()
        }
        16 -> {
            (target as gv.y).g_2 = p as xv.a_2
            Unit
        }
        17 -> (target as gv.d0_2).i(p as gv.g)
        18 -> {
            val navController = target as ou.h0_2
            val screen = p as Screen
            // Navigates using the screen's name as the route, with no extra options.
            NavigationController.`navigate$default`(navController, screen.name, null, null, 6, null)
            Unit
        }
        19 -> {
            val entry = target as ScreenEntry
            val scope = p as m0_2
            // The list holds only the captured entry, so the count passed to t is 1, and both the
            // content type and the content lambda are built over that same list.
            val list = listOf(entry)
            val noContentType = NoContentType.INSTANCE
            val size = list.size
            val contentType = ItemContentType(list, 2, noContentType)
            val content = composableLambdaInstance(-632812321, true, ItemContent(list))
            (scope as x_2).t(size, null, contentType, content)
            Unit
        }
        20 -> {
            val tracker = target as PlaybackTracker
            val analytics = tracker.analytics as Analytics
            val state = p as PlayerState
            // A null session makes both lookups null, so nothing is tracked.
            val session = state.session
            val current = session?.current
            val previous = session?.previous
            // Prefer the current media; fall back to the previous one.
            if (current is MediaContent) {
                val builder = EventMapper.fromMedia(current.media)
                // Nothing is tracked when the tracker has no content item, or when neither the
                // current nor the previous entry is MediaContent.
                val content = tracker.content as ContentItem?
                if (content != null) {
                    (analytics as AnalyticsTracker).track(TrackedEvent(builder.build(content)))
                }
            } else if (previous is MediaContent) {
                val builder = EventMapper.fromMedia(previous.media)
                val content = tracker.content as ContentItem?
                if (content != null) {
                    (analytics as AnalyticsTracker).track(TrackedEvent(builder.build(content)))
                }
            }
            Unit
        }
        21 -> {
            val provider = target as UserStreamProvider
            val maybeUserId = p as Maybe<*>
            // An absent user id yields an empty stream. A present one maps the provider's stream
            // through a mapper built from that id, and distinctUntilChanged drops consecutive
            // equal results.
            when (maybeUserId) {
                is Absent -> io.reactivex.m.empty<Any?>()
                is Present -> {
                    val userId = maybeUserId.value as String
                    val stream = provider.stream
                    val mapper = DispatchFunction1(userId, 0)
                    stream.map(SwitchDispatcher(mapper, 25)).distinctUntilChanged()
                }
            }
        }
        22 -> {
            val state = target as hl.d0_2
            state.r1(p as Int, state.e)
        }
        23 -> {
            // Consumes a drag delta on the lazy list state and returns the part it used.
            val state = target as LazyListState
            val prefetchScope = state.r
            val prefetchStrategy: l0 = state.a_3
            val prefetchEnabled = state.k
            // The delta is negated on entry and again on return, so the caller sees consumption in
            // its own sign.
            var delta = -(p as Float)
            // The delta is dropped to zero when it is negative and d() is false, or positive and
            // c() is false, so nothing is consumed.
            if (delta < 0f && !state.d() || delta > 0f && !state.c()) {
                delta = 0f
            } else {
                if (!(Math.abs(state.h) <= 0.5f)) {
                    fl.a_2.c("entered drag with non-zero pending scroll")
                }
                state.d = true
                // Sub-pixel deltas accumulate in h, and a scroll pass is tried only once more than
                // half a pixel is pending. For example, 0.3 followed by 0.4 gives 0.7, which
                // rounds to 1.
                state.h += delta
                if (Math.abs(state.h) > 0.5f) {
                    val pending = state.h
                    val intDelta = Math.round(pending)
                    var applied: h0_2? = null
                    // The scroll counts as applied only if the current measure result accepts the
                    // rounded delta and, when an approach result exists, that result accepts it
                    // too; otherwise applied stays null.
                    val scrolled = (state.f.value as h0_2).d(intDelta, !state.b)
                    if (scrolled != null) {
                        val approach = state.c
                        if (approach != null) {
                            val approachScrolled = approach.d(intDelta, true)
                            if (approachScrolled != null) {
                                state.c = approachScrolled
                                applied = scrolled
                            }
                        } else {
                            applied = scrolled
                        }
                    }
                    if (applied != null) {
                        state.g(applied, state.b, true)
                        jl.u.n(state.w)
                        // Pending minus the remaining h is the amount this pass used, and that
                        // amount is reported to prefetch together with the new result.
                        val consumed = pending - state.h
                        if (prefetchEnabled) {
                            prefetchStrategy.e(prefetchScope, consumed, applied)
                        }
                    } else {
                        // When the scroll is not applied, a remeasure is requested instead, and
                        // prefetch receives the current layout info.
                        val remeasurement = state.l
                        if (remeasurement != null) {
                            (remeasurement as rn.h0_2).h()
                        }
                        val consumed = pending - state.h
                        val layoutInfo = state.j()
                        if (prefetchEnabled) {
                            prefetchStrategy.e(prefetchScope, consumed, layoutInfo)
                        }
                    }
                }
                // Any remainder still pending is taken out of the returned delta and cleared. For
                // example, a delta of 10 with 3 still pending reports 7 as consumed.
                if (!(Math.abs(state.h) <= 0.5f)) {
                    delta -= state.h
                    state.h = 0f
                }
            }
            -delta
        }
        24 -> {
            val prefetchStrategy = target as l0
            val list = p as List<*>
            // The first two entries of the saved list must be numbers and become the two int
            // constructor arguments; a shorter list throws IndexOutOfBoundsException.
            LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt(), prefetchStrategy)
        }
        25 -> {
            val error = target as Exception
            val state = p as BookmarksUiState
            // Shows the captured error's message and clears errorAction; a null message appears as
            // the text null.
            state.copy(errorMessage = "Failed to refresh: ${error.message}", errorAction = null)
        }
        26 -> {
            val action = target as ForYouAction
            val state = p as ForYouUiState
            // Requires the captured action to be ForYouContentLoaded; any other action type throws
            // ClassCastException here.
            state.copy(content = (action as ForYouContentLoaded).content)
        }
        27 -> {
            val listener = target as PlayerEventListener
            val speed = p as PlaybackSpeed
            listener.onSpeedSelected(speed)
            Unit
        }
        28 -> {
            (target as Ref.ObjectRef<Any?>).element = (p as Selection).value
            Unit
        }
        else -> {
            val tracker = target as MetricTracker?
            val builder = p as OkHttpClient.Builder
            // A null tracker returns the builder unchanged; otherwise an interceptor using the
            // tracker is added and the same builder is returned.
            tracker?.let { builder.addInterceptor(RequestSizeInterceptor(it)) } ?: builder
        }
    }
}
