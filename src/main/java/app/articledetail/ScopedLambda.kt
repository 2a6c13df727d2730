/*
 * Implements several one-argument callbacks, each capturing a target, an argument and a Boolean
 * flag. The branch number chosen at construction decides how invoke casts these captures and what
 * it does. Some branches build new immutable states: webview article data, a topic follow map or
 * podcast feed state. Others drive a player view model, report an error or pass composable lambdas
 * and observers to helpers. Branch 1 creates a branch 2 instance of this class to compute its
 * follow update.
 */
package app.articledetail

import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import analytics.VideoPlayerController
import app.buildqueue.BuildQueueComposables
import app.buildqueue.QueueEventSink
import app.buildqueue.SectionContent
import app.buildqueue.SectionRenderer
import app.callbacks5.ErrorHandler
import app.podcasts.feed.BaseEvent2
import app.error.DisplayError
import app.events.FeedSectionsStateReducer
import app.insider4.SharedPrefsStore
import app.player2.PlayerViewModel
import app.player2.StateActionLambda
import app.player2.VideoPlayerUiState
import app.podcasts.feed.EmptyFeed
import app.podcasts.feed.FeedLoaded
import app.podcasts.feed.GenericFeedError
import app.podcasts.feed.PodcastsFeedUiState
import app.preference.compose.CollectionContentInvoker
import app.webview4.WebViewUriParameters
import app.lambdas2.mf_2
import app.lambdas2.pf_2

/**
 * Merged lambdas capturing one target, one argument and one flag; [iTypeNum] selects the body.
 */
class ScopedLambda private constructor(
    val iTypeNum: Int,
    val target: Any?,
    val argument: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * The three public four-argument constructors differ only in parameter order and forward to
     * the private one; the String and mf_2 constructor always selects branch 7.
     */
    constructor(target: Any?, argument: Any?, flag: Boolean, iTypeNum: Int) : this(iTypeNum, target, argument, flag)

    constructor(target: Any?, flag: Boolean, argument: Any?, iTypeNum: Int) : this(iTypeNum, target, argument, flag)

    constructor(flag: Boolean, target: Any?, argument: Any?, iTypeNum: Int) : this(iTypeNum, target, argument, flag)

    constructor(flag: Boolean, argument: String, target: mf_2) : this(7, target, argument, flag)

    override fun invoke(value: Any?): Any? = when (iTypeNum) {
        0 -> {
            val d1 = target as ArticleDetailItemViewModel
            val c1 = flag
            val b1 = argument as String
            value as UiState
            // The incoming state is not read. A missing error handler gives session id 0 and a
            // missing article detail gives an empty fallback id. The render URL is built from
            // argument wrapped in WebViewUriParameters, and flag passes through unchanged.
            val sessionId = d1.articleErrorHandler?.sessionId ?: 0L
            val articleId = d1.symeZaData.articleId
            val fallbackArticleId = d1.articleDetail?.articleCoreData?.id ?: ""
            val renderUrl = d1.newsletterRepository.uriBuilder.buildUri(WebViewUriParameters(b1))
            WebviewArticleDataLoaded(sessionId, articleId, fallbackArticleId, c1, renderUrl, d1.hasArticleSummary())
        }
        1 -> {
            val d1 = target as ArticleTopicFollowViewModel
            val b1 = argument as String
            val c1 = flag
            val state = value as ArticleTopicFollowState
            // Queues two state updates in this order: first a branch 2 instance that records flag
            // for topic argument, then a TopicStateLambda.
            d1.setState(ScopedLambda(state, b1, c1, 2))
            d1.setState(TopicStateLambda(state, b1, 2))
            Unit
        }
        2 -> {
            val previous = target as ArticleTopicFollowState
            val b1 = argument as String
            val c1 = flag
            val state = value as ArticleTopicFollowState
            // The map is copied from the captured previous state, not from the state passed in,
            // and then argument's entry is set to flag. For example, previous {a=true} with
            // argument b and flag false returns the passed state with isFollowing {a=true,
            // b=false}.
            val following = previous.isFollowing.toMutableMap()
            following[b1] = c1
            state.copy(isFollowing = following)
        }
        3 -> {
            val c1 = flag
            val d1 = target as PlayerViewModel
            val b1 = argument as String
            val state = value as VideoPlayerUiState
            val o2 = state.tooltipVisible
            val u1 = state.disableTimerToHideControls
            // scheduleHide runs only while the tooltip is visible, flag is false and the hide
            // timer is not disabled.
            if (o2 && !c1 && !u1) {
                d1.scheduleHide()
            }
            // When the hide timer is disabled, the state is updated and
            // key_has_seen_audio_info_tooltip is written as true. This needs the preference store
            // to be a SharedPrefsStore, or the cast throws.
            if (u1) {
                d1.setState(StateActionLambda(5))
                (d1.videoPlayerUseCases.preferences.store as SharedPrefsStore).prefs.putBoolean("key_has_seen_audio_info_tooltip", true)
            }
            // flag is applied through FeedSectionsStateReducer whichever of the conditions above
            // held.
            d1.setState(FeedSectionsStateReducer(c1, 18))
            if (c1) {
                // The cast throws if playerController is not a VideoPlayerController.
                val controller = d1.playerController as VideoPlayerController
                val tracker = controller.analytics
                // The info click is tracked only once.
                if (!tracker.videoInfoClickTracked) {
                    tracker.trackEvent("video_info_click", b1)
                    tracker.videoInfoClickTracked = true
                }
            }
            Unit
        }
        4 -> {
            val d1 = target as ErrorHandler
            val c1 = flag
            val b1 = argument as () -> Unit
            // The !! throws NullPointerException on a null throwable before reportError runs; flag
            // and the callback argument are passed through unchanged.
            val error = value as Throwable?
            d1.reportError(c1, b1, error!!)
            Unit
        }
        5 -> {
            val d1 = target as List<*>
            val b1 = argument as QueueEventSink
            val c1 = flag
            val scope = value as hl.m0_2
            // The weekly audio queue text lambda is always added. The content lambda, and one
            // SectionRenderer per item with its zero-based index, are added only for a non-empty
            // list. Every item must be a SectionContent or the cast throws.
            hl.m0_2.a(scope, null, BuildQueueComposables.weeklyAudioQueueTextLambda, 3)
            if (!d1.isEmpty()) {
                hl.m0_2.a(scope, null, composableLambdaInstance(-245096657, true, CollectionContentInvoker(b1, c1)), 3)
                d1.forEachIndexed { index, item ->
                    val sectionContent = item as SectionContent
                    hl.m0_2.a(scope, null, composableLambdaInstance(-1920946578, true, SectionRenderer(sectionContent, index, c1, b1)), 3)
                }
            }
            Unit
        }
        6 -> {
            val c1 = flag
            val d1 = target as kl.i0_2
            val b1 = argument as ki1.b0_2
            val scope = value as wn.e0_2
            if (c1) {
                // flag picks which pair of keys is set: true sets y and A with kl.r_2 variants 0
                // and 1, and false sets z and B with variants 2 and 3.
                scope.set(wn.o_2.y, wn.a_2(null, kl.r_2(d1, b1, 0)))
                scope.set(wn.o_2.A, wn.a_2(null, kl.r_2(d1, b1, 1)))
            } else {
                scope.set(wn.o_2.z, wn.a_2(null, kl.r_2(d1, b1, 2)))
                scope.set(wn.o_2.B, wn.a_2(null, kl.r_2(d1, b1, 3)))
            }
            Unit
        }
        7 -> {
            val c1 = flag
            val b1 = argument as String
            val d1 = target as mf_2
            val scope = value as wn.e0_2
            if (c1) {
                wn.b0_2.m(scope, 0)
            }
            scope.set(wn.o_2.v, wn.a_2(null, pf_2(d1, 0)))
            wn.b0_2.n(scope, b1)
            Unit
        }
        8 -> {
            val c1 = flag
            val d1 = target as Function1<Any?, Any?>?
            val b1 = argument as oo.d_2
            val coordinates = value as pn.y
            // Nothing is reported when flag is false or target is null. For example, a packed
            // value of 0x00000140000000F0 shifts down to 320, which toDp_u2uoSUM then converts.
            if (c1 && d1 != null) {
                // The upper 32 bits of the packed size hold the width.
                val width = b1.toDp_u2uoSUM((coordinates.i() shr 32).toInt())
                d1.invoke(oo.h_2(width))
            }
            Unit
        }
        9 -> {
            val d1 = target as ou.m
            val c1 = flag
            val b1 = argument as List<*>
            value as DisposableEffectScope
            // The observer is registered on d1.h.k, and the value y4_2 builds from the same target
            // and observer is what the DisposableEffect returns.
            val observer = qu.k_2(c1, b1, d1)
            (d1.h.k as androidx.lifecycle.e0_2).a(observer)
            y4_2(21, d1, observer)
        }
        else -> {
            val d1 = target as ei1.b_2
            val c1 = flag
            val b1 = argument as DisplayError
            val state = value as PodcastsFeedUiState
            // A non-empty target wins even when flag is true. An empty one gives EmptyFeed when
            // flag is true, otherwise a GenericFeedError with argument's formatted code.
            // isRefreshing is always cleared.
            val sectionsState: BaseEvent2 = when {
                !d1.isEmpty() -> FeedLoaded(d1)
                c1 -> EmptyFeed
                else -> GenericFeedError(b1.formatCode())
            }
            state.copy(sectionsState = sectionsState, isRefreshing = false)
        }
    }
}
