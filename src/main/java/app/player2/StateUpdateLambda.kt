// Extends the coroutine runtime's internal suspend-lambda base and reads a lateinit property of MainFragment
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "LATEINIT_INTRINSIC_CALL_ON_NON_ACCESSIBLE_PROPERTY")

package app.player2

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.bookmark.BookmarksViewModel
import app.compose.backnav.PredictiveBackCallback
import app.coroutines9.PlayerHomeAction
import app.coroutines9.PlaybackStateHolder
import app.coroutines9.ConsentStateHolder
import app.coroutines9.ControlsStateHolder
import app.coroutines9.ComposeStateHolder
import app.coroutines9.ProgressStateHolder
import app.dispatch10.NavTooltipRepository
import app.environment.EnvironmentRepository
import app.events.bookmark.BookmarkEvent
import app.logging4.SubscriberRegistry
import app.feed.FeedViewModel
import app.http3.RequestBuilder
import app.events.FeedSectionsStateReducer
import app.lambdas2.BottomSheetState
import app.logging4.Logger
import app.observers.EventActivityObserver
import app.playerui2.PlayerSurfaceState
import app.preferencekeys.PreferenceKeys
import app.preferences.PreferenceEditScope
import app.reducers.FlagStateReducer
import app.settings.ConfigChangeLambda
import app.teaser.state.AutoplayController
import app.textmenu2.Utils
import app.toggles.ConsentItem
import app.toggles.ControlsItem
import app.toggles.PlaybackItem
import app.toggles.PlayerHomeItem
import app.toggles.ProgressItem
import app.dispatch3.CheckboxState
import app.togglestate.OptionState
import app.togglestate.SwitchState
import app.dispatch3.UpdatableState
import app.video.player.AutoplayCoroutine
import analytics4.AnalyticsTracker
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.feature.main.MainFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import kotlin.Unit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * Suspend lambda shared by several boolean-flag callbacks; [caseIndex] selects the behaviour.
 */
class StateUpdateLambda(
    private var target: Any?,
    completion: Continuation<Any?>?,
    private val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Captured boolean for the branch. In the else cases of create it comes from the call
     * argument. In cases 11, 12, 18, 20, 21 and 22 it is copied from the instance that create is
     * called on.
     */
    private var flag = false

    /**
     * Gives the same state as the constructor below it; only the parameter order differs, and
     * create uses each for a different set of cases.
     */
    constructor(target: Any?, flag: Boolean, completion: Continuation<Any?>?, caseIndex: Int) : this(target, completion, caseIndex) {
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(target, completion, caseIndex) {
        this.flag = flag
    }

    /**
     * Always builds case 11. target stays null until create assigns the editing scope, so
     * invokeSuspend must only run on the copy that create returns.
     */
    constructor(flag: Boolean, completion: Continuation<Any?>?) : this(null, completion, 11) {
        this.flag = flag
    }

    /**
     * Builds a fresh instance for each call, so the receiver's own state is never changed.
     * Example: case 5 with target H and value true gives a new case 5 with target H and flag true.
     * Case 11 instead stores value as target and keeps flag. Cases 12, 18, 20, 21 and 22 ignore
     * value. In the else cases, a value that is not a Boolean fails the cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>?
        val result = when (caseIndex) {
            // The argument is the editing scope; the captured flag is kept
            11 -> StateUpdateLambda(flag, continuation).also { it.target = value }
            // Launched blocks keep both captured values and ignore the argument
            12, 18, 21 -> StateUpdateLambda(target, flag, continuation, caseIndex)
            // Same copy as the line above, using the constructor that takes flag before target.
            20, 22 -> StateUpdateLambda(flag, target, continuation, caseIndex)
            else -> StateUpdateLambda(target, continuation, caseIndex).also { it.flag = value as Boolean }
        }
        // Unchecked cast. The instance is a Continuation through SuspendLambda.
        return result as Continuation<Unit>
    }

    /**
     * Makes a fresh copy through create and runs its body at once with a successful Unit. No
     * branch suspends, so the call finishes its work before returning.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as StateUpdateLambda).invokeSuspend(Result.success(Unit))

    /**
     * Each branch first calls throwOnFailure, so a failed result is rethrown before any side
     * effect, then casts target to the type its case expects; a target of another type fails with
     * ClassCastException. Index 23 and above, and any negative index, fall through to the else
     * branch.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // The reducer update runs for both values. The mode switch only happens when
            // displayMode is "full": true moves to "pip".
            0 -> {
                result.throwOnFailure()
                val d = target as DurationContent
                val b = flag
                d.updateState(
                    FeedSectionsStateReducer(
                        b,
                        21
                    )
                )
                if (d.displayMode == "full") {
                    if (b) {
                        d.switchMode("pip")
                    } else {
                        d.switchMode("full")
                    }
                }
            }
            // Cases 1 to 10 write flag into the holder's store. They differ only in the holder
            // type and in where the setting key is read from.
            1 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as PlaybackStateHolder
                holder.store.setToggle((holder.item as PlaybackItem).setting.key(), value)
            }
            2 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ConsentStateHolder
                holder.store.setToggle((holder.item as ConsentItem).setting.key, value)
            }
            3 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ControlsStateHolder
                // Expects the model's current state to be a CheckboxState. Case 5 reads the same
                // holder type but expects a SwitchState, so a mismatched state kind fails the
                // cast.
                holder.store.setToggle(((holder.model as UpdatableState).state.value as CheckboxState).key, value)
            }
            4 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ComposeStateHolder
                holder.store.setToggle((holder.model.state.value as CheckboxState).key, value)
            }
            5 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ControlsStateHolder
                holder.store.setToggle(((holder.model as UpdatableState).state.value as SwitchState).key, value)
            }
            6 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ComposeStateHolder
                holder.store.setToggle((holder.model.state.value as SwitchState).key, value)
            }
            7 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ComposeStateHolder
                // Reads the key from the model's child state, not from the model's own state.
                holder.store.setToggle((holder.model.child.state.value as OptionState).key, value)
            }
            8 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ProgressStateHolder
                (holder.store as RequestBuilder).setToggle((holder.item as ProgressItem).setting.key, value)
            }
            9 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as PlayerHomeAction
                holder.store.setToggle((holder.item as PlayerHomeItem).setting.key, value)
            }
            10 -> {
                result.throwOnFailure()
                val value = flag
                val holder = target as ControlsStateHolder
                holder.store.setToggle((holder.item as ControlsItem).setting.key, value)
            }
            // target is the scope that create assigned from the argument. The captured flag goes
            // into ConfigChangeLambda, which receives the value stored under booleanKey.
            11 -> {
                result.throwOnFailure()
                val editScope = target as PreferenceEditScope
                val b = flag
                editScope.editor.update(PreferenceKeys.booleanKey, ConfigChangeLambda(b, 1))
            }
            12 -> {
                result.throwOnFailure()
                val cb = target as PredictiveBackCallback
                val flag = flag
                // On disabling, a back gesture that is still active and not consumed is finished
                // before the callback learns it is no longer enabled. Enabling skips this step.
                if (!flag && !cb.consumed && cb.active) {
                    cb.progressHandler?.finish()
                }
                cb.onEnabledChanged(flag)
            }
            13 -> {
                result.throwOnFailure()
                val flag = flag
                val vm = target as BookmarksViewModel
                // The analytics event is sent only when enabling. The reducer update below runs
                // for both values.
                if (flag) {
                    (vm.tracker as AnalyticsTracker).track(BookmarkEvent.ENABLED, null)
                }
                vm.updateState(
                    app.events.FeedSectionsStateReducer(
                        flag,
                        29
                    )
                )
            }
            14 -> {
                result.throwOnFailure()
                val shown = flag
                // Only true triggers a refresh; false does nothing.
                if (shown) {
                    (target as NavTooltipRepository).items.refresh()
                }
            }
            15 -> {
                result.throwOnFailure()
                val allow = flag
                // Inverse of the case above: only false acts, dismissing the sheet.
                if (!allow) {
                    (target as BottomSheetState).dismiss()
                }
            }
            16 -> {
                result.throwOnFailure()
                val value = flag
                val fragment = target as MainFragment
                // The isInitialized check avoids UninitializedPropertyAccessException when the
                // lateinit property is not yet assigned. In that case the value is dropped and not
                // stored for later.
                if (fragment::bottomSheetBehavior.isInitialized) {
                    fragment.bottomSheetBehavior.K = !value
                }
            }
            17 -> {
                result.throwOnFailure()
                // Only true acts. It first updates the view model's state through the reducer,
                // then subscribes a new observer for the activity.
                if (flag) {
                    val activity = target as EventActivity
                    activity.viewModel().updateState(FlagStateReducer(false, 7))
                    val observer = EventActivityObserver(activity, 0)
                    SubscriberRegistry.subscribe(activity.viewModel(), observer)
                }
            }
            18 -> {
                result.throwOnFailure()
                val psv = target as PlayerSurfaceState
                val v = flag
                // The guard skips a render when nothing changed. For example, active true and v
                // true leaves the surface untouched, while v false stores the value and re-renders
                // the current state.
                if (v != psv.active) {
                    psv.active = v
                    psv.render(psv.state)
                }
            }
            19 -> {
                result.throwOnFailure()
                val flag = flag
                val vm = target as FeedViewModel
                vm.updateState(FlagStateReducer(flag, 12))
            }
            20 -> {
                result.throwOnFailure()
                val shouldRestart = flag
                val controller = target as AutoplayController
                // true restarts autoplay. false runs the stop sequence: log, cancel the autoplay
                // job, stop the timer, cancel and clear the progress job, then launch case 4 of
                // AutoplayCoroutine in the controller's scope.
                if (shouldRestart) {
                    controller.startAutoplay()
                } else {
                    Logger.shared.log("[${controller.tag}] Request to stop autoplay")
                    controller.autoplayJob?.cancel(null)
                    controller.timer.stop()
                    controller.progressJob?.cancel(null)
                    // Cleared after cancelling, so a later null check on progressJob does not see
                    // the old job.
                    controller.progressJob = null
                    controller.scope.launch(block = AutoplayCoroutine(controller, null, 4))
                }
            }
            // Writes the flag to the "debug_localhost_enabled" preference for both true and false.
            21 -> {
                result.throwOnFailure()
                val value: Boolean = flag
                (target as EnvironmentRepository).settings.preferences.setBoolean("debug_localhost_enabled", value)
            }
            22 -> {
                result.throwOnFailure()
                val allow = flag
                // Only true completes the deferred. false leaves anything awaiting it suspended.
                // Completing an already completed deferred returns false and changes nothing.
                if (allow) {
                    (target as CompletableDeferred<Unit>).complete(Unit)
                }
            }
            else -> {
                // Enables or disables the RescheduleReceiver component to match the flag, using
                // the Context held in target.
                result.throwOnFailure()
                val enabled = flag
                Utils.setComponentEnabled(
                    target as Context,
                    RescheduleReceiver::class.java,
                    enabled
                )
            }
        }
        // Always returns Unit and never the suspended marker, so invoke's caller gets a finished
        // result.
        return Unit
    }
}
