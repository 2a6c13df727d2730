/*
 * Runs one of many suspending jobs chosen by switchId, casting the single payload to the type that
 * branch expects and returning either Unit or whatever that branch's call produces. Several
 * branches collect a flow into a collector and so suspend until the flow ends or the coroutine is
 * cancelled. Others make a single repository, sync or connection call, some of them moved onto
 * another dispatcher with withContext. Callers must pair each id with a payload of the matching
 * type, or the cast throws ClassCastException, and any id outside 0 to 25 falls to the
 * FeedListViewModel branch.
 */
package app.coroutine11

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.alerts.NotificationPreferenceItem
import app.articles.BookmarkBlock
import app.articles.BookmarkRepository
import app.articles.BookmarkSyncManager
import app.background.SuspendTaskBody
import app.elrifen.debug.ElriFenDebugViewModel
import app.bookmarks.BookmarkSyncTask
import app.cache.QueryFunction
import app.cohorts.MappingFlow
import app.collections3.LaunchBlock
import app.collections3.ValueTransform
import app.collectors.ViewModelCollector
import app.content3.DbQueryFunction
import app.content3.MultiActionFunction
import app.continuation.ScopedBlock
import app.continuation5.TaskStatus
import app.continuation5.TrackedTask
import app.core4.MultiTask
import app.core9.StateCollector
import app.core9.VideoItemState
import app.core9.VideoListState
import app.database.DatabaseUtils
import app.debugmenu.DebugMenuViewModel
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.AlertDialogViewModel
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import app.entitlement2.EntitlementsRepository
import app.entitlement2.GracePeriodMonitor
import app.errors.isConnectionError
import app.errors.toAppError
import app.fallback.FallbackFunction
import app.featured.RefreshOptions
import app.featuredfeed.FeedListViewModel
import app.feed.FeedAction
import app.feed.FeedViewModel
import app.flow10.LicenseCommentPatterns
import app.flow10.PatternExtractor
import app.flowerrors.CatchHandler
import app.flowwrap.CollectorWrapper
import app.handlers.SuspendHandler
import app.logging4.Logger
import app.notifications.AlertsRemoteDataSource
import app.notifications.PreferenceLocalDataSource
import app.observers.StateObserver
import app.paywall5.PaywallDebugViewModel
import app.playback5.PlayerQueueRepository
import app.playback6.LegacyPlaybackSessionCallback
import app.podcast.detail.SwitchFunction
import app.preferences.PreferencesViewModel
import app.requests.RequestBlock
import app.resources.StringProvider
import app.rx.RxFunction
import app.rxawait.RxAwait
import app.screenloading2.toOption
import app.session.SessionManager
import app.snapshot.SnapshotReader
import app.snapshotstate.StateReader
import app.startup.StartupCoordinator
import app.store.PreferenceStore
import app.tasks.BookmarkTask
import app.video.ErrorAction
import app.video.VideoSuspend
import app.work.SerialExecutor
import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType
import com.priraro.liskov.player.session.AudioSessionService
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.v0
import kotlin.text.y
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one job's selector and its target; payload is read only through the cast made by the
 * branch that switchId picks.
 */
class SuspendTask(
    private val switchId: Int,
    private val payload: Any?
) {

    /**
     * The input argument is not read by any branch; the result is Unit for side-effect branches,
     * otherwise the value of the branch's last call.
     */
    suspend fun execute(input: Any?): Any? {
        return when (switchId) {
            0 -> {
                // The ref's element must be set before execution, since the non-null assertion
                // throws NullPointerException when it is empty.
                val action = (payload as Ref.ObjectRef<*>).element!! as SuspendAction
                action.perform()
                Unit
            }
            1 -> {
                val repository = payload as EntitlementsRepository
                // drop(1) discards the first emission, so the collector only reacts to later
                // changes; collect keeps this job suspended for as long as the flow is active.
                repository.source.observe().drop(1).collect(ViewModelCollector(repository, 21))
                Unit
            }
            2 -> {
                val monitor = payload as GracePeriodMonitor
                // Nothing is dropped here, so every status emission reaches the collector, and
                // collect's own result is returned.
                monitor.entitlements.status.collect(ViewModelCollector(monitor, 22))
            }
            3 -> {
                // onErrorReturn turns an upstream error into the value produced by the
                // SwitchFunction, so the await below gets a value instead of an error.
                val source = (payload as PatternExtractor).provider.source.onErrorReturn(RxFunction(SwitchFunction(3), 3))
                val text = RxAwait.await(source, FallbackFunction(29))
                // Last captured group of the match, or the whole text when nothing matches
                val extracted = LicenseCommentPatterns.pattern.e(text!!).toOption()
                    .map { it.groupValues.last() }
                    .getOrElse { text }
                // The value from y.G, given 100 and the extracted text, is this branch's result.
                y.G(100, extracted)
            }
            4 -> {
                val loader = (payload as PreferenceLocalDataSource).recordLoader
                val list =
                    DatabaseUtils.runQuery(loader.database, true, true, QueryFunction(loader, 2))
                // Capacity is preset to the row count, and one item is added per row in query
                // order.
                ArrayList<NotificationPreferenceItem>(list.size).apply {
                    for (constraint in list) {
                        val syncState = constraint.preference
                        val alertPreference = syncState.id
                        val localOptIn = constraint.localState
                        // When a row has no local state, the type falls back to UNKNOWN and the
                        // topic name falls back to an empty string.
                        val isOptedInToAlert =
                            localOptIn?.type ?: NotificationPreferenceItemType.UNKNOWN
                        val sortIndex = localOptIn?.topicName ?: ""
                        val topicId = syncState.isOptedIn
                        val isOptedIn = syncState.sortIndex
                        // True only when local state exists, the synced updatedAt is strictly
                        // newer and the opt-in flags differ; for example, synced at 200 and opted
                        // in against local at 100 and opted out gives true, while equal timestamps
                        // give false.
                        val alertsOptChanged = if (localOptIn != null) {
                            val localTimestamp = syncState.updatedAt
                            val updateAt = localOptIn.updatedAt
                            localTimestamp > updateAt && topicId != localOptIn.isOptedIn
                        } else false

                        add(
                            NotificationPreferenceItem(
                                alertPreference,
                                sortIndex,
                                isOptedInToAlert,
                                topicId,
                                isOptedIn,
                                syncState.updatedAt,
                                alertsOptChanged
                            )
                        )
                    }
                }
            }
            5 -> {
                val dataSource = payload as AlertsRemoteDataSource
                // The remote call runs on the data source's own dispatcher, and this coroutine
                // resumes with its result.
                val alertsList = withContext(
                    dataSource.dispatcher,
                    SuspendTaskBody(dataSource, null, 17)
                )
                // A Success is unwrapped with a non-null assertion; any other result rethrows its
                // error, or a generic Exception when it carries none.
                if (alertsList is Success) {
                    alertsList.getOrNull()!!
                } else
                    throw alertsList.errorOrNull() ?: Exception("Unknown Remote Error")
            }
            6 -> {
                val viewModel = payload as PreferencesViewModel
                val requestModel = viewModel.requestModel
                // The current UI state is read once here, so later changes do not reach this
                // update.
                val value = viewModel.uiState.state.value
                val key = viewModel.config.key
                (requestModel.store as PreferenceStore).update(key, ValueTransform(value, 10))
                Unit
            }
            7 -> {
                val repository = (payload as MultiTask).repository as BookmarkRepository
                val remote = repository.remote
                // BookmarkBlock runs on the dispatcher held by the remote source, and its result
                // becomes this branch's result.
                withContext(remote.a_3 as CoroutineDispatcher, BookmarkBlock(remote, null, 0))
            }

            8 -> {
                val repository = (payload as PreferenceStore).bookmarks as BookmarkRepository
                repository.fetchAll()
            }


            9 -> {
                val repository = (payload as BookmarkTask).bookmarks as BookmarkRepository
                repository.syncAll()
            }
            10 -> {
                val task = payload as BookmarkSyncTask
                val session = task.session as SessionManager

                // When signed out, no sync is attempted and a successful Unit result is returned,
                // so callers cannot tell a skipped sync from a completed one.
                if (session.isSignedIn()) {
                    val syncManager = task.syncManager as BookmarkSyncManager
                    syncManager.sync()
                } else Result.success(Unit)
            }
            11 -> {
                val manager = (payload as AlertDialogManager)
                manager.requests.emit(AlertDialogState())
                Unit
            }
            12 -> {
                val viewModel = (payload as AlertDialogViewModel)
                val manager = viewModel.manager as AlertDialogManager
                manager.dialogs.collect(ViewModelCollector(viewModel, 24))
            }
            13 -> {
                val viewModel = (payload as DebugMenuViewModel)
                val repository = viewModel.repository
                repository.source.observe().collect(ViewModelCollector(viewModel, 26))
                Unit
            }
            14 -> {
                val executor = (payload as SerialExecutor)
                // The block is handed to the executor's queue, and this branch returns without
                // waiting on it beyond that call.
                executor.queue.execute(ScopedBlock(executor, null, 17))
                Unit
            }
            15 -> {
                val coordinator = (payload as StartupCoordinator)
                coordinator.initialize()
                Unit
            }
            16 -> {
                val viewModel = (payload as FeedViewModel)
                val loader = viewModel.loader
                // The feed request runs on the loader's dispatcher, and this coroutine resumes
                // with its result.
                val result = withContext(
                    loader.dispatcher as CoroutineDispatcher,
                    RequestBlock(loader, null, 27)
                )
                // Only a Success can start collection, and a new job is launched only when no
                // collect job is currently active, so a running collection is kept rather than
                // restarted.
                if (result !is Success) {
                } else {
                    val feed = result.data
                    if (!((viewModel.collectJob?.isActive ?: false))) {
                        // The previous job is either null or already inactive here, so cancelling
                        // it only clears a finished reference before it is replaced.
                        viewModel.collectJob?.cancel(null)
                        viewModel.collectJob = viewModel.viewModelScope.launch(
                            block = LaunchBlock(22, feed, viewModel, null)
                        )
                    }
                }
                // Failures are sorted: connection errors dispatch FeedAction(3), and every other
                // error is dispatched wrapped in an ErrorAction.
                if (result is Failure) {
                    val appError = toAppError(result.error)
                    if (isConnectionError(appError)) viewModel.dispatch(FeedAction(3))
                    else viewModel.dispatch(ErrorAction(appError, 2))
                }
                Unit
            }
            17 -> {
                val viewModel = (payload as ElriFenDebugViewModel)
                try {
                    val profileId = viewModel.profileRepository.fetchProfileId()
                    val shownId = profileId
                        ?: (viewModel.strings as StringProvider).getString(com.priraro.lamarr.R.string.elrifen_empty_profile_id)
                    viewModel.dispatch(DbQueryFunction(shownId, 24))
                } catch (e: Exception) {
                    Logger.debug("Error when fetching elrifen profile id: ${e.message}")
                }
                Unit
            }
            18 -> {
                (payload as PlayerQueueRepository).restoreQueue()
            }
            19 -> {
                val state = (payload as VideoListState)
                // snapshotFlow emits whenever Compose state read inside the SnapshotReader
                // changes; drop(1) skips the value captured at start.
                snapshotFlow(SnapshotReader(state, 1))
                    .drop(1)
                    .collect(CollectorWrapper(StateCollector(state, 2), 17))
                Unit
            }

            20 -> {
                val state = payload as VideoItemState
                val counter = v0(0)
                counter.a = 1
                val changes = snapshotFlow(StateReader(15, state, counter))
                // collectLatest cancels the running VideoSuspend body whenever a new snapshot
                // value arrives, so only the newest value is fully processed.
                changes.collectLatest(VideoSuspend(state, null, 11))
                Unit
            }
            21 -> {
                val viewModel = (payload as PaywallDebugViewModel)
                val paywallSource = viewModel.paywallSource
                // The paywall source is loaded with false, and the loaded result is dispatched to
                // the view model wrapped in a MultiActionFunction.
                val loaded = paywallSource.load(false)
                val action = MultiActionFunction(loaded, 20)
                viewModel.dispatch(action)
                Unit
            }
            22 -> {
                val playerFactory = (payload as AudioSessionService).playerFactory
                // The value returned by connect is this branch's result.
                playerFactory.connect()
            }
            23 -> {
                val playerFactory = (payload as LegacyPlaybackSessionCallback).playerFactory
                playerFactory.connect()
            }
            24 -> {
                with(payload as TrackedTask) {
                    try {
                        // Status moves from RUNNING to SUCCESS, CANCELED or FAILED, and finishedAt
                        // is stamped on every path, including the rethrow.
                        status = TaskStatus.RUNNING

                        // Run the task
                        runTask()
                        status = TaskStatus.SUCCESS
                    } catch (ex: CancellationException) {
                        Logger.error(ex)
                        status = TaskStatus.CANCELED
                        throw ex
                    } catch (ex: Exception) {
                        Logger.error(ex)
                        // An ordinary failure is stored as an app error and not rethrown, so the
                        // caller sees Unit while the task records FAILED.
                        error = toAppError(ex)
                        status = TaskStatus.FAILED
                    } finally {
                        finishedAt = System.currentTimeMillis()
                    }
                }
                Unit
            }
            25 -> {
                val observer = (payload as StateObserver)
                val repository = observer.repository
                val updates = repository.source.observe()
                val mapped = MappingFlow(updates, 16)
                val handler = CatchHandler(3, 3, null)
                // Errors from the source or the mapping are routed to CatchHandler instead of
                // ending the collection with an exception.
                val guarded = mapped.catch(handler)
                guarded.collect(StateCollector(observer, 5))
                Unit
            }

            else -> {
                // Default branch for any unmatched id: it observes the feed with
                // RefreshOptions(true), sends upstream errors to SuspendHandler, and collects into
                // the view model's state.
                val viewModel = (payload as FeedListViewModel)
                val items = viewModel.repository.api.observe(RefreshOptions(true))
                val guarded = items.catch(SuspendHandler(viewModel, null, 15))
                guarded.collect(StateCollector(viewModel, 6))
                Unit
            }
        }

    }

}
