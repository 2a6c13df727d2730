/*
 * Packs many small no-argument actions into one Function0. The constructor stores a kind selector
 * and two untyped operands, and invoke casts input and extra to the types its branch expects, then
 * runs that branch. Branches build log and error strings, forward values to callbacks, update
 * Compose state, read or save user state, detach accessibility listeners and launch view-model
 * coroutines. Nothing is shared between instances beyond what the operands reference. Operands of
 * the wrong type for a kind fail with ClassCastException at the cast, and any kind not matched by
 * 0 to 28 falls to the last branch.
 */
package app.dispatch9

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.accessibility.AccessibilityManagerCompat
import app.accessibility.AiIconPreviewProvider
import app.accessibility.ListenerConversions
import app.articledetail.ActionDispatcher
import app.ads.AdFailedState
import app.ads.slot.AdSlotState
import app.articles.ArticleListViewModel
import app.articles.StateUpdate
import app.bookmark.BookmarkEventHandler
import app.client2.TypedHolder
import app.compose.ui.LambdaAction
import app.connectivity.ConnectivityViewModel
import account.DeleteAccountEvent
import app.connectivity.model.NotificationState
import app.content.feed.ArticleTeaser
import app.conviva.ConvivaConnector
import app.coroutines10.DispatchingSuspendLambda
import marker.ContentType
import app.dispatch2.EmptyIdentity
import app.dispatch2.LookupHit
import app.init.StringValue
import app.init.UserStateRepository
import app.engine.ExternalStateData
import app.engine.User
import app.entitlement2.EntitlementState
import events4.EventEntity
import app.events5.WatsonApiWrapper
import app.feature.dispatch.EventDispatcher
import app.home4.CoroutineTask
import app.jobs.JobBody
import app.lambdas2.SnackbarEvent
import app.lambdas2.SwitchLambda
import app.lambdas2.SwitchLambdaHolder
import app.lazylayout.AppComponent
import app.lazylayout.ChapterBodyItemsKt
import app.lazylayout.UpdateSyncFlagsContinuation
import app.logging4.Logger2
import app.lookalike.LookalikeState
import app.main.MainActivityViewModel
import app.main.OnGracePeriodElapsed
import app.mvi.BaseMviViewModel
import app.welredor.data.LookalikeRepository
import app.prefs4.KeyValueStore
import app.reading.ItemSource
import app.reading.state.ReadingState
import app.result.IllegalInitException
import app.serial.JsonHolder
import app.serial.SerialBuilder
import type.descriptor.ReferenceDescriptor
import type.descriptor.TypeDescriptor
import app.toggle.ToggleState
import app.tracking.UserActionTracker
import app.ui.helpers.ViewHelpers
import app.ui.scroll.ContextMenuItems
import androidx.compose.foundation.pager.PagerState
import app.ui.scroll.ScrollLambda
import app.ui.text.AccountInfo
import app.ui.text.BodyItemsKt
import app.util.sequences.SequenceHelpers
import app.watson.WatsonHolder
import com.welredor.android.common.model.RequestError
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.state.api.model.StateResponse
import com.sourcepoint.mobile_core.storage.f

/**
 * kind picks the branch in invoke, while input and extra stay untyped until invoke runs, so each
 * kind must be built with operands of the types its branch casts to.
 */
class DispatchFunction0(internal val kind: Int, internal val input: Any?, internal val extra: Any?) :
    Function0<Any?> {
    override operator fun invoke(): Any? {
        // Each branch returns a computed value or Unit; branch 10 returns null when there is no
        // callback to run.
        when (kind) {
            0 -> {
                // For example, input "404" and extra "Not found" give "Got error (404): Not
                // found".
                return ViewHelpers.concatFour("Got error (", input as String?, "): ", extra as String?)
            }
            1 -> {
                val holder = input as TypedHolder
                val arg = extra as ArticleTeaser
                // The handler is the holder's third element, and it receives the teaser passed as
                // extra.
                val callback = holder.third as BookmarkEventHandler
                callback.invoke(arg)
                return Unit
            }
            2 -> {
                val arg = input as StateResponse
                val repo = extra as UserStateRepository
                // Wraps the response's a field with a true flag and returns the JSON the
                // repository produces for it.
                return repo.getQueryStateJson(ExternalStateData(arg.a, true))
            }
            3 -> {
                val second = input as (Boolean) -> Unit
                val third = extra as () -> Unit
                // The Boolean callback runs with true first, then the plain callback, in that
                // order.
                second.invoke(true)
                third.invoke()
                return Unit
            }
            4 -> {
                val packed = input as State<*>
                val dispatcher = extra as UpdateSyncFlagsContinuation
                val component = packed.value as AppComponent
                // The flow's current value must be an IntRange at invoke time, or the cast throws.
                val args = dispatcher.state.flow.value as IntRange
                val d = EventDispatcher(args, component)
                return ChapterBodyItemsKt(dispatcher, component, d)
            }
            5 -> {
                val dispatcher = input as LookalikeRepository
                val generator = extra as () -> String
                // A stored value is looked up first. On a miss, generator makes a value, which is
                // stored and then returned, so generator runs only on a miss. A hit returns the
                // stored string, and any other option result throws IllegalInitException.
                when (val state = LookalikeState.toOption(dispatcher.get())) {
                    is EmptyIdentity -> {
                        val value = generator.invoke()
                        dispatcher.store(value)
                        return StringValue(value)
                    }

                    is LookupHit -> {
                        return StringValue(state.value as String)
                    }

                    else -> throw IllegalInitException(0)
                }
            }
            6 -> {
                val repo = input as UserStateRepository
                val user = extra as User
                // The user is saved synchronously inside invoke, and the call returns Unit.
                repo.saveUserState(user)
                return Unit
            }
            7 -> {
                val orig = input as LinkedHashMap<*, *>
                val updates = extra as List<*>
                // Uses the map's and the list's toString: a map {a=1} with updates [x] gives
                // "Persisted tpd usage - {a=1} ([x])".
                return "Persisted tpd usage - " + orig + " (" + updates + ")"
            }
            8 -> {
                val serialName = input as String
                val callback = extra as JsonHolder
                // Builds a descriptor with the given serial name, the reference kind and no type
                // parameters, with the JsonHolder handed to SerialBuilder.
                return ConvivaConnector.buildDescriptor(serialName, ReferenceDescriptor.KIND, arrayOf<TypeDescriptor>(), SerialBuilder(callback, 0))
            }
            9 -> {
                val tracking2 = input as SaveableStateRegistry
                val def = extra as SaveableStateHolder
                // The account info starts from an empty map of restored values.
                return AccountInfo(tracking2, emptyMap(), def)
            }
            10 -> {
                val action = input as ToggleState
                val setter = extra as MutableState<Boolean?>
                // The flag becomes true before the callback check, so it is set even when there is
                // no callback and the branch returns null.
                setter.value = true
                val e2 = action.callback
                return if (e2 != null) {
                    e2.invoke()
                    Unit
                } else {
                    null
                }
            }
            11 -> {
                val packed2 = input as State<*>
                val dispatcher = extra as PagerState
                val component = packed2.value as ContextMenuItems
                val args = dispatcher.state.flow as BodyItemsKt
                // The flow object is cast to BodyItemsKt, and its current value must be an
                // IntRange.
                val d = EventDispatcher(args.getValue() as IntRange, component)
                return ScrollLambda(dispatcher, component, d)
            }
            12 -> {
                val b = input as LambdaAction
                val controller = extra as SoftwareKeyboardController?
                b.invoke();
                val tag1 = "PrimaryEditable"
                val tag2 = "PrimaryEditable"
                if (tag1 == tag2) {
                    controller?.show()
                }
                // Returns true after the action has run, whether or not a controller was present.
                return true
            }
            13 -> {
                val arg = input as SnackbarEvent
                val holder = extra as SwitchLambdaHolder
                val new = arg
                val old = holder.current
                // Items are removed and the scope invalidated only when the event differs from
                // holder.current, so repeating the current event changes nothing.
                if (new != old) {
                    val removedGuard = SwitchLambda(arg, 1)
                    holder.items.removeAll(removedGuard);
                    holder.scope?.invalidate()
                }
                return Unit
            }
            14 -> {
                val dispatcher = input as Regex
                val arg = extra as CharSequence
                return dispatcher.c(arg)
            }
            15 -> {
                val b = input as AdSlotState
                val callback = extra as ActionDispatcher
                val logger = Logger2.instance
                logger.tag("InterscrollerController")
                logger.warn("GAM ad failed for slot: " + b.slot.id)
                // The slot is marked failed before the callback is invoked, after the warning is
                // logged under the controller tag.
                b.state.value = AdFailedState
                callback.invoke();
                return Unit
            }
            16 -> {
                val b = input as AiIconPreviewProvider
                val p: AccessibilityManager = extra as AccessibilityManager
                // Removes the accessibility-state listener unconditionally and the
                // touch-exploration listener only when one was set. On API 33 and above it also
                // removes the services listener if one is present, and the version check keeps
                // that call off older platforms.
                p.removeAccessibilityStateChangeListener(b);
                val touchExplorationStateChangeListener =
                    b.touchListener
                if (touchExplorationStateChangeListener != null) {
                    p.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    val d = b.servicesListener
                    if (d != null) {
                        AccessibilityManagerCompat.removeListener(p, ListenerConversions.toListener(d))
                    }
                }
                return Unit
            }
            17 -> {
                val b = input as (ContentType) -> Unit
                val type = extra as ContentType
                b.invoke(type)
                return Unit
            }
            18 -> {
                val b = input as (ReadingState) -> Unit
                val s = extra as State<() -> Unit>
                // Passes the ReadingState object itself, then reads the callback from s at call
                // time, so the latest value held by s is the one that runs.
                b.invoke(ReadingState);
                val callback = s.value
                callback.invoke()
                return Unit
            }
            19 -> {
                val b = input as (Any?) -> Unit
                val provider = extra as NotificationState
                // Forwards the notification state's provider to the callback as an untyped value.
                b.invoke(provider.provider)
                return Unit
            }
            20 -> {
                val b = input as ArticleListViewModel
                val c = extra as ItemSource
                // Launches the job body in the view model's scope on the view model's own
                // dispatcher, passing the view model and the item source to the body.
                CoroutineTask.launch(
                    b.viewModelScope,
                    b.dispatcher,
                    null,
                    JobBody(18, b, c, null),
                    2
                )
                return Unit
            }
            21 -> {
                val b: BaseMviViewModel = input as ArticleListViewModel
                val c = extra as ArticleTeaser
                // The state update is applied before the coroutine is launched, and this launch
                // passes no dispatcher.
                b.updateState(StateUpdate(0))
                CoroutineTask.launch(
                    b.viewModelScope,
                    null,
                    null,
                    DispatchingSuspendLambda(17, b, c, null),
                    3
                )
                return Unit
            }
            22 -> {
                val b = input as WatsonHolder
                val clientInfo = extra as ClientInfo
                val api = b.watsonApi as WatsonApiWrapper
                val clientKey = clientInfo.a
                // Requests the information for the client key with a true flag and returns the
                // stream without subscribing to it. The scheduler given to subscribeOn applies
                // once a subscriber attaches.
                val signal = api.service.getWatsonInformation(clientKey, true).subscribeOn(io.reactivex.schedulers.e_2.c)
                return signal
            }
            23 -> {
                val b = input as EventEntity
                val e = extra as RequestError
                val info = e.b
                // The event name appears in quotes, followed by the request id and then the code,
                // status, message, docs and cause on separate lines. trimIndent strips the block's
                // common leading spaces.
                return "Error publishing event with name \"" + b.name + "\":\n" + """
        RequestId: ${e.a}
        Code: ${info.b}
        Status: ${info.a}
        Message: ${info.c}
        Docs: ${info.e}
        Cause: ${info.d}
        """.trimIndent()
            }
            24 -> {
                val b = input as String?
                val c = extra as Sequence<*>
                // Turns the sequence into a list only to count it, so the whole sequence is
                // iterated. For example, input "batch" with three elements gives
                // "SegmentEventProcessor::processEvents(batch) - 3".
                return "SegmentEventProcessor::processEvents(" + b + ") - " + SequenceHelpers.toList(c).size
            }
            25 -> {
                val b = input as Function1<Any?, Unit>
                val entity = extra as KeyValueStore
                return f(b, entity)
            }
            26 -> {
                val b = input as MutableIntState
                val list = extra as Array<*>
                // Moves the index cyclically through the array: with 3 items, index 2 becomes 0.
                // An empty array makes the Int modulo throw ArithmeticException.
                b.intValue = (b.intValue + 1) % list.size
                return Unit
            }
            27 -> {
                val b: BaseMviViewModel = input as MainActivityViewModel
                val c = extra as EntitlementState
                // Sends the grace-period event, which carries the entitlement state.
                b.sendEvent(OnGracePeriodElapsed(c))
                return Unit
            }
            28 -> {
                val b = input as MainActivityViewModel
                val c = extra as androidx.compose.runtime.composer.gapbuffer.changelist.b_2
                (b.actionTracker as UserActionTracker).record()
                c.invoke()
                return Unit
            }
            else -> {
                // Kinds outside 0 to 28 end here. The action is recorded before the delete-account
                // event reaches the view model.
                val b = input as ConnectivityViewModel
                val c = extra as DeleteAccountEvent
                (b.actionTracker as UserActionTracker).record()
                b.onEvent(c)
                return Unit
            }
        }
    }
}
