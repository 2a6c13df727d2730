/*
 * Runs one suspend operation picked by kind against target, casting target to the type that branch
 * needs, so a target of the wrong type fails with ClassCastException. Most branches return Unit;
 * branches 6, 7, 13, 21, 24, 26, 27 and 28 return what their work produced. Many branches collect
 * a flow and so suspend until that flow ends or the calling coroutine is cancelled. Branches 0, 3,
 * 11 and 19 tie collection to a fragment lifecycle, and 4 and 18 wait on a delay before acting.
 */
package app.coroutines13

import airship.AirshipFeatureComponent
import android.webkit.WebView
import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.flowWithLifecycle
import auth.repository.AuthRepositoryImpl
import blocks.StreamBlock
import collectors.UiCollector
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.priraro.liskov.feature.settings.SettingsFragment
import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.urbanairship.UAirship
import content.ContentRepository
import controllers.ScreenController
import dbutil.DatabaseRunner
import events.EventEmitter
import flags.FeatureFlag
import flows.MappedFlow
import handlers.StateHandler
import holders.ValueHolder
import input.PointerInputNode
import jobs.TaskOutcome
import ki1.d0_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Logger
import login.LoginStateMachine
import mapping.ItemMapper
import mi1.t
import mock.MockSource
import model.StoredItem
import ni1.a0_2
import ni1.e0_2
import ni1.v_2
import observers.StreamObserver
import persistence.LocalStore
import presenters.SettingsPresenter
import prompts.PromptController
import queries.DaoQuery
import readers.StateReader
import reducers.StateReducer
import relays.DefaultCollector
import relays.EventBridge
import relays.EventRelay
import results.LoadError
import results.Loaded
import scopes.ScopedTask
import screens.ScreenViewModel
import session.SessionBlock
import sinks.ValueSink
import sources.ListSource
import sources.SyncSource
import stores.SettingsStore
import streams.StreamHolder
import sync.SyncCoordinator
import tasks.RepositoryTask
import transforms.LatestBlock
import usecases.CheckUseCase
import usecases.LoadUseCase
import verification.Expired
import verification.Waiting
import widgets.ModelView
import widgets.PressableView

// Runs one of several suspend tasks, chosen by kind, against target.
class CoroutineTask(val kind: Int, val target: Any) {
    /**
     * The value of the matching branch is the result of invoke; kinds outside 0 to 28 fall to the
     * last branch, which treats target as a StreamHolder.
     */
    suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as PrivacyConsentFragment
            val flow = MappedFlow(fragment.viewModel.uiState.changes, 5)
            val lifecycle = fragment.lifecycle
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
            // collection when it returns there, so collect suspends across stops and ends only
            // when the flow completes or the caller is cancelled.
            flow.flowWithLifecycle(lifecycle).collect(UiCollector(fragment, 10))
            Unit
        }

        1 -> {
            val node = target as PointerInputNode
            val legacyHandler = node.legacyHandler
            // The legacy handler takes precedence whenever it is set; the plain handler runs only
            // when it is null.
            if (legacyHandler != null) {
                legacyHandler.invoke(node)
            } else {
                node.handler.invoke(node)
            }
            Unit
        }

        // await suspends until the Deferred completes and rethrows its failure; the produced value
        // is discarded.
        2 -> {
            (target as Deferred<*>).await()
            Unit
        }

        3 -> {
            val fragment = target as WeeklyFragment
            val lifecycle = fragment.lifecycle
            fragment.viewModel.state.flowWithLifecycle(lifecycle).collect(UiCollector(fragment, 11))
            Unit
        }

        4 -> {
            val view = target as PressableView
            // isPressed is set true only when a foreground exists, but it is set false after the
            // delay in every case.
            if (view.foreground != null) {
                view.isPressed = true
            }
            // The pressed state lasts pressDuration milliseconds before being cleared.
            delay(view.pressDuration)
            view.isPressed = false
            Unit
        }

        5 -> {
            val view = target as ModelView
            view.model.events.collect(UiCollector(view, 14))
        }

        6 -> {
            (target as LoadUseCase).repository.load()
        }

        7 -> {
            val flags = (target as CheckUseCase).flags
            // Because of short-circuiting, isOverridden is consulted only when isEnabled returned
            // false; either one being true yields true.
            flags.isEnabled(FeatureFlag.PRIMARY) || flags.isOverridden(FeatureFlag.PRIMARY)
        }

        8 -> {
            val viewModel = target as ScreenViewModel
            val data = viewModel.source.dataSource.loadCurrent()
            // A null result from loadCurrent leaves the view model state untouched.
            if (data != null) {
                viewModel.updateState(StateReducer(data, 28))
            }
            Unit
        }

        9 -> {
            com.bumptech.glide.c_2.u((target as EventEmitter).channel, Unit)
        }

        10 -> {
            v_2.k(target as Flow<*>)
            Unit
        }

        11 -> {
            val fragment = target as SettingsFragment
            val lifecycle = fragment.lifecycle
            fragment.viewModel.state.flowWithLifecycle(lifecycle).collect(UiCollector(fragment, 17))
            Unit
        }

        12 -> {
            val store = target as LocalStore
            DatabaseRunner.executeSuspending(store.provider.database, false, true, c1_2(26))
            Unit
        }

        13 -> {
            val result = (target as AirshipFeatureComponent).manager.refresh()
            // A failed refresh maps to FAILURE; a successful one maps true to SUCCESS and false to
            // RETRY, and getOrThrow cannot throw here since the exception was already checked to
            // be null.
            if (result.exceptionOrNull() == null) {
                if (result.getOrThrow()) TaskOutcome.SUCCESS else TaskOutcome.RETRY
            } else {
                TaskOutcome.FAILURE
            }
        }

        14 -> {
            d0_2.n(ScopedTask(target as SyncCoordinator, null, 9))
            Unit
        }

        15 -> {
            val observer = target as StreamObserver
            // A new holder is made on each invocation and shared with the sink for the whole
            // collection, so nothing kept in it carries over between calls.
            val holder = ValueHolder()
            observer.source.updates().collect(ValueSink(15, holder, observer))
            Unit
        }

        16 -> {
            val controller = target as ScreenController
            // snapshotFlow emits again whenever Compose snapshot state read by the reader changes.
            val flow = snapshotFlow(StateReader(controller, 27))
            v_2.E(LatestBlock(controller, null, 4), flow).collect(StateHandler(controller, 5))
            Unit
        }

        17 -> {
            val presenter = target as SettingsPresenter
            (presenter.store as SettingsStore).changes.collect(UiCollector(presenter, 22))
            Unit
        }

        18 -> {
            val machine = target as LoginStateMachine
            val state = machine.state
            // Waits 20000 ms, that is 20 seconds, and reads the state only afterwards, so changes
            // made during the wait decide the outcome.
            delay(20000L)
            // A step still waiting after the delay is marked as expired.
            val value = state.value
            val waiting = value?.phase as? Waiting
            // When the state is null or its phase is not Waiting, nothing changes; for a Waiting
            // phase with payload p, the state becomes Expired(p) with isPending false and refresh
            // is then called.
            if (value == null || waiting == null) {
                Unit
            } else {
                state.update { value.copy(phase = Expired(waiting.payload), isPending = false) }
                machine.refresh()
                Unit
            }
        }

        19 -> {
            val fragment = target as AuthTokenExchangeFragment
            val lifecycle = fragment.lifecycle
            fragment.viewModel.state.flowWithLifecycle(lifecycle).collect(UiCollector(fragment, 24))
            Unit
        }

        20 -> {
            val repository = target as AuthRepositoryImpl
            Logger.debug("localLogout - invoked", "AuthRepositoryImpl")
            val sessionStore = repository.sessionStore
            // The logout listener is notified only after the session block has finished on the
            // store's dispatcher; if that block throws, onLogout is not reached.
            withContext(sessionStore.dispatcher, SessionBlock(sessionStore, null, 0))
            repository.logoutListener.onLogout()
            Unit
        }

        21 -> {
            val controller = target as PromptController
            // The continuation is stored before show is called so the controller can resume it;
            // invoke returns whatever value it is resumed with and stays suspended until then or
            // until cancellation.
            suspendCancellableCoroutine { continuation ->
                controller.continuation = continuation
                controller.show()
            }
        }

        22 -> {
            (target as EventRelay).events.collect(DefaultCollector)
        }

        23 -> {
            val bridge = target as EventBridge
            bridge.events.collect(UiCollector(bridge, 26))
        }

        24 -> {
            // WebView.url can be null when no page is loaded, and it is passed to handleUrl as is.
            val url = (target as WebView).url
            val component = UAirship.shared().requireComponent(AirshipFeatureComponent::class.java)
            component.manager.handleUrl(url)
        }

        25 -> {
            (target as Job).join()
            Unit
        }

        26 -> {
            val repository = (target as ListSource).repository as ContentRepository
            // The column count is read once and applied to every mapped item.
            val columns = repository.display.columnCount()
            val dao = repository.dao
            // The index given to the mapper is the item's position in the full stored list, so if
            // the second stored item is rejected, the second output element was mapped with index
            // 2.
            val storedItems = DatabaseRunner.executeBlocking(dao.database, true, false, DaoQuery(dao, 1)) as List<StoredItem>
            // Items the mapper rejects are left out.
            storedItems.mapIndexedNotNull { index, item -> ItemMapper.toItem(item, repository.style, index, columns) }
        }

        27 -> {
            val repository = (target as SyncSource).repository as ContentRepository
            // The repository task runs on the repository's dispatcher and its result is returned.
            withContext(repository.dispatcher, RepositoryTask(repository, null, 13))
        }

        28 -> {
            val items = (target as MockSource).dataSource.loadAll()
            // An empty list gives LoadError carrying the message "No mock data available";
            // otherwise every item is wrapped in Loaded.
            if (items.isNotEmpty()) {
                Loaded(items)
            } else {
                LoadError(Throwable("No mock data available"))
            }
        }

        else -> {
            val holder = target as StreamHolder
            // A throw of type t ends the collection quietly and the branch returns Unit; any other
            // throwable still propagates.
            try {
                val upstream = holder.upstream as a0_2
                e0_2(upstream, StreamBlock(holder, null, 13)).collect(UiCollector(holder, 28))
            } catch (ignored: t) {
            }
            Unit
        }
    }
}
