/*
 * Runs one of many short coroutine bodies from a single class, picked by caseIndex. The bodies
 * load native ads, run SQL lookups and deletes, update view-model or Compose state, choose values
 * from remote flags, build flows, rebuild a protobuf message, compute paging diffs and forward
 * values to callbacks. A call goes through invoke, which uses create to build a fresh instance
 * bound to the call's argument and continuation, then runs invokeSuspend on that copy, so the
 * receiver itself is reused unchanged. secondArg is always the captured value, while firstArg is
 * either captured or replaced by the call argument, depending on the case. Side-effect cases
 * return Unit; the rest return the value they compute.
 */
package app.ads2

import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.viewmodel.StateUpdateFunction
import app.actions.IndexedAction
import app.adloader.AdLoaderBuilder
import app.adlogging.AdLog
import app.articles.ArticleFragmentHolder
import app.bugreport.util.BugReportUtils
import app.callbacks.IndexedCallback
import app.home.collection.HomeType
import app.collection.teaser.CollectionGroupItem
import app.collection.teaser.CollectionItemBase
import app.work2.CollectionUtils
import app.continuation3.EmitterSuspendLambda
import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import app.content.feed.ArticleTeaser
import app.userdata.ContentUserDataCollection
import app.continuation2.SuspendLambda
import app.core.AppCompatDelegateBase
import app.core3.ComponentHolder
import app.core3.FlexibleHolder
import app.coroutines.CoroutineBuilders
import app.coroutines.TaskScope
import app.datastore2.SelectionState
import app.dialog.ButtonClickLambda
import app.diffutil.DiffCalculator
import app.downloads.Logger2
import app.error2.FileUtils
import app.events.EventRouter
import app.eventsink.EventSink
import app.eventsink.PreferenceKey
import app.flows.BookmarkIconContent
import app.flows.CombinedFlow
import app.foryou2.FetchReason
import app.foryou2.ForYouViewModel
import app.foryou2.TeaserClickAction
import app.holder3.TaggedHolder
import app.holders.StateController
import app.itemlist.ItemListState
import app.itemlist.ItemListViewModel
import flow2.ListenedStatusRepository
import app.listenerwrap.ListenerWrapper
import app.loaders.AudioRelationLoader
import app.logging.Log
import app.logmessages.ValueMessage
import app.mappers.ContentMapper
import app.moduleholder.ModuleHolder
import app.mvi.ArticleController
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import app.mvi.StateOps
import app.mvi.UiState
import app.network.request.Dispatcher2
import app.newsletter.FeatureFlags
import app.newsletter.NewsletterEffect
import app.paging.DiffCallbackAdapter
import app.paging.PageUpdate
import app.paging.PagedStorage
import app.paging.PagingDiffer
import app.paging.PlaceholderDiff
import app.playback4.InsiderRequestScheduler
import app.playback4.PlaybackSourceRequest
import app.playervisibility.PlayerVisibility
import app.podcast.ui.PodcastDetailsUiModel
import app.progress.ProgressTracker
import app.rangeutil.RangeUtils
import app.retry.RetryFlow
import app.retry.StoreFetchLambda
import app.bootstrap.AppUtils
import app.sdklog.SdkLogger
import app.sdklog.SdkLoggerCompanion
import app.selectionproto.SelectionEntryProto
import app.selectionproto.SelectionKey
import app.selectionproto.SelectionProto
import app.selectionproto.SelectionProtoBuilder
import app.continuation.SqlStatementBlock
import app.sqlhelpers.SqlQueries
import app.statusdata.StatusDao
import app.statusmodel.StatusRecord
import app.storeflow.FallbackFlow
import app.entitlement2.GracePeriodMonitor
import app.subscriptiontasks.MonitorTask
import account.model.AppVariant
import app.userdata.UserProfile
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.he1_2
import com.google.android.gms.internal.ads.mn_2
import com.google.android.gms.internal.ads.qf0_2
import com.google.android.gms.internal.ads.vo_2
import com.google.android.gms.internal.ads.wo_2
import com.urbanairship.meteredusage.EventsDatabase_Impl
import kotlin.coroutines.Continuation

/**
 * One suspend lambda class shared by many call sites; [caseIndex] selects which body runs.
 */
class SwitchedSuspendLambda(
    val caseIndex: Int,
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves firstArg null and takes caseIndex last. An instance built this way only gets a
     * firstArg through create, and create supplies one only for the cases it lists.
     */
    constructor(secondArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
            this(caseIndex, null, secondArg, completion)

    /**
     * The listed cases treat the call argument as their input, so value becomes firstArg of the
     * copy. For example, case 4 invoked with a list L gets a copy whose firstArg is L. Every other
     * case copies the captured firstArg and ignores value. The completion is passed on in both
     * branches so the copy reports to the caller's continuation.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (caseIndex) {
            2, 4, 11, 12, 13, 16, 19, 21, 23, 24, 27, 28 ->
                SwitchedSuspendLambda(
                    caseIndex,
                    value,
                    secondArg,
                    completion
                )

            else -> SwitchedSuspendLambda(
                caseIndex,
                firstArg,
                secondArg,
                completion
            )
        }
    }

    /**
     * p2 must be the caller's continuation; the cast fails for anything else. Unit is passed as
     * the starting result of the fresh copy, so the receiver's own fields are never touched by a
     * call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SwitchedSuspendLambda).invokeSuspend(
            Unit
        )
    }

    /**
     * Each branch first passes result to AppCompatDelegateBase.throwIfFailed, then casts firstArg
     * and secondArg to the types that case expects; a wrong type fails with a ClassCastException.
     * i is a scratch int starting at 0: case 20 uses it as a flag and case 25 as a fallback
     * position.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val l = caseIndex
        var i = 0
        return when (l) {
            0 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                // Case 0 loads a native ad once per NexdNative. ready is set to true before the
                // loader is built, so a second run for the same ad does nothing.
                val nativeAd = firstArg as NexdNative
                if (!nativeAd.ready) {
                    nativeAd.ready = true
                    val context = secondArg as Context
                    val adId = nativeAd.adId
                    val loaderBuilder = AdLoaderBuilder(context, adId)
                    val delegate = loaderBuilder.loaderDelegate
                    val formatId = nativeAd.formatId
                    val callback = IndexedCallback(nativeAd, 8)
                    val action = IndexedAction(12)
                    val listeners = he1_2(callback, action)
                    // A RemoteException from the delegate is only logged, and setup goes on to the
                    // ad listener and options.
                    try {
                        delegate.addCustomFormatAd(
                            formatId,
                            wo_2(listeners, 1),
                            vo_2(listeners, 1)
                        )
                    } catch (e: RemoteException) {
                        AdLog.error("Failed to add custom format ad listener", e)
                    }
                    loaderBuilder.withAdListener(qf0_2(nativeAd))
                    try {
                        delegate.setNativeAdOptions(
                            mn_2(
                                4,
                                false,
                                -1,
                                false,
                                1,
                                null,
                                false,
                                0,
                                0,
                                false,
                                1 - 1
                            )
                        )
                    } catch (e: RemoteException) {
                        AdLog.error("Failed to specify native ad options", e)
                    }
                    // The loader is built and the ad's request is loaded only after the
                    // custom-format listeners, the ad listener and the native options are in
                    // place, so the loader is built with all of them.
                    val adLoader = loaderBuilder.build()
                    adLoader.loadAd(nativeAd.adRequest)
                }
                Unit
            }

            1 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val dao = (firstArg as ListenedStatusRepository).listenedStatusDao
                val ids = secondArg as List<*>
                // Case 1 builds a SELECT over listened_status limited to the given ids, then runs
                // it in a transaction on the DAO's database. The transaction's result, cast to a
                // List, is returned as the case's value.
                val query = SqlQueries.closeInClause(
                    ids,
                    StringBuilder().append("SELECT id FROM listened_status WHERE id IN ("),
                    ")",
                    "toString(...)"
                )
                AppUtils.runInTransaction(
                    dao.database,
                    true,
                    false,
                    SqlStatementBlock(
                        query,
                        ids,
                        9
                    )
                ) as List<*>
            }

            // firstArg comes from create here, so it is the list the lambda was invoked with.
            2 -> {
                val newItems = firstArg as List<*>
                AppCompatDelegateBase.throwIfFailed(result)
                val holder = secondArg as ArticleFragmentHolder
                // Clearing before adding replaces the holder's contents outright instead of
                // appending to the old items.
                holder.items.clear()
                holder.items.addAll(newItems)
                Unit
            }

            3 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                (firstArg as StatusDao).insert(FileUtils.toEntity(secondArg as StatusRecord))
                Unit
            }

            4 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val items = firstArg as List<*>
                val stateFlow = (secondArg as ItemListViewModel).state
                val value = stateFlow.value
                val current = value as? ItemListState
                // If the current value is an ItemListState, only the items are swapped in through
                // copyWith. Otherwise a fresh state is built from the items with the remaining
                // fields null and false.
                val updated = if (current != null) ItemListState.copyWith(
                    current,
                    items,
                    null,
                    6
                ) else ItemListState(null, items, false)
                stateFlow.updateState(null, updated)
                Unit
            }

            5 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                (firstArg as Function1<Any?, Unit>).invoke((secondArg as StateController).source.current())
                Unit
            }

            6 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val requests = (firstArg as InsiderRequestScheduler).requests
                val request = secondArg as PlaybackSourceRequest
                // Every scheduled request except the one passed in gets its focus listener told
                // -1, the platform's audio-focus-loss value. For example, with requests [A, B, C]
                // and request B, A and C are notified. Requests without a listener are skipped,
                // and so is any request equal to the given one under ==.
                for (item in requests) {
                    val other = if (item == request) null else item
                    if (other != null) {
                        val focusListener = other.focusListener
                        if (focusListener != null) {
                            focusListener.onAudioFocusChange(-1)
                        }
                    }
                }
                Unit
            }

            7 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val router = (firstArg as ModuleHolder).module as EventRouter
                val messenger = secondArg as com.google.crypto.tink.internal.h_2
                // Wraps the router and the messenger into an AudioRelationLoader and submits it
                // back to the same router. The module must be an EventRouter for the cast above to
                // succeed.
                router.submit(AudioRelationLoader(7, router, messenger))
                Unit
            }

            8 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                // Progress at or above 0.99 counts as finished. For example, 0.995 runs the
                // callback, while 0.98 does not.
                if ((firstArg as ProgressTracker).progress() >= 0.99f) {
                    (secondArg as Function0<Unit>).invoke()
                }
                Unit
            }

            9 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                (firstArg as Function1<Throwable, Unit>).invoke(secondArg as Throwable)
                Unit
            }

            10 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val holder = firstArg as TaggedHolder
                val eventIds = secondArg as List<String>
                val database = holder.database as EventsDatabase_Impl
                // The guard is checked before any SQL is compiled.
                database.assertNotSuspendingTransaction()
                val builder = StringBuilder()
                builder.append("DELETE FROM events WHERE eventId IN (")
                // One placeholder is appended per id. For ["a", "b"], "a" is bound at index 1 and
                // "b" at index 2, since SQLite bind indices start at 1.
                CollectionUtils.appendPlaceholders(
                    builder,
                    eventIds.size
                )
                val statement = database.compileStatement(builder.append(")").toString())
                var index = 1
                for (eventId in eventIds) {
                    statement.bindString(index, eventId)
                    index++
                }
                // setTransactionSuccessful runs only if the delete does not throw. The finally
                // block always ends the transaction, so a failed delete is rolled back instead of
                // being left open.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }

            11 -> {
                val variant = firstArg as AppVariant?
                AppCompatDelegateBase.throwIfFailed(result)
                val flagResolver = (secondArg as FlexibleHolder).first as StickyFlagResolver
                val key = RemoteConfigKey.HOME_PLAY_ENABLED
                // The flag is resolved with a default of false before the variant is looked at.
                val booleanValue = flagResolver.resolveSticky(
                    StickyFlagParam(
                        key,
                        false
                    )
                )
                if (variant != null) {
                    // B2B_GROUP maps to B2B_MOBILE. B2C_PLAY maps to PLAY_MOBILE only while the
                    // flag is on. Everything else maps to MOBILE, including a null variant and
                    // B2C_PLAY with the flag off.
                    when {
                        variant == AppVariant.B2B_GROUP -> HomeType.B2B_MOBILE
                        variant == AppVariant.B2C_CORE -> HomeType.MOBILE
                        variant == AppVariant.B2C_PLAY && booleanValue -> HomeType.PLAY_MOBILE
                        else -> HomeType.MOBILE
                    }
                } else HomeType.MOBILE
            }

            12 -> {
                val variant = firstArg as AppVariant?
                AppCompatDelegateBase.throwIfFailed(result)
                val flagResolver = (secondArg as ComponentHolder).handle as StickyFlagResolver
                val key = RemoteConfigKey.UPGRADE_BUTTON_HOME_ENABLED
                // Returns false while the upgrade flag (default false) is off. Only then is the
                // launch flag (default true) resolved, and if it is off the result is also false.
                // With both flags on, the result is whether the variant is B2C_PLAY, because i is
                // still 0 here. For example, B2C_CORE with both flags on gives false.
                val showUpgrade: Boolean? = if (!flagResolver.resolveSticky(
                        StickyFlagParam(
                            key,
                            false
                        )
                    )
                ) false
                else {
                    val launchKey = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED
                    if (!flagResolver.resolveSticky(
                            StickyFlagParam(
                                launchKey,
                                true
                            )
                        )
                    ) false
                    else variant == AppVariant.B2C_PLAY || i != 0
                }
                showUpgrade
            }

            13 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val key = firstArg
                val dispatcher = secondArg as Dispatcher2
                // Assembles a flow and returns it uncollected. A fetch for the key is wrapped in
                // BookmarkIconContent and then RetryFlow, merged with an emitter in CombinedFlow,
                // and backed by a second StoreFetchLambda for the same key in FallbackFlow.
                val fetch =
                    StoreFetchLambda(dispatcher, key, null, 0)
                val fetchFlow = BookmarkIconContent(fetch)
                val retryFlow = RetryFlow(fetchFlow, 0)
                val emitter = EmitterSuspendLambda(
                    2,
                    14,
                    null
                )
                val combined = CombinedFlow(emitter, retryFlow)
                val fallback = StoreFetchLambda(dispatcher, key, null, 1)
                FallbackFlow(combined, fallback)
            }

            14 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val viewModel = firstArg as FeatureFlags
                val url = secondArg as String
                // The effect is sent before the debug line is written under the NewsletterWebview
                // tag.
                viewModel.send(NewsletterEffect(url))
                val logTree = Log.tree
                logTree.tag("NewsletterWebview")
                logTree.debug("Webview screen is ready")
                Unit
            }

            15 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val header = (firstArg as PodcastDetailsUiModel).podcastHeader
                // The title callback runs only when the model has a header; otherwise nothing is
                // called.
                if (header != null) {
                    (secondArg as Function1<String, Unit>).invoke(
                        header.showTitle
                    )
                }
                Unit
            }

            16 -> {
                val item = firstArg as CollectionItemBase
                AppCompatDelegateBase.throwIfFailed(result)
                // Only group items are rebuilt: the subgroup is passed through D together with a
                // ContentMapper over the user data, and the original contentPosition is kept.
                // Every other item is returned as the same instance.
                if (item is CollectionGroupItem) {
                    val subGroup = item.collectionSubGroup
                    val userData = secondArg as ContentUserDataCollection
                    val mappedSubGroup = com.uber.rxdogtag.p.D(
                        subGroup,
                        ContentMapper(
                            userData,
                            19
                        )
                    )
                    val position = item.contentPosition
                    CollectionGroupItem(
                        mappedSubGroup,
                        position
                    )
                } else item
            }

            17 -> {
                val removedKeys = secondArg as Set<*>
                AppCompatDelegateBase.throwIfFailed(result)
                // An exception from the router is caught and logged together with the removed keys
                // and its message, so it never reaches the caller.
                try {
                    (firstArg as EventRouter).onDataRemoved(removedKeys)
                } catch (e: Exception) {
                    val logger = SdkLogger.companion
                    val message = e.message
                    SdkLoggerCompanion.log("Tealium-1.5.5", "Exception handling onDataRemoved($removedKeys): $message")
                }
                Unit
            }

            18 -> {
                val removedKeys = secondArg as Set<*>
                AppCompatDelegateBase.throwIfFailed(result)
                // This case matches case 17, but calls the wrapped listener instead of a router.
                // Failures are likewise logged and not rethrown.
                try {
                    (firstArg as ListenerWrapper).listener.onDataRemoved(removedKeys)
                } catch (e: Exception) {
                    val logger = SdkLogger.companion
                    val message = e.message
                    SdkLoggerCompanion.log("Tealium-1.5.5", "Exception handling onDataRemoved($removedKeys): $message")
                }
                Unit
            }

            19 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val message = firstArg as SelectionProto
                var builder = message.d(5) as androidx.glance.appwidget.protobuf.v_2
                if (builder.a != message) {
                    builder.c()
                    androidx.glance.appwidget.protobuf.v_2.d(
                        builder.b,
                        message
                    )
                }
                val selectionState = secondArg as SelectionState
                val selectionBuilder = builder as SelectionProtoBuilder
                // The version is read from the builder's message before the entries are cleared,
                // then written back, so the rebuilt message keeps it.
                val version = (selectionBuilder.b as SelectionProto).currentVersion()
                selectionBuilder.c()
                SelectionProto.setVersion(
                    selectionBuilder.b as SelectionProto,
                    version
                )
                selectionBuilder.c()
                SelectionProto.clearEntries(selectionBuilder.b as SelectionProto)
                // Re-add only the entries whose value is still enabled
                for (entry in selectionState.keyValues.entries) {
                    val key = entry.key as SelectionKey
                    val intValue = (entry.value as Number).toInt()
                    if (selectionState.enabledValues.contains(intValue)) {
                        val entryBuilder = SelectionEntryProto.newBuilder()
                        entryBuilder.c()
                        SelectionEntryProto.setKey(
                            entryBuilder.b as SelectionEntryProto,
                            key
                        )
                        entryBuilder.c()
                        SelectionEntryProto.setValue(
                            entryBuilder.b as SelectionEntryProto,
                            intValue
                        )
                        selectionBuilder.c()
                        SelectionProto.addEntry(
                            selectionBuilder.b as SelectionProto,
                            entryBuilder.a() as SelectionEntryProto
                        )
                    }
                }
                // The value of selectionBuilder.a() is returned as the case's result.
                selectionBuilder.a()
            }

            20 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val update = firstArg as PageUpdate
                val previousList = update.previousList
                val newList = update.newList
                val diffCallback = (secondArg as PagingDiffer).diffCallback
                val previousStorage = previousList as PagedStorage
                val previousSize = previousStorage.dataCount
                val newSize = newList.dataCount
                // The diff compares the old and new lists using the paging differ's callback and
                // the data counts of both storages.
                val diff =
                    DiffCalculator.calculateDiff(DiffCallbackAdapter(previousList, newList, diffCallback, previousSize, newSize))
                val range = RangeUtils.until(0, previousStorage.dataCount)
                // Flags whether any old position still maps into the new list
                run l1@{
                    // An empty old list leaves i at 0, so the result is PlaceholderDiff(diff,
                    // false).
                    if (range !is Collection<*> || !range.isEmpty()) {
                        val iterator = range.iterator()
                        // Old positions are walked in order until one maps to something other than
                        // -1. For example, with old size 3, where 0 and 1 map to -1 and 2 maps to
                        // 0, i becomes 1. If the iterator runs out first, the return leaves the
                        // run block with i still 0.
                        do {
                            if (!iterator.hasMore) return@l1
                        } while (diff.convertOldPositionToNew(iterator.nextInt()) == -1)
                        i = 1
                    }
                }
                PlaceholderDiff(diff, i != 0)
            }

            21 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                (firstArg as Function1<Any?, Unit>).invoke((secondArg as ArticleController).currentValue)
                Unit
            }

            22 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val scope = firstArg as ArticleScope
                val uiState = secondArg as UiState
                // Copies the scope owner's configured state and applies the new UiState onto that
                // copy.
                StateOps.applyState(
                    StateOps.copyState(
                        scope.owner.config.state,
                        true
                    ), uiState, true
                )
                Unit
            }

            23 -> {
                val scope = firstArg as TaskScope
                AppCompatDelegateBase.throwIfFailed(result)
                val monitor = secondArg as GracePeriodMonitor
                // The monitor task is launched in the given scope and this case returns Unit at
                // once, without waiting for the task.
                CoroutineBuilders.launch(
                    scope,
                    null,
                    null,
                    MonitorTask(monitor, null, 2),
                    3
                )
                Unit
            }

            24 -> {
                val profile = firstArg as UserProfile
                AppCompatDelegateBase.throwIfFailed(result)
                val viewModel = secondArg as ForYouViewModel
                // The profile is written into the state before the initial fetch is started.
                viewModel.updateState(StateUpdateFunction(profile, 1))
                viewModel.fetch(FetchReason.INITIAL_FETCH)
                Unit
            }

            25 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                val viewModel = firstArg as ForYouViewModel
                val teaser = secondArg as ArticleTeaser
                val topicsFromState =
                    ForYouViewModel.getTopicsFromState(viewModel)
                val collectionInfo = teaser.collectionInfo
                // A teaser without collectionInfo is reported at position 0, the initial value of
                // i.
                val position = if (collectionInfo != null) collectionInfo.collectionPosition else i
                viewModel.dispatch(TeaserClickAction(teaser, topicsFromState, position))
                Unit
            }

            26 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                // secondArg holds a MutableState inside a State, so the visibility is read two
                // levels deep. Any value other than NOT_VISIBLE runs the callback.
                if (((secondArg as State<*>).value as MutableState<*>).value != PlayerVisibility.NOT_VISIBLE) {
                    (this.firstArg as Function0<Unit>).invoke()
                }
                Unit
            }

            27 -> {
                val values = firstArg as List<*>
                AppCompatDelegateBase.throwIfFailed(result)
                val logger = secondArg as Logger2
                // One fixed entry is logged first, then one entry per value. An empty list logs
                // only the fixed entry.
                BugReportUtils.logWelredorInternalInfo(
                    logger,
                    ButtonClickLambda(12)
                )
                for (value in values) {
                    BugReportUtils.logWelredorInternalInfo(
                        logger,
                        ValueMessage(value, 4)
                    )
                }
                Unit
            }

            28 -> {
                val sink = firstArg as EventSink
                AppCompatDelegateBase.throwIfFailed(result)
                // Forwards the preference key to the sink.
                sink.accept(secondArg as PreferenceKey)
                Unit
            }

            else -> {
                // Every caseIndex not matched above lands here, including any below 0 or above 28.
                val shown = secondArg as MutableState<Boolean>
                AppCompatDelegateBase.throwIfFailed(result)
                // shown is only ever raised to true while the flag reads true, and is never reset
                // to false here. The inner check skips the write when shown is already true.
                if ((this.firstArg as State<Boolean>).value) {
                    if (!shown.value) {
                        shown.value = true
                    }
                }
                Unit
            }
        }
    }
}
