/*
 * Acts as one function object whose constructor-chosen branch picks one of thirty bodies (0
 * through 28 plus the fallback). Each body reads the three captures with its own casts and takes
 * the call argument p2 as its input. Most bodies call vy.b0_2.a with a class from the first
 * capture, a fixed state class, an argument built from a fragment in the second capture, a key
 * string, and the factory passed as p2. The other bodies handle window registration, draining a
 * queue on failure, scroll-effect filtering, launching a background task, selector and numeric
 * predicates, query evaluation, and two drawing routines. All fields are immutable, so an instance
 * always runs the same body and keeps no state between calls.
 */
package explore

import android.app.Activity
import androidx.compose.ui.platform.AndroidComposeView
import app.articledetail.ArticleDetailItemFragment
import app.articledetail.ArticleTopicFollowState
import app.bridge.MultiplexFunction
import app.buildqueue.BuildQueueState
import callbacks.CompletionCallback
import project.serialization.PredicateEvaluator
import project.serialization.QueryContext
import project.serialization.QueryStep
import app.coroutines9.ConditionalLambda
import app.crashreport2.BackgroundTask
import app.editions3.WeeklyEditionsState
import app.embedded.PlayerContext
import event.pip.EventUiState
import app.insider.calendar.InsiderExtensionsUiState
import player.PlayerState
import playerui.PlayerUiState
import app.ui.preferences.SwitchLambda
import selection.ValueSelector
import tasks.TaskRunner
import videoplayer.VideoPlayerFragment
import app.video.VideoPlayerUiState
import kotlin.reflect.KClass
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.priraro.liskov.feature.queue.BuildQueueFragment
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.priraro.liskov.feature.player.PlayerCompactFragment
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.main.MainFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.priraro.liskov.feature.explore.ExploreFragment
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment

/**
 * Several single-argument lambdas folded into one class; [branch] selects which body runs
 * and the three captures hold that body's captured values.
 */
class DispatchLambda(

    private val branch: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?)
    : (Any?) -> Any? {

    /**
     * Captures are cast only when the branch runs, so an instance built with a branch number and
     * mismatched captures constructs fine and throws ClassCastException on its first call. The
     * result is the branch's last expression: the vy.b0_2.a or cm.k0_2 result, a Boolean for
     * branches 12, 22 and 23, the query result for branch 24, or Unit for branches 9, 21, 26 and
     * 27.
     */
    override fun invoke(p2: Any?): Any? {
        return when (branch) {
        0 -> {
            // p2 must be a vy.f0_2; null or another type throws before any capture is read.
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            // Branches 0, 3, 4, 8, 10, 11, 13, 16, 18, 19, 20, 25, 28 and the fallback share this
            // shape and differ only in the state class and the fragment type cast from the second
            // capture. The key comes from invoking the AggregateMetrics capture and casting the
            // result to String, so a null or non-String result throws.
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as ExploreFragment).k0(), vy.k_2.a(secondCapture as ExploreFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
            viewModelFactory,
                16
            )
        }

        1 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            // Unlike branch 0, the argument is built by vy.i_2, which also receives the fragment
            // as its third value. The key is the Java class name of the third capture, so a nested
            // class Outer.Inner in package p yields "p.Outer$Inner", not the dotted source name.
            // Branches 2, 5, 14, 15 and 17 follow this same shape.
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                TextLambdaTarget::class.java,
                vy.i_2((secondCapture as ExploreFragment).k0(), vy.k_2.a(secondCapture as ExploreFragment), (secondCapture as ExploreFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        2 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                VideoPlayerUiState::class.java,
                vy.i_2((secondCapture as VideoPlayerFragment).k0(), vy.k_2.a(secondCapture as VideoPlayerFragment), (secondCapture as VideoPlayerFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        3 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as VideoHomeFragment).k0(), vy.k_2.a(secondCapture as VideoHomeFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        4 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as ArticleDetailFragment).k0(), vy.k_2.a(secondCapture as ArticleDetailFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        5 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                ArticleTopicFollowState::class.java,
                vy.i_2((secondCapture as ArticleDetailItemFragment).k0(), vy.k_2.a(secondCapture as ArticleDetailItemFragment), (secondCapture as ArticleDetailItemFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        6 -> {
            val windowLifecycleObserver = this.firstCapture as fk.a0_2
            val lifecycleOwner = this.secondCapture as androidx.lifecycle.c0_2
            val window = this.thirdCapture as gk.c_2

            // The call on the observer completes before cm.k0_2 receives the window, and the value
            // of cm.k0_2 becomes invoke's result.
            windowLifecycleObserver.a(lifecycleOwner, window)

            cm.k0_2(window, 4)

        }

        7 -> {
            val windowLifecycleObserver = this.firstCapture as fk.a0_2
            val lifecycleOwner = this.secondCapture as androidx.lifecycle.c0_2
            val window = this.thirdCapture as gk.i_2

            // Identical to branch 6, except the window capture is a gk.i_2 and cm.k0_2 receives 5
            // instead of 4.
            windowLifecycleObserver.a(lifecycleOwner, window)

            cm.k0_2(window, 5)

        }

        8 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as VideoPlayerDebugFragment).k0(), vy.k_2.a(secondCapture as VideoPlayerDebugFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        9 -> {
            // The failure in p2 reaches the ConditionalLambda first and is then passed to the
            // upstream queue through r before any element is drained, so the loop below runs only
            // after r has run.
            val component2: Throwable = p2 as Throwable
            (firstCapture as ConditionalLambda).invoke(component2)
            val upstreamQueue: mi1.n_2 = (secondCapture as com.google.firebase.messaging.r_2).c_3 as mi1.n_2
            upstreamQueue.r(component2)
            // Hand every element still queued to the undelivered-element handler.
            while (true) {
                // The loop ends at the first poll for which mi1.q_2.b returns null. Each non-null
                // element is passed, together with the same failure, to the two-argument function
                // in the third capture.
                val subscriber: Any = mi1.q_2.b(upstreamQueue.o()) ?: break
                (thirdCapture as (Any?, Any?) -> Any?)(subscriber, component2)
            }
            // Returns Unit whether or not any element was drained.
            Unit

        }

        10 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as PlayerCompactFragment).k0(), vy.k_2.a(secondCapture as PlayerCompactFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        11 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as BookmarkFragment).k0(), vy.k_2.a(secondCapture as BookmarkFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        12 -> {
            val scrollEffect = p2 as il1.b0_2
            // For example, a value of (3L shl 32) or 7L gives x = 3f and y = 7f. Because the low
            // half goes through toInt, a low word of all ones gives y = -1f rather than
            // 4294967295f.
            val scrollOffset: Long = scrollEffect.b()
            // Packed offset: x in the high 32 bits, y in the low 32 bits.
            val offsetPx: xm.f_2 = xm.g.Rect_tz77jQw(
                xm.e_2.Offset(
                (scrollOffset shr 32).toInt().toFloat(),
                    ((scrollOffset and 4294967295L)).toInt().toFloat()
                ),
                oo.t.toSize_ozmzZPI(scrollEffect.c())
            )
            // The three checks are joined by &&, so evaluation stops at the first false. The
            // predicate in the third capture runs only when the function in scrollState.h accepts
            // the second-capture rectangle and the computed one, and scrollState.q contains
            // scrollEffect.a.l.
            val scrollState = firstCapture as il1.w
            ((scrollState.h as (Any?, Any?) -> Any?)(secondCapture as xm.f_2, offsetPx) as Boolean) &&
                scrollState.q.contains(scrollEffect.a.l) &&
                ((thirdCapture as (Any?) -> Any?)(scrollEffect) as Boolean)

        }

        13 -> {
            val stateFactory = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as BuildQueueFragment).k0(), vy.k_2.a(secondCapture as BuildQueueFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                stateFactory,
                16
            )
        }

        14 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            // Branches 13 and 14 both take a BuildQueueFragment: 13 builds PlayerState through
            // vy.a_2, while 14 builds BuildQueueState through vy.i_2. Branches 16 and 17 pair the
            // same way on HomeTabFragment.
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                BuildQueueState::class.java,
                vy.i_2((secondCapture as BuildQueueFragment).k0(), vy.k_2.a(secondCapture as BuildQueueFragment), (secondCapture as BuildQueueFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        15 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                WeeklyEditionsState::class.java,
                vy.i_2((secondCapture as BrowseEditionsFragment).k0(), vy.k_2.a(secondCapture as BrowseEditionsFragment), (secondCapture as BrowseEditionsFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        16 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as HomeTabFragment).k0(), vy.k_2.a(secondCapture as HomeTabFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        17 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                InsiderExtensionsUiState::class.java,
                vy.i_2((secondCapture as HomeTabFragment).k0(), vy.k_2.a(secondCapture as HomeTabFragment), (secondCapture as HomeTabFragment)),
                (thirdCapture as KClass<*>).java.name,
                viewModelFactory,
                16
            )
        }

        18 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerUiState::class.java,
                vy.a_2((secondCapture as PlayerFragment).k0(), vy.k_2.a(secondCapture as PlayerFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        19 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as WeeklyFragment).k0(), vy.k_2.a(secondCapture as WeeklyFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        20 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as MainFragment).k0(), vy.k_2.a(secondCapture as MainFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        21 -> {
            val list = p2 as List<*>
            val playerContext = firstCapture as PlayerContext
            val activity = secondCapture as Activity
            val callback = thirdCapture as CompletionCallback
            // The task receives a SwitchLambda built on branch 9 over the same three captures, and
            // BackgroundTask receives the list, the activity, that lambda and 17. Invoke returns
            // Unit as soon as TaskRunner.execute returns, so the caller gets no result from the
            // task itself.
            val switchLambda = SwitchLambda(9, playerContext, activity, callback)
            TaskRunner.execute(BackgroundTask(playerContext, list, activity, switchLambda, 17))
            Unit
        }

        22 -> {
            // A null selector, or a select call that returns null for the list in the first
            // capture, yields false without touching the PredicateEvaluator. Otherwise the result
            // of PredicateEvaluator.test on the record and the one-argument function in the third
            // capture becomes the branch's result.
            val selector = p2 as ValueSelector?

            val record: Any? = selector?.select(firstCapture as List<*>)

            if (record != null) {

                PredicateEvaluator.test(secondCapture as PredicateEvaluator, record, thirdCapture as (Any?) -> Any?)

            } else {

                false
            }
        }

        23 -> {
            val evaluator = firstCapture as PredicateEvaluator

            // The value PredicateEvaluator.toNumber gives for p2 decides the path: null yields
            // false without reading the second or third capture.
            val active = PredicateEvaluator.toNumber(evaluator, p2)

            if (active != null) {

                val scope = secondCapture as Number
                val span = thirdCapture as Number
                // toLong truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2 before
                // reaching MultiplexFunction, and inputs that differ only in their fraction behave
                // alike. The start value is the converted p2, while end and step come from the
                // second and third captures.
                val start = active.toLong()
                val end = scope.toLong()
                val step = span.toLong()
                // The result is cast to Boolean, so a non-Boolean result throws.
                MultiplexFunction(25, end, step).invoke(start) as Boolean

            } else {

                false
            }
        }

        24 -> {
            // p2 must be Unit; any other value, null included, throws before the step is
            // evaluated, and the value is not otherwise used. The third capture goes to evaluate
            // uncast, so it may be any value, including null.
            val input: Unit = p2 as Unit
            val clause = firstCapture as QueryStep
            val ctx = secondCapture as QueryContext
            val src = thirdCapture

            clause.evaluate(ctx, src).result()

        }

        25 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                EventUiState::class.java,
                vy.a_2((secondCapture as EventDetailFragment).k0(), vy.k_2.a(secondCapture as EventDetailFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        26 -> {
            val sink = p2 as an.e_2
            val section = firstCapture as rn.j0_2

            // The section's previous b is saved here and written back in the outer finally. The
            // replacement from the second capture therefore lasts only while this branch runs,
            // even if drawing throws.
            val mark = section.b

            section.b = secondCapture as rn.o_2

            try {
                val tap = sink.p0().E()
                val frame = sink.p0().F()
                val sync = sink.p0().C()
                val token = sink.p0().G()
                val state = sink.p0().b as bn.b_2
                val obs = thirdCapture as (Any?) -> Any?

                val checkpoint = section.p0().E()
                val edge = section.p0().F()
                val coordinator = section.p0().C()
                val stateId = section.p0().G()
                val counter = section.p0().b as bn.b_2

                // Draw with the caller's draw parameters, then restore this scope's own.
                val cursor = section.p0()
                cursor.o0(tap)
                cursor.q0(frame)
                cursor.n0(sync)
                cursor.r0(token)
                cursor.b = state

                // sync.p() and sync.k() bracket the call to the third capture. k sits in the
                // finally, so it runs even when that call throws, and every p is matched by a k.
                sync.p()

                try {

                    // obs receives the section itself, which now carries the values copied from
                    // the sink.
                    obs(section)

                } finally {

                    sync.k()

                    // Restores the five values saved from the section before the overwrite. This
                    // inner finally runs before the outer one, so the values inside p0() are reset
                    // before section.b is.
                    val visited = section.p0()
                    visited.o0(checkpoint)
                    visited.q0(edge)
                    visited.n0(coordinator)
                    visited.r0(stateId)
                    visited.b = counter
                }

            } finally {

                section.b = mark
            }
            Unit

        }

        27 -> {
            val element = p2 as an.e_2
            val seen: ro.j_2 = firstCapture as ro.x_2
            val layoutNode = secondCapture as rn.h0_2
            val owner = thirdCapture as ro.x_2

            // r is read before the visibility check, so element.p0().C() runs even when the view
            // is gone and nothing is drawn.
            val r: ym.r_2 = element.p0().C()

            // 8 is View.GONE
            if (seen.getView().visibility != 8) {
                // seen.A is true only around the drawAndroidView call and is set back to false
                // afterwards. If layoutNode.n is not an AndroidComposeView, the flag is still
                // toggled but nothing is drawn.
                seen.A = true
                val view: AndroidComposeView? = layoutNode.n as? AndroidComposeView
                if (view != null) {
                    view.drawAndroidView(owner, ym.b_2.a(r))
                }
                seen.A = false
            }
            // Returns Unit whether or not anything was drawn.
            Unit

        }

        28 -> {
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as PodcastDetailFragment).k0(), vy.k_2.a(secondCapture as PodcastDetailFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }

        else -> {
            // The fallback handles every branch value outside 0 to 28, negative ones included. A
            // value such as 29 or -1 therefore builds a PlayerState from a PodcastsFragment
            // capture instead of failing.
            val viewModelFactory: vy.f0_2 = p2 as vy.f0_2
            vy.b0_2.a(
                (firstCapture as KClass<*>).java,
                PlayerState::class.java,
                vy.a_2((secondCapture as PodcastsFragment).k0(), vy.k_2.a(secondCapture as PodcastsFragment)),
                (thirdCapture as AggregateMetrics).invoke() as String,
                viewModelFactory,
                16
            )
        }
    }
}
}
