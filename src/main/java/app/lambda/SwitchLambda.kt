/*
 * Routes one-argument callbacks to one of thirty bodies picked by caseIndex, each reading its two
 * captured values and its argument by casting them to the types that body expects. The bodies fall
 * into families: layout placement and modifier wiring, popup positioning, crash-session validation
 * and ANR report migration, key-value table deletes inside SQLite transactions, paging load-state
 * and remote-mediator bookkeeping, and state-store reducer checks. Callers must build an instance
 * with the index that matches the argument they will pass, because any mismatch surfaces as a
 * ClassCastException inside invoke. Bodies with side effects only return Unit.
 */
package app.lambda

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.widget.FrameLayout
import androidx.compose.ui.platform.InspectorInfo
import androidx.lifecycle.u
import anrfactory.AnrReportFactory
import anrmanager.AnrManager
import app.anr.AnrMetadata
import app.anr.AnrReport
import app.diagnostics4.CrashSessionLoader
import anrsession.DefaultAnrAvailabilityChecker
import app.diagnostics4.InvalidSession
import app.diagnostics4.MigratableSession
import app.diagnostics4.SessionInfo
import app.config2.AnrSettings
import animation.AnimatedLayer
import animation.LayerHolder
import app.helpers2.AppUtils
import callbacks.ItemCallback
import capture.CaptureSession
import captureerrors.CaptureStoppedException
import com.amplitude.core.diagnostics.b_2
import com.google.android.gms.internal.ads.ye0_2
import com.google.android.gms.internal.measurement.c4_2
import com.urbanairship.UALog
import concurrent.PendingTask
import constraintcore.DimensionValue
import constraints.ConstrainedReference
import constraints.ConstraintMeasurer
import constraints.LayoutConstraintState
import constraints.LayoutReference
import contentitems.ContentItem
import dberrors.TransactionErrorHandler
import dimensions.DimensionSpec
import app.storage.AgentState
import exitinfo.ExitInfoExtractor
import app.viewmodel.ExtrasKey
import feed.FeedKeys
import feed.PagedItems
import feed.PlaceholderKey
import app.media.util.MediaUtils
import guards.StateMutationGuard
import java.io.File
import java.io.FileInputStream
import keystore.KeyObserver
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kvstore.KeyValueTable
import kvstore.StoredEntry
import launching.TaskLauncher
import layers.LayerBlock
import layers.LayerState
import layout.ChildPlacer
import layout.MeasuredChild
import loadstates.LoadStateMerger
import logging.LogWriter
import mediator.ErrorLoadState
import mediator.LoadDirection
import mediator.LoadStatePair
import mediator.LoadStateSet
import mediator.MediatorBlockState
import mediator.MediatorError
import mediator.MediatorState
import mediator.MediatorSuccess
import mediator.PageSnapshot
import mediator.PendingRequest
import mediator.RefreshCoordinator
import modifiers.UiModifier
import mvstate.AccessibleFieldMapper
import mvstate.FailureResult
import mvstate.StateSnapshot
import mvstate.StateStore
import mvstate.StateSubscription
import mvstate.SuccessResult
import mvstate.ViewState
import nodes.LayoutTreeNode
import popups.PopupDisposeResult
import popups.PopupPlacement
import popups.PopupWindowHost
import predicates.ItemPredicate
import preview.PreviewSurface
import previewlog.PreviewLogMessage
import norlavo.SessionFileOperation
import norlavo.SessionMetadata
import norlavo.SessionMetadataDao
import norlavo.NorlaVoFiles
import runtimeinfo.RuntimeSnapshot
import scopes.ManagedScope
import selection.SelectionResult
import tasks.SwitchTask
import zindex.ZIndexHolder

// Several single-argument lambdas merged into one class; caseIndex selects the body.
class SwitchLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Selects case 12, so the block runs inside a database transaction and any exception it throws
     * goes to errorHandler.
     */
    constructor(block: Function1<*, *>, errorHandler: TransactionErrorHandler) : this(12, block, errorHandler)

    /**
     * Selects case 2 with context as the first capture and the baseline time holder as the second;
     * case 2 calls the matching check on CrashSessionLoader statically.
     */
    constructor(loader: CrashSessionLoader, context: Context, baselineTime: Ref.LongRef) : this(2, context, baselineTime)

    /**
     * Casts p1 and both captures per case. A caseIndex outside 0 to 28 falls through to the final
     * else branch rather than failing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The captured modifier is chained after the incoming one, so the incoming
                // modifier's elements come first on the node.
                val modifier = p1 as UiModifier
                (firstCapture as LayoutTreeNode).applyModifier(modifier.then(secondCapture as UiModifier))
                Unit
            }
            1 -> {
                val host = firstCapture as PopupWindowHost
                host.setPositionProvider(secondCapture as PopupPlacement)
                host.updatePosition()
                // Repositions the popup immediately after swapping its placement, so the new
                // provider takes effect without waiting for a later layout pass.
                PopupDisposeResult()
            }
            2 -> {
                // p1 pairs a session directory with its start time; a null start makes every
                // requireNotNull below throw.
                val pair = p1 as Pair<*, *>
                val context = firstCapture as Context
                val baselineTime = (secondCapture as Ref.LongRef).element
                val sessionDir = pair.component1() as File
                val sessionStart = pair.component2() as Long?
                val baselineSearch = runCatching {
                    // Searches two levels deep, first a matching subdirectory and then a matching
                    // file inside it, taking the first match at each level. A missing directory or
                    // an I/O failure yields null rather than an exception.
                    val anrDir = sessionDir.listFiles(b_2(10))?.firstOrNull()
                    if (anrDir != null) anrDir.listFiles(b_2(9))?.firstOrNull() else null
                }
                // The wrapped search result goes through c4_2.o, and whatever it returns is
                // treated as the baseline file or null.
                val baselineFile = c4_2.o(baselineSearch, null, "ANRs-V2 -> Error while searching for baseline file", false) as File?
                if (baselineFile == null) {
                    // Without a baseline file there is nothing to validate against, so the session
                    // is invalid with no event timestamp.
                    InvalidSession(requireNotNull(sessionStart), null)
                } else {
                    // Set once an incident is matched; kept for the fallback session if validation fails afterwards.
                    var lastEventTS: Long? = null
                    val validation = runCatching<SessionInfo> {
                        val start = requireNotNull(sessionStart)
                        // Exit records are gathered for the window from the session start up to
                        // now.
                        val infos = ExitInfoExtractor.extract(context, start, System.currentTimeMillis()).infos
                        c4_2.z("ANRs-V2 -> Reasonable Info for session " + sessionDir.name + " " + infos)
                        // Picks the latest record strictly before the baseline time; with
                        // baselineTime 5000 and timestamps 1000, 3000 and 6000, the record at 3000
                        // is chosen.
                        val prominent = infos.lastOrNull { (it as AgentState).timestamp < baselineTime } as AgentState?
                        c4_2.z("ANRs-V2 -> Prominent info for session " + sessionDir.name + " " + prominent)
                        // Reason 6 is an ANR exit.
                        if (prominent != null && prominent.reason == 6 && CrashSessionLoader.matchesBaseline(baselineFile, prominent)) {
                            // Recorded before any later step can throw, so the fallback below can
                            // still carry the matched event time.
                            lastEventTS = prominent.timestamp
                            c4_2.z("ANRs-V2 -> An incident detected for session " + sessionDir.name)
                            // A matched trace is tagged with trace-vld.txt, which case 3 then uses
                            // when it migrates the session.
                            MediaUtils.tagFile(baselineFile, "trace-vld.txt")
                            val startTime = (requireNotNull(pair.second) as Number).toLong()
                            // Importance 100 is the foreground level.
                            MigratableSession(pair.first as File, startTime, prominent.importance != 100, prominent.description, prominent.timestamp)
                        } else {
                            c4_2.z("ANRs-V2 -> No incidents detected for session " + sessionDir.name)
                            // Unmatched traces are tagged with trace-mig.txt as well, so they are
                            // not picked up for migration.
                            MediaUtils.tagFile(baselineFile, "trace-mig.txt")
                            InvalidSession(start, null)
                        }
                    }
                    c4_2.G(validation, "ANRs-V2 -> Couldn't validate session", false)
                    if (validation.exceptionOrNull() != null) {
                        // A failed validation also tags the baseline file with trace-mig.txt.
                        MediaUtils.tagFile(baselineFile, "trace-mig.txt")
                    }
                    val fallback = InvalidSession(requireNotNull(sessionStart), lastEventTS)
                    // On failure the result is an InvalidSession that keeps lastEventTS if a match
                    // happened before the exception.
                    validation.getOrDefault(fallback)
                }
            }
            3 -> {
                val session = p1 as MigratableSession
                val loader = firstCapture as CrashSessionLoader
                val context = secondCapture as Context
                // The availability checker decides, per background or foreground flag, whether ANR
                // reporting is enabled for this session.
                val availabilityChecker = loader.availabilityChecker
                val sessionDir = session.sessionDir
                val isBackground = session.isBackground
                val traceSearch = runCatching {
                    val anrDir = sessionDir.listFiles(b_2(10))?.firstOrNull()
                    // Looks up the validated trace through the same two-level search as case 2,
                    // using a different file filter.
                    if (anrDir != null) anrDir.listFiles(b_2(8))?.firstOrNull() else null
                }
                val traceFile = c4_2.o(traceSearch, null, "ANRs-V2 -> Error while searching for validated trace file", false) as File?
                var report: AnrReport? = null
                // A report is built only when a trace exists and the setting for the session's
                // foreground or background kind is enabled; otherwise the result is null.
                if (traceFile != null && (isBackground && (availabilityChecker as DefaultAnrAvailabilityChecker).isBackgroundAnrEnabled()
                            || !isBackground && ((availabilityChecker as DefaultAnrAvailabilityChecker).anrSettings as AnrSettings).isEnabled())
                ) {
                    val creation = runCatching {
                        // The saved session state may be null, in which case no state file is
                        // written and the metadata carries null.
                        val sessionState = ExtrasKey.load(sessionDir)
                        AppUtils.validate(sessionState)
                        AppUtils.truncate(sessionState, 16)
                        val stateFile = if (sessionState != null) AppUtils.persist(sessionState, loader.baseContext, 16) else null
                        val metadata = AnrMetadata(sessionDir.name, session.description, stateFile, isBackground)
                        val anrReport = AnrReportFactory.create(context, FileInputStream(traceFile), sessionState, RuntimeSnapshot.current(), metadata)
                        // The state and detector version are set on the report before
                        // registration, so AnrManager never receives a half-filled report.
                        anrReport.state = 1
                        // Tagging the trace as trace-mig.txt after the report is created keeps a
                        // migrated trace from being processed twice.
                        MediaUtils.tagFile(traceFile, "trace-mig.txt")
                        anrReport.detectorVersion = "v2"
                        AnrManager.register(anrReport)
                        c4_2.z("ANRs-V2 -> Session " + sessionDir.name + " migrated")
                        anrReport
                    }
                    if (creation.exceptionOrNull() != null) {
                        // A failure while creating the report also tags the trace, so it is not
                        // retried.
                        MediaUtils.tagFile(traceFile, "trace-mig.txt")
                    }
                    // The result passes through c4_2.o and is cast to the report, or to null when
                    // creation failed.
                    report = c4_2.o(creation, null, "ANRs-V2 -> Error while creating Anr incident.", false) as AnrReport?
                }
                report
            }
            4 -> {
                val frame = p1 as FrameLayout
                // Clears the preview container before logging, so no stale views remain.
                frame.removeAllViews()
                UALog.v(message = PreviewLogMessage(firstCapture as String, secondCapture as PreviewSurface, 1))
                Unit
            }
            5 -> {
                val item = p1 as ContentItem
                // Returns the captured result only for items the predicate accepts; all other
                // items map to null.
                if ((firstCapture as ItemPredicate).invoke(item) as Boolean) secondCapture as SelectionResult else null
            }
            6 -> {
                val state = p1 as LayoutConstraintState
                // Looks up the constraints for the captured reference's id in the incoming state,
                // then stores the dimension that the spec's resolver computes from that same
                // state.
                val target = state.constraintsFor((firstCapture as LayoutReference).id)
                val spec = secondCapture as DimensionSpec
                target.dimension = (spec.resolver as (Any?) -> Any?).invoke(state) as DimensionValue
                Unit
            }
            7 -> {
                val info = p1 as InspectorInfo
                // Fills the inspector entry so tooling shows the call as constrainAs with its
                // reference and block.
                info.name = "constrainAs"
                info.properties["ref"] = firstCapture as ConstrainedReference
                info.properties["constrainBlock"] = secondCapture as Function1<*, *>
                Unit
            }
            8 -> {
                (firstCapture as ConstraintMeasurer).performLayout(p1 as ChildPlacer, secondCapture as List<*>)
                Unit
            }
            9 -> {
                val keys = p1 as Set<*>
                val scope = firstCapture as ManagedScope
                val observer = secondCapture as KeyObserver
                // The observer and the changed keys are handed to task case 17 and launched on the
                // captured scope, so the callback does not run on the caller's thread.
                TaskLauncher.launchDefault(scope, null, null, SwitchTask(17, observer, keys, null), 3)
                Unit
            }
            10 -> {
                val database = p1 as SQLiteDatabase
                val table = firstCapture as KeyValueTable
                val key = secondCapture as String
                // The callback fires only when at least one row was removed; deleting an absent
                // key returns 0 and notifies nobody.
                if (database.delete(table.tableName, "key = ?", arrayOf(key)) > 0) {
                    table.onKeysDeleted?.invoke(setOf(key))
                }
                Unit
            }
            11 -> {
                val entries = firstCapture as ArrayList<*>
                val holder = secondCapture as ye0_2
                for (entry in entries) {
                    (holder.d as KeyValueTable).removeEntry((entry as StoredEntry).key)
                }
                Unit
            }
            12 -> {
                val database = p1 as SQLiteDatabase
                try {
                    // Opens a non-exclusive transaction; if that call throws, the outer catch logs
                    // it and nothing runs.
                    database.beginTransactionNonExclusive()
                    try {
                        (firstCapture as (Any?) -> Any?).invoke(database)
                        // Reached only when the block returns normally; if it throws, the handler
                        // gets the exception and endTransaction rolls the work back.
                        database.setTransactionSuccessful()
                    } catch (ex: Exception) {
                        (secondCapture as TransactionErrorHandler).invoke(ex)
                    } finally {
                        // Always closes the transaction, committing only when it was marked
                        // successful.
                        database.endTransaction()
                    }
                } catch (ex: Exception) {
                    LogWriter.debug("Tealium-1.5.5", "Could not begin transaction: " + ex.message)
                }
                Unit
            }
            13 -> {
                val metadata = p1 as SessionMetadata
                (firstCapture as NorlaVoFiles).perform(SessionFileOperation(metadata.sessionId, 0))
                (secondCapture as SessionMetadataDao).remove(metadata.sessionId)
                Unit
            }
            14 -> {
                val placer = p1 as ChildPlacer
                // Places the child at the origin with a new layer block built from the captured
                // layer state.
                ChildPlacer.placeWithLayer(placer, firstCapture as MeasuredChild, 0, 0, LayerBlock(secondCapture as LayerState, 0), 4)
                Unit
            }
            15 -> {
                val states = p1 as LoadStatePair?
                val loadType = firstCapture as LoadDirection
                // A null state pair is treated as idle source states with no mediator states.
                val sourceStates = states?.source ?: LoadStateSet.IDLE
                val mediatorStates = states?.mediator
                // The load direction's ordinal picks the copyWith variant for ordinals 0, 1 and 2;
                // any other ordinal throws.
                val updated = when (loadType.ordinal) {
                    0 -> LoadStateSet.copyWith(sourceStates, 6)
                    1 -> LoadStateSet.copyWith(sourceStates, 5)
                    2 -> LoadStateSet.copyWith(sourceStates, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Merges the updated source states with the existing mediator states through the
                // captured merger.
                LoadStateMerger.merge(secondCapture as LoadStateMerger, states, updated, mediatorStates)
            }
            16 -> {
                val mediatorState = p1 as MediatorState
                val loadType = firstCapture as LoadDirection
                // The pending request for this direction is cleared before the block state
                // changes, so no queued retry remains for it.
                mediatorState.clearPending(loadType)
                // Only a success that reached the end blocks further loads in this direction by
                // marking it COMPLETED.
                if ((secondCapture as MediatorSuccess).endReached) {
                    mediatorState.setBlockState(loadType, MediatorBlockState.COMPLETED)
                }
                Unit
            }
            17 -> {
                val mediatorState = p1 as MediatorState
                val loadType = firstCapture as LoadDirection
                mediatorState.clearPending(loadType)
                // Stores the failure as this direction's error; case 18 will not queue new
                // requests for it while that error is set.
                mediatorState.setError(loadType, ErrorLoadState((secondCapture as MediatorError).error))
                Unit
            }
            18 -> {
                val mediatorState = p1 as MediatorState
                val loadType = firstCapture as LoadDirection
                val snapshot = secondCapture as PageSnapshot
                var added = false
                val pending = mediatorState.pendingRequests
                // At most one pending request per direction is kept; a later call only replaces
                // its snapshot and returns false.
                val existing = pending.firstOrNull { (it as PendingRequest).loadType == loadType } as PendingRequest?
                if (existing != null) {
                    existing.snapshot = snapshot
                } else {
                    val blockState = mediatorState.blockStates[loadType.ordinal]
                    // Under REQUIRES_REFRESH a non-refresh request is queued, but the call still
                    // returns false.
                    if (blockState == MediatorBlockState.REQUIRES_REFRESH && loadType != LoadDirection.REFRESH) {
                        pending.add(PendingRequest(loadType, snapshot))
                    } else if (blockState == MediatorBlockState.UNBLOCKED || loadType == LoadDirection.REFRESH) {
                        if (loadType == LoadDirection.REFRESH) {
                            // A refresh clears its own error first, so a refresh request is always
                            // queued when it is allowed.
                            mediatorState.setError(LoadDirection.REFRESH, null)
                        }
                        if (mediatorState.errors[loadType.ordinal] == null) {
                            added = pending.add(PendingRequest(loadType, snapshot))
                        }
                    }
                }
                // True only when a new request joined the queue in the unblocked or refresh
                // branch.
                added
            }
            19 -> {
                val mediatorState = p1 as MediatorState
                // The flag is cleared before launching, so repeat calls start at most one refresh
                // until something sets it again.
                if (mediatorState.refreshAllowed) {
                    mediatorState.refreshAllowed = false
                    val coordinator = firstCapture as RefreshCoordinator
                    coordinator.launchRefresh(coordinator.scope, LoadDirection.REFRESH, secondCapture as PageSnapshot)
                }
                Unit
            }
            20 -> {
                (firstCapture as u).c(secondCapture as StateSubscription)
                Unit
            }
            21 -> {
                val state = p1 as ViewState
                (firstCapture as (Any?, Any?) -> Any?).invoke(state, SuccessResult(secondCapture)) as ViewState
            }
            22 -> {
                val state = p1 as ViewState
                (firstCapture as (Any?, Any?) -> Any?).invoke(state, FailureResult(secondCapture as Throwable, null)) as ViewState
            }
            23 -> {
                val state = p1 as ViewState
                val store = secondCapture as StateStore
                val reducer = firstCapture as (Any?) -> Any?
                val firstState = reducer.invoke(state) as ViewState
                val secondState = reducer.invoke(state) as ViewState
                if (firstState != secondState) {
                    // Finds the first declared field whose values differ, using
                    // AccessibleFieldMapper for each field; a field whose read throws counts as
                    // unchanged.
                    val changedField = firstState.javaClass.declaredFields.asSequence()
                        .map(AccessibleFieldMapper.INSTANCE)
                        .firstOrNull { field ->
                            try {
                                field.get(firstState) != field.get(secondState)
                            } catch (ex: Throwable) {
                                false
                            }
                        }
                    if (changedField != null) {
                        throw IllegalArgumentException(
                            "Impure reducer set on " + StateStore::class.java.simpleName + "! " + changedField.name +
                                " changed from " + changedField.get(firstState) + " to " + changedField.get(secondState) +
                                ". Ensure that your state properties properly implement hashCode."
                        )
                    }
                    // Used when the states are unequal but no readable field differs, for example
                    // when equality depends on something other than field values.
                    throw IllegalArgumentException(
                        "Impure reducer set on " + StateStore::class.java.simpleName +
                            "! Differing states were provided by the same reducer.Ensure that your state properties properly implement hashCode. First state: " +
                            firstState + " -> Second state: " + secondState
                    )
                }
                val guard: StateMutationGuard? = store.mutationGuard
                if (guard != null) {
                    val snapshot = guard.snapshot as StateSnapshot
                    val original = snapshot.state
                    // A hash that differs from the one saved with the previous state means that
                    // state object was changed in place after it was stored.
                    if (snapshot.hash != original.hashCode()) {
                        throw IllegalArgumentException(original.javaClass.simpleName + " was mutated. State classes should be immutable.")
                    }
                    // Snapshots the new state with its current hash, so the next reduction can
                    // detect mutation of it.
                    guard.snapshot = StateSnapshot(firstState)
                }
                firstState
            }
            24 -> {
                (p1 as ChildPlacer).placeAt(firstCapture as MeasuredChild, 0, 0, (secondCapture as ZIndexHolder).zIndex.floatValue)
                Unit
            }
            25 -> {
                val index = (p1 as Number).toInt()
                val callback = firstCapture as ItemCallback
                // A null item at an index marks a slot that has not loaded yet.
                val item = (secondCapture as PagedItems).items()[index]
                if (item == null) {
                    // Placeholders use a shared key; each loaded item invokes the callback and
                    // then yields the fixed edition-card value.
                    FeedKeys.PLACEHOLDER
                } else {
                    callback.invoke(item)
                    "edition-card"
                }
            }
            26 -> {
                val index = (p1 as Number).toInt()
                val onItem = firstCapture as (Any?) -> Any?
                val item = (secondCapture as PagedItems).items()[index]
                // Placeholders get a key built from their index, so slots that have not loaded
                // stay distinct.
                if (item == null) PlaceholderKey(index) else onItem.invoke(item)
            }
            27 -> {
                val error = p1 as Throwable?
                if (error is CaptureStoppedException) {
                    (firstCapture as CaptureSession).stop(error.reason)
                }
                (secondCapture as PendingTask).cancel(false)
                Unit
            }
            28 -> {
                // Places the child at the origin with the layer block taken from the captured
                // holder.
                ChildPlacer.placeWithLayer(p1 as ChildPlacer, firstCapture as MeasuredChild, 0, 0, (secondCapture as LayerHolder).layerBlock, 4)
                Unit
            }
            else -> {
                // Like case 28, but the layer block comes from an animated layer; every index
                // above 28 ends up here.
                ChildPlacer.placeWithLayer(p1 as ChildPlacer, firstCapture as MeasuredChild, 0, 0, (secondCapture as AnimatedLayer).layerBlock, 4)
                Unit
            }
        }
    }
}
