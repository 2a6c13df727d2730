/*
 * Runs one of many small, unrelated suspend blocks inside a single SuspendLambda class, picking
 * the block by openingType and keeping the object it works on in param. create builds a fresh
 * instance with the same param and openingType, bound to a new completion; types 2 and 11 also
 * keep label. invoke calls create and then starts the copy's invokeSuspend with
 * Result.success(Unit). invokeSuspend switches on openingType and then, for most blocks, on label
 * as a resume state: 0 is the first entry, 1 means a suspended call has come back, and any other
 * value throws IllegalStateException. Types 2 and 11 read label as an int input, have no resume
 * state and never suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines11

import app.continuation.SuspendAction
import android.app.NotificationManager
import android.content.Context
import android.os.CancellationSignal
import androidx.lifecycle.a1
import app.sync2.t3_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.stories.StoriesListResponse
import com.priraro.liskov.core.network.restapi.StoriesApiService
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl
import app.player2.LatestValueBlock
import app.coroutines10.h0_2
import app.bookmark.BookmarkViewModel
import app.compose.motion.EventSource
import io.ktor.utils.io.l0
import io.ktor.utils.io.t
import app.buildqueue.BuildQueueViewModel
import app.buildqueue.QueueInfo
import java.io.EOFException
import java.util.concurrent.ConcurrentHashMap
import androidx.compose.material3.SheetState
import app.settings.gifting.SubscriptionGiftingViewModel
import app.salesforce.webview.UserSettingsViewModel
import app.core4.SessionStore
import ki1.b0_2
import ki1.d0_2
import ki1.q_2
import app.ui.scroll.i0_2
import app.lambdas2.PlaybackState
import app.lambdas2.SlideState
import app.lambdas2.StateLambda
import app.editions3.ContentViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.v0
import app.home4.ForgetPasswordViewModel
import ni1.t1_2
import ni1.v_2
import app.core6.SessionHolder
import app.functional.StateAction
import xk.j_2
import app.playback6.PlayerDataManager

/**
 * One instance serves every block. openingType selects the branch in create and invokeSuspend, and
 * it never changes after construction. param must be of the type that branch casts it to, or the
 * cast throws ClassCastException. The arity 2 given to SuspendLambda matches the two-argument
 * invoke below.
 */
class DispatchSuspendLambda(
    @JvmField val param: Any?,
    // Resume state; cases 2 and 11 read it as their int argument instead.
    @JvmField var label: Int,
    completion: Continuation<Any?>?,
    @JvmField val openingType: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Used by every block that needs no int input, so these instances always start at label 0, the
     * first-entry branch of their state machine.
     */
    constructor(param: Any?, completion: Continuation<Any?>?, openingType: Int) : this(param, 0, completion, openingType)

    /**
     * The value argument is never read. The new instance takes its receiver from this.param, so a
     * lambda that was created once can be started again with a new completion, and each start gets
     * its own label state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // One unchecked cast lets every branch pass the completion to the Continuation<Any?>
        // constructor parameter.
        val continuation = completion as Continuation<Any?>
        // Each branch re-casts param to its own block's type. A mismatch fails here, before any
        // work is done, and not halfway through invokeSuspend.
        return when (openingType) {
            0 -> DispatchSuspendLambda(param as MediaState, continuation, 0)
            1 -> DispatchSuspendLambda(param as t, continuation, 1)
            // Type 2 passes label through because it holds the threshold that the read loop
            // compares against, not a resume position.
            2 -> DispatchSuspendLambda(param as he1.b_2, label, continuation, 2)
            3 -> DispatchSuspendLambda(param as app.feedback.ValueHolder, continuation, 3)
            4 -> DispatchSuspendLambda(param as BookmarkFragment, continuation, 4)
            5 -> DispatchSuspendLambda(param as app.qna.PrefetchController, continuation, 5)
            6 -> DispatchSuspendLambda(param as StateAction, continuation, 6)
            7 -> DispatchSuspendLambda(param as app.logging3.SdkInitializer, continuation, 7)
            8 -> DispatchSuspendLambda(param as app.dispatch10.AccountViewModel, continuation, 8)
            9 -> DispatchSuspendLambda(param as EventSource, continuation, 9)
            10 -> DispatchSuspendLambda(param as BuildQueueViewModel, continuation, 10)
            // Type 11 passes label through because it is the count that the selection, item and
            // summary updates all receive.
            11 -> DispatchSuspendLambda(param as app.coroutines12.AnalyticsRepository, label, continuation, 11)
            12 -> DispatchSuspendLambda(param as q_2, continuation, 12)
            13 -> DispatchSuspendLambda(param as StoriesApiService, continuation, 13)
            14 -> DispatchSuspendLambda(param as app.collection.teaser.ScrollableScreen, continuation, 14)
            15 -> DispatchSuspendLambda(param as app.collection.teaser.GridScreen, continuation, 15)
            16 -> DispatchSuspendLambda(param as SessionHolder, continuation, 16)
            17 -> DispatchSuspendLambda(param as SheetState, continuation, 17)
            18 -> DispatchSuspendLambda(param as SubscriptionGiftingSettingsFragment, continuation, 18)
            19 -> DispatchSuspendLambda(param as UserSettingsViewModel, continuation, 19)
            20 -> DispatchSuspendLambda(param as h21.b_2, continuation, 20)
            21 -> DispatchSuspendLambda(param as SlideState, continuation, 21)
            22 -> DispatchSuspendLambda(param as xk.b_2, continuation, 22)
            23 -> DispatchSuspendLambda(param as PlaybackState, continuation, 23)
            24 -> DispatchSuspendLambda(param as SuspendAction, continuation, 24)
            25 -> DispatchSuspendLambda(param as ContentViewModel, continuation, 25)
            26 -> DispatchSuspendLambda(param as l10.AdLoader, continuation, 26)
            27 -> DispatchSuspendLambda(param as l10.WeeklyInterstitialController, continuation, 27)
            // This is the last explicit type. The else branch below turns any openingType above
            // 28, or a negative one, into 29, which runs the same kind of single SuspendAction
            // call as type 24.
            28 -> DispatchSuspendLambda(param as ForgetPasswordViewModel, continuation, 28)
            else -> DispatchSuspendLambda(param as SuspendAction, continuation, 29)
        }
    }

    /**
     * p1 is only cast here to check it. create throws the value away, so only the continuation in
     * p2 and the stored param affect the run. The instance made by create is started at once with
     * a successful Unit result, so its label-0 branch runs first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (openingType) {
            // For type 13 the first argument must be Unit. Any other value fails the cast before
            // the fetch starts.
            13 -> (create(p1 as Unit, p2 as Continuation<*>) as DispatchSuspendLambda).invokeSuspend(Result.success(Unit))
            // Type 16 takes its first argument uncast, so any value passes.
            16 -> (create(p1, p2 as Continuation<*>) as DispatchSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as b0_2, p2 as Continuation<*>) as DispatchSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch starts its work by calling result.getOrThrow(). On first entry this returns
     * Unit. On a resume it rethrows the failure of the call that suspended, so that error reaches
     * the caller without the rest of the block running.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (openingType) {
            0 -> {
                // param is read from the field on every entry, so the resume path also has the
                // typed receiver.
                val mediaState = param as MediaState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A fresh v0(0) is built on each first entry and handed to the collector
                        // together with mediaState.
                        val counter = v0(0)
                        val flow = mediaState.repository.observe()
                        val collector = app.coroutine.MediaStateCollector(28, counter, mediaState)
                        // label is set before the call, not after. If flow.a suspends and later
                        // resumes this continuation, invokeSuspend then takes the label-1 branch
                        // and does not restart the collection.
                        label = 1
                        // Returning the COROUTINE_SUSPENDED marker tells the caller the block has
                        // paused. If flow.a returns anything else, control falls through to Unit
                        // at once.
                        if (flow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // A resume after the collection has finished only rethrows a failure, if there
                    // was one, and then completes with Unit.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Every result the collection produces is dropped, and the block always completes
                // with Unit.
                Unit
            }
            // Unlike most branches, the return value here is whatever the inner when yields. On
            // first entry that is the return of h(1, this), including COROUTINE_SUSPENDED. On
            // resume it is the value carried by result.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val cachingInputStream = param as t
                        label = 1
                        // h is the last expression of the branch, so its result becomes the
                        // block's result, and any suspension passes straight out without a
                        // separate check.
                        cachingInputStream.h(1, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Runs without suspending. label is the target that the loop reads toward, not a
            // state.
            2 -> {
                val channel = param as he1.b_2
                val byteReadChannel = channel.b
                val buffer = channel.e
                result.getOrThrow()
                // read starts at 0 so the loop condition read >= 0 holds on the first pass.
                var read = 0L
                // The loop continues only while gw.a_2.v(buffer) is below label and the last read
                // was not -1. For example, with label 8: a first j0 that returns 5, with v now 5,
                // loops again, and a second j0 that throws EOFException leaves read at -1 and ends
                // the loop.
                while (gw.a_2.v(buffer) < label && read >= 0L) {
                    // Setting -1 before each attempt makes a swallowed EOFException look the same
                    // as a j0 that returns -1, so both end the loop and both reach the close step
                    // below.
                    read = -1L
                    try {
                        read = byteReadChannel.j0(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                    }
                }
                // This runs only when the last attempt ended in -1. If the loop stopped because v
                // reached label, the channel stays open and d is not replaced.
                if (read == -1L) {
                    byteReadChannel.close()
                    channel.f.f0()
                    channel.d = l0(null)
                }
                Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The ValueHolder's value is cast to PlayerDataManager, so a holder with
                        // another kind of value fails here.
                        val playerDataManager = (param as app.feedback.ValueHolder).value as PlayerDataManager
                        label = 1
                        // The refreshing flag is set before the event is emitted. It is already
                        // true when emit suspends, and it stays set if emit throws.
                        playerDataManager.setRefreshing(true)
                        // emit is given this continuation. If the events target cannot take
                        // ut0.RefreshEvent at once, the block pauses here and resumes in the
                        // label-1 branch.
                        if (playerDataManager.events.emit(ut0.RefreshEvent, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            4 -> {
                val fragment = param as BookmarkFragment
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // viewModelLazy.value is read on entry, so the view model is obtained from
                        // the fragment at this point if that has not already happened.
                        val uiState = (fragment.viewModelLazy.value as BookmarkViewModel).uiState
                        // Both uiState and the fragment's lifecycle go to a1.e, and the flow it
                        // returns is what gets collected.
                        val lifecycleFlow = a1.e(uiState, fragment.lifecycle)
                        // The second argument, 2, is the StateCollector variant chosen for this
                        // fragment. Case 18 uses the same class with 6.
                        val collector = app.events3.StateCollector(fragment, 2)
                        label = 1
                        if (lifecycleFlow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            5 -> {
                // Both the controller and its state are read before the label switch, so the
                // resume path has them as well.
                val controller = param as app.qna.PrefetchController
                val mutableState = controller.state
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // 20000L and this continuation go to d0_2.o. The status check below runs
                        // only after that call returns or resumes.
                        if (d0_2.o(20000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The state is read after the wait, so the status check acts on the current value
                // and not on the value at start. A null state skips everything and the block
                // completes with Unit.
                val stateSnapshot = mutableState.value as app.qna.PrefetchState?
                if (stateSnapshot != null) {
                    val status = stateSnapshot.status
                    // Only a PendingStatus is changed. Any other status, or a null state, leaves
                    // the state alone.
                    if (status is app.embed.webview.PendingStatus) {
                        // This is a compare-and-set retry loop. k(current, new) is called again
                        // with a freshly read current until it returns true. The new value always
                        // comes from stateSnapshot, the value read before the loop, with its
                        // status replaced by FailedStatus carrying the pending payload.
                        do {
                            val current = mutableState.value
                        } while (!mutableState.k(current, stateSnapshot.copy(status = app.embed.webview.FailedStatus(status.payload))))

                        // The state is read again after the swap, so the CoroutineBlock gets the
                        // value that is now stored, not the old snapshot.
                        val reStateSnapshot = mutableState.value as app.qna.PrefetchState?
                        if (reStateSnapshot != null) {
                            // The follow-up block is handed to d0_2.C with the controller's scope.
                            // This block does not wait for it.
                            d0_2.C(controller.scope, null, null, app.continuation3.CoroutineBlock(reStateSnapshot, null, 15), 3)
                        }
                    }
                }
                Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // perform is reached only after d0_2.o(300L, this) returns or resumes.
                        if (d0_2.o(300L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An IllegalStateException from perform is swallowed, so the block still completes
                // with Unit. Other exception types propagate to the completion.
                try {
                    (param as StateAction).perform()
                } catch (e: IllegalStateException) {
                }
                Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The callback is registered only after d0_2.o(1000L, this) returns or
                        // resumes.
                        if (d0_2.o(1000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val initializer = param as app.logging3.SdkInitializer
                // The callback wraps the initializer with variant 28, and aa.h_2 wraps it again
                // before it is passed to vi.a_2.e under the string key.
                val callback = app.dispatch7.CallbackLambda(initializer, 28)
                vi.a_2.e("Belmetor.getUserUUID", aa.h_2(callback, 1))
                Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = param as app.dispatch10.AccountViewModel
                        // The updates source and a LatestValueBlock for the view model both go to
                        // v_2.l, which drives the block until that call completes.
                        val updates = viewModel.account.updates
                        val block = LatestValueBlock(viewModel, null, 14)
                        label = 1
                        if (v_2.l(updates, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The events are first passed through v_2.L with the argument 2. The
                        // result is then given to v_2.k with this continuation.
                        val flow = v_2.L((param as EventSource).events, 2)
                        label = 1
                        if (v_2.k(flow, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // This branch has two suspension points, unlike most others. label 1 means loadInfo
            // has resumed and 2 means submit has resumed. If loadInfo returns at once, control
            // falls through to submit in the same call.
            10 -> {
                val viewModel = param as BuildQueueViewModel
                val info: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // label becomes 1 before loadInfo runs, so a suspended load resumes into
                        // the branch that takes info from result.
                        info = viewModel.loadInfo(this)
                        if (info === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        info = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        // After submit resumes there is nothing left to do, so the block returns
                        // Unit directly and skips the id lookup.
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast assumes loadInfo produced a QueueInfo. Its id is the only part passed
                // on to submit.
                val id = (info as QueueInfo).id
                // label is set to 2 before submit. A resume then skips both loadInfo and submit
                // and goes to the early Unit return.
                label = 2
                if (BuildQueueViewModel.submit(viewModel, id, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                Unit
            }

            // Runs without suspending. The count in label goes to three repository calls in order:
            // first the selection, then the items (which also get the repository), then the
            // summary. All three always receive the same count.
            11 -> {
                result.getOrThrow()
                val analyticsRepository = param as app.coroutines12.AnalyticsRepository
                val count = label
                val selection = app.queries.IntLambda(count, 11)
                analyticsRepository.setSelection(selection)
                analyticsRepository.updateItems(app.coroutines12.SelectionLambda(count, analyticsRepository, 1))
                analyticsRepository.updateSummary(app.coroutines12.CountLambda(count))
                Unit
            }

            // As in case 1, the value of job.v(this) is returned unchecked, so a suspension passes
            // out directly and a resume returns the value carried by result.
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job = param as q_2
                        label = 1
                        job.v(this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // The result of this block is the id of the default story list, not Unit.
            13 -> {
                val lists = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val api = param as StoriesApiService
                        label = 1
                        // getLists is called with 5 and this continuation. A suspended response
                        // comes back later through result in the label-1 branch.
                        val response = api.getLists(5, this)
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        response
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // first throws NoSuchElementException when no item has isDefault set, and that
                // error goes to the completion. When several items are default, the earliest in
                // the list wins.
                val storyListId = (lists as StoriesListResponse).items.first { it.isDefault }.id

                // The log line is written only after a default list has been found, so a failed
                // lookup writes nothing.
                jl1.d_2.a.a("Fetcher - from remote - list id $storyListId")
                storyListId
            }

            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollState = (param as app.collection.teaser.ScrollableScreen).scrollState
                        label = 1
                        // The second argument is the negative of scrollState.a.intValue. For
                        // example, if it reads 250, t3_2.m receives -250.
                        if (t3_2.m(scrollState, 0 - scrollState.a.intValue, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val gridState = (param as app.collection.teaser.GridScreen).gridState
                        label = 1
                        // gridState, 0 and this continuation are passed to i0_2.u, and the result
                        // is ignored unless it is the suspension marker.
                        if (i0_2.u(gridState, 0, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The holder's session is cast to SessionStore before load is called, so a
                        // different session type fails here.
                        val session = (param as SessionHolder).session as SessionStore
                        label = 1
                        // The result of load, or its suspension marker, becomes this block's
                        // result without any check.
                        session.load(this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animationState = (param as SheetState).animationState
                        val target = 0.0f
                        // A spec is built from j_2.b with these four arguments and passed together
                        // with the target of 0.0f.
                        val spec = j_2.b(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        // The call passes true and null as the next two arguments, then this
                        // continuation and the trailing 8. Only a suspension marker is acted on.
                        if (xk.c_2.h(animationState, target, spec, true, null, this, 8) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            18 -> {
                val fragment = param as SubscriptionGiftingSettingsFragment
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // This is the same collection pattern as case 4, using the gifting
                        // fragment's SubscriptionGiftingViewModel and collector variant 6.
                        val uiState = (fragment.viewModelLazy.value as SubscriptionGiftingViewModel).uiState
                        val lifecycleFlow = a1.e(uiState, fragment.lifecycle)
                        val collector = app.events3.StateCollector(fragment, 6)
                        label = 1
                        if (lifecycleFlow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            19 -> {
                val settingsUiState = param as UserSettingsViewModel
                val available = when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When the UI state is BusyState, the block returns at once, before label
                        // changes, so check never runs and no event is sent.
                        if (settingsUiState.state().uiState.value is app.salesforce.webview.BusyState) return Unit
                        val checker = settingsUiState.checker
                        label = 1
                        // label becomes 1 before check, so a suspended check resumes into the
                        // branch that reads its Boolean from result.
                        val checked = checker.check(this)
                        if (checked === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        checked
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The result of the check must be a Boolean. true sends SettingsEventLambda
                // variant 8 and false sends variant 9, so exactly one event is sent per completed
                // check.
                if (available as Boolean) {
                    settingsUiState.onEvent(app.lambdas.SettingsEventLambda(8))
                } else {
                    settingsUiState.onEvent(app.lambdas.SettingsEventLambda(9))
                }
                Unit
            }

            20 -> {
                // The h21.b_2 fields c, d, e and h are used here as the Context, the DAO, the
                // repository and the map.
                val manager = param as h21.b_2
                val states = when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The "notification" system service is looked up through the Context held
                        // in manager.c.
                        val notificationManager = (manager.c as Context).getSystemService("notification") as NotificationManager
                        val activeNotifications = notificationManager.activeNotifications
                        // The list is sized to the number of active notifications before the tags
                        // are added.
                        val activeNotificationTags = ArrayList<String?>(activeNotifications.size)

                        for (statusBar in activeNotifications) {
                            activeNotificationTags.add(statusBar.tag)
                        }

                        val dao = manager.d as lb1.g
                        label = 1
                        // The live-update rows come from a query that selects only rows with
                        // isActive = 1.
                        val query = h0_2.c(0, "SELECT * FROM live_update_state WHERE isActive = 1")
                        val cancellationSignal = CancellationSignal()
                        val database = dao.b as LiveUpdateDatabase_Impl
                        val callable = lb1.f_2(dao, query, 2)
                        // The database, true, a new CancellationSignal and the DAO callable go to
                        // gv.f_2.a.t with this continuation. label is already 1, so a suspended
                        // query resumes with its rows in result.
                        val rows = gv.f_2.a.t(database, true, cancellationSignal, callable, this)

                        if (rows === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        rows
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val cancel = ArrayList<lb1.i_2>()
                // The rows from the query are cast to an iterable of lb1.i_2, and each row's a.b
                // is looked up in the manager's ConcurrentHashMap.
                for (state in states as Iterable<lb1.i_2>) {
                    (manager.h as ConcurrentHashMap<Any?, Any?>).get(state.a.b)
                }

                // For each entry, kb1.h_2 is built from entity fields a, d and e, the content's b,
                // and a final null. It is then passed to repo.a.
                for (resource in cancel) {
                    val entity = resource.a
                    val content = resource.b

                    val name = entity.a
                    // content may be null. In that case the request carries a null value in place
                    // of content.b.
                    val contentValue = content?.b
                    val timestamp = entity.d
                    val dismissTimestamp = entity.e

                    val repo = manager.e as kb1.p
                    val putRequest = kb1.h_2(
                        name,
                        contentValue,
                        timestamp,
                        dismissTimestamp,
                        null
                    )

                    repo.a(putRequest)
                }
                Unit
            }

            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val offset = (param as SlideState).offset
                        label = 1
                        // The offset, 0.0f, two nulls, this continuation and 14 go to xk.b_2.c.
                        // Case 22 makes the same call on an xk.b_2 passed directly as param.
                        if (xk.b_2.c(offset, 0.0f, null, null, this, 14) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val model = param as xk.b_2
                        label = 1
                        if (xk.b_2.c(model, 0.0f, null, null, this, 14) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            23 -> {
                // This is the same pattern as case 0, but on a PlaybackState with the
                // PlaybackStateCollector variant 8.
                val mediaState = param as PlaybackState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val counter = v0(0)
                        val flow = mediaState.repository.observe()
                        val collector = bookmark.compose.PlaybackStateCollector(8, counter, mediaState)
                        label = 1
                        if (flow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = param as SuspendAction
                        label = 1
                        // The action runs with this continuation. A suspended action resumes into
                        // label 1, which only rethrows a failure, if there was one.
                        if (action.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = param as ContentViewModel
                        // The state update runs before load, so it is applied even when load then
                        // suspends or fails.
                        val stateLambda = StateLambda(viewModel, 2)
                        viewModel.updateState(stateLambda)
                        label = 1
                        // The static load helper takes the view model and this continuation. label
                        // is already 1, so a resume does not repeat the state update.
                        if (ContentViewModel.load(viewModel, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            26 -> {
                val adLoader = param as l10.AdLoader
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = adLoader.repository
                        // The non-null assertion throws NullPointerException when adModel has not
                        // been set, before any flow is chosen.
                        val adModel = adLoader.adModel!!
                        val source = repository.source
                        val config = source.config as n40.RemoteConfig
                        val key = RemoteConfigKey.ADS_GAM_INIT_ENABLED
                        // The source of the flow is chosen in this order. When getBoolean for
                        // ADS_GAM_INIT_ENABLED, called with true as its second argument, returns
                        // false, a flow from t1_2 over FlowBlock is used. Otherwise a
                        // DisplayAdModel goes to the display loader and every other model goes to
                        // the default loader.
                        val flow = if (!(config as n40.RemoteConfigImpl).getBoolean(key, true)) {
                            t1_2(app.continuation3.FlowBlock(2, 13, null))
                        } else if (adModel is ads.model.DisplayAdModel) {
                            (source.displayLoader as app.core9.DisplayAdLoader).load(adModel)
                        } else {
                            (source.defaultLoader as app.holder3.StandardAdLoader).load(adModel)
                        }
                        // Whichever flow was chosen is collected with StateCollector variant 8 for
                        // this ad loader.
                        val collector = app.events3.StateCollector(adLoader, 8)
                        label = 1
                        if (flow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            27 -> {
                val controller = param as l10.WeeklyInterstitialController
                val adState = controller.adState
                val slot = controller.slot
                val failedState = ads.model.AdFailedState
                // initial separates first entry (label 0) from resume (label 1). Any other label
                // throws before the try, so it is not turned into a failed ad state.
                val initial = label == 0
                if (initial) {
                    // On first entry getOrThrow sits outside the try, so it is not caught. On
                    // resume the matching call is inside the try, so a failed request is caught
                    // below.
                    result.getOrThrow()
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val response = if (initial) {
                        val requester = controller.adRequester
                        val adType = v40.AdType.INTERSTITIAL
                        val placement = app.section.AdPlacement.WEEKLY
                        val targeting = slot.targeting
                        // Only one ad size, xw0.h_2.j, is requested.
                        val adSizes = arrayOf(xw0.h_2.j)
                        // label is set to 1 before the request, so a suspended request resumes
                        // into the else branch, which reads the response from result.
                        label = 1
                        val loaded = requester.request(
                            adType,
                            placement,
                            targeting,
                            adSizes,
                            slot.adUnitPath,
                            slot.contentUrl,
                            slot.section,
                            this
                        )
                        if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded
                    } else {
                        result.getOrThrow()
                    }

                    val adResult = response as jc0.AdResult
                    val ad = adResult.ad
                    // A load counts as successful only when success is true and an ad is present.
                    // A successful result with no ad goes to the failed path.
                    if (adResult.success && ad != null) {
                        val log = jl1.d_2.a
                        log.q("WeeklyInterstitialCtrl")
                        log.i("Weekly interstitial loaded for slot: " + slot.name)
                        adState.value = ads.model.AdLoadedState(ad)
                    } else {
                        val log = jl1.d_2.a
                        log.q("WeeklyInterstitialCtrl")
                        log.o("Weekly interstitial failed: " + adResult.error)
                        // A failed load puts the state to the shared failed state and calls
                        // onFailed if it is set. The exception handler below does both in the same
                        // way.
                        adState.value = failedState
                        controller.onFailed?.invoke()
                    }
                } catch (e: Exception) {
                    val log = jl1.d_2.a
                    log.q("WeeklyInterstitialCtrl")
                    log.f(e, "Error loading weekly interstitial: " + slot.name)
                    adState.value = failedState
                    controller.onFailed?.invoke()
                }
                Unit
            }

            28 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val forgetPasswordViewModel = param as ForgetPasswordViewModel
                        label = 1
                        // The result of d0_2.N is returned without a check. It gets the view
                        // model's dispatcher and a ContextBlock for the view model, so its
                        // suspension or value passes straight out.
                        d0_2.N(
                            forgetPasswordViewModel.dispatcher,
                            app.coroutines12.ContextBlock(forgetPasswordViewModel, null, 28),
                            this
                        )
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // This is the fallback for type 29 and any unlisted openingType. It has the same
                // single action call as case 24.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = param as SuspendAction
                        label = 1
                        if (action.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
