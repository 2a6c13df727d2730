/*
 * Routes one argument to one of many small behaviors, chosen by the integer selector fixed at
 * construction, with receiver supplying the object that behavior works on. Each branch first casts
 * arg and receiver to the types it expects, so a selector paired with the wrong receiver or
 * argument fails with a ClassCastException. Most branches forward to a view model's handle,
 * setState or emitEvent, or launch a coroutine in the receiver's scope and return Unit at once.
 * The rest parse JSON, check attachment files, test a selection, look up values or build text, and
 * return that result.
 */
package app.coroutines

import androidx.compose.foundation.d_2
import androidx.compose.foundation.f_2
import app.articles.ArticleUtils
import app.audio.AudioItem
import app.bugs.decryptAttachmentAndUpdateDb
import app.calendar2.MultiCallback
import app.calendar2.MultiCaseSuspendLambda
import app.compose.ResultStatus
import app.contacts.ContactItemSpec
import app.createaccount.callbacks.InsiderUpgradeViewModel
import app.createaccount.callbacks.UiAction
import app.continuelistening.PodcastsFeedViewModel
import app.continuelistening.ViewEvent
import app.article.state.BookmarkQueryLambda
import app.article.state.TopicFollowViewModel
import app.article.state.TopicViewModel
import app.article.state.ViewModelStateHandler
import app.audio.track.SwitchLambda
import app.podcasts.ui.StateLambda
import app.dispatch.DispatchLambda
import app.dispatch3.ActionDispatcher
import app.coroutine3.TagArticlesPagingSource2
import app.tasks2.SuspendTaskLambda
import app.support.SignalUtils
import app.explore.navigation.ExploreViewModel
import app.explore.navigation.MenuNavigationData
import app.explore.navigation.OpenArticleLambda
import app.model.article.Article
import app.model.article.ListEntry
import app.feedback.EventSink
import app.flow2.SelectionTracker
import app.flow2.Action
import app.flow2.ActionHandler
import midavex.compose.SwitchFunction1
import app.util2.CommonUtils
import app.environment.EnvironmentAction
import app.environment.EnvironmentViewModel
import app.interaction.ObserverEntry
import app.concurrent.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.reports.ReportAttachment
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import app.messages.ParsedMessage
import app.teasers.TeaserEvent
import app.teasers.TeaserHandler
import topic.ui.TopicUiModel
import app.lambdas.UpgradeEvent
import app.observation.StateObserverHolder
import app.codec.EnumCodec
import app.codec.LookupTable
import app.enums.EnumValue
import symeza.ObserverRegistry
import java.io.File
import kotlin.collections.unsigned.a_2
import kotlin.concurrent.withLock
import kotlin.jvm.internal.s0_2

/**
 * Both fields are read-only, so one instance always runs the same branch against the same
 * receiver.
 */
class DispatchFunction(
    private val selector: Int,
    private val receiver: Any?
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 to 28 each have their own branch; any other value falls through to the plain map
     * lookup at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (selector) {
            0 -> {
                val jsonValue = arg as JsonValue
                val json = jsonValue.requireMap()
                // audience_match is the only required key and its absence throws JsonException;
                // message and actions simply end up null when absent.
                val audienceMatchValue = json.getOptional("audience_match")
                    ?: throw JsonException("Missing required field: 'audience_match'")
                val audienceMatch = audienceMatchValue.getBoolean(false)
                // message is parsed only when present, while actions is passed on as the raw JSON
                // value.
                return ParsedMessage(
                    audienceMatch = audienceMatch,
                    message = json.getOptional("message")?.let { CommonUtils.parseInAppMessage(it) },
                    actions = json.getOptional("actions")
                )
            }
            1 -> {
                val value = arg as Boolean
                val holder = receiver as f_2
                val entry = holder.q
                // A true argument only calls S0; a false one launches a coroutine per tracked
                // entry when c is set, then empties entry, resets s_2 and calls T0.
                if (value) {
                    holder.S0()
                } else {
                    // Launches happen only when holder.c is non-null, but the reset after this
                    // block runs either way.
                    if (holder.c != null) {
                        val keys = entry.keys
                        val meta = entry.metadata
                        // lastIndex is the last metadata group to scan; with fewer than two
                        // metadata words it is negative and nothing is visited.
                        val lastIndex = meta.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Scan the table eight slots per group; a control byte below 0x80 marks a filled slot.
                            while (true) {
                                var group = meta[i]
                                // A group is walked only when this bit test finds at least one
                                // filled control byte in it; otherwise all eight slots are skipped
                                // together.
                                if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // end is 8 for every group before lastIndex and 7 for the last
                                    // one: with lastIndex 3, at i = 2 the inverted difference is 0
                                    // and the shift gives 0, at i = 3 it is -1 and the shift gives
                                    // 1.
                                    val end = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until end) {
                                        // Only the low byte is tested; shifting group right by
                                        // eight after each slot brings the next slot's control
                                        // byte into place.
                                        if ((group and 0xffL) < 128L) {
                                            // Slot j of group i maps to key index i * 8 + j, so
                                            // group 2, slot 3 reads keys[19].
                                            val observerEntry = keys[(i shl 3) + j] as ObserverEntry
                                            // Each filled slot gets its own coroutine; d_2 is
                                            // built with 0 here and with 1 for s_2 below, so the
                                            // two sources reach it with different last arguments.
                                            CoroutineLauncher.launch3(
                                                holder.coroutineScope,
                                                null,
                                                null,
                                                d_2(holder, observerEntry, null, 0)
                                            )
                                        }
                                        group = group shr 8
                                    }
                                    // Only the last group has end below 8, so the scan stops right
                                    // after walking it.
                                    if (end != 8) break
                                }
                                // Also ends the scan when the last group was skipped by the bit
                                // test and so never reached the break above.
                                if (i == lastIndex) break
                                i++
                            }
                        }
                        // s_2 is kept apart from entry and gets a separate launch of its own.
                        val observerEntry = holder.s_2
                        if (observerEntry != null) {
                            CoroutineLauncher.launch3(
                                holder.coroutineScope,
                                null,
                                null,
                                d_2(holder, observerEntry, null, 1)
                            )
                        }
                    }
                    // The launches already hold their entries, so clearing afterwards does not
                    // affect them; entry and s_2 are always empty after a false argument.
                    entry.clear()
                    holder.s_2 = null
                    // T0 runs only once entry and s_2 have both been reset.
                    holder.T0()
                }
                return Unit
            }
            2 -> {
                val uiAction = arg as UiAction
                (receiver as InsiderUpgradeViewModel).handle(uiAction)
                return Unit
            }
            3 -> {
                val viewEvent = arg as ViewEvent
                (receiver as PodcastsFeedViewModel).handle(viewEvent)
                return Unit
            }
            4 -> {
                val topicUiModel = arg as TopicUiModel
                val topicFollowViewModel = receiver as TopicFollowViewModel
                // setState runs before emitEvent, so the state change built from the topic is
                // issued ahead of the event.
                topicFollowViewModel.setState(SwitchLambda(13, topicFollowViewModel, topicUiModel))
                topicFollowViewModel.emitEvent(ViewModelStateHandler(topicFollowViewModel, 1))
                return Unit
            }
            5 -> {
                val resultStatus = arg as ResultStatus
                val topicViewModel = receiver as TopicViewModel
                // Any status other than SUCCESS leaves the state untouched; branch 6 follows the
                // same rule.
                if (resultStatus == ResultStatus.SUCCESS) {
                    topicViewModel.setState(BookmarkQueryLambda(1))
                }
                return Unit
            }
            6 -> {
                val resultStatus = arg as ResultStatus
                val tfvm = receiver as TopicFollowViewModel
                if (resultStatus == ResultStatus.SUCCESS) {
                    tfvm.setState(StateLambda(25))
                }
                return Unit
            }
            7 -> {
                val reportAttachment = arg as ReportAttachment
                // Returns true only when decryptAttachmentAndUpdateDb reports success; otherwise
                // the file type is logged and false is returned.
                val decrypted = decryptAttachmentAndUpdateDb(reportAttachment)
                return if (!decrypted) {
                    SignalUtils.logWarning(
                        String.format(
                            "Skipping Attachment file of type %s because it was not decrypted successfully.",
                            reportAttachment.fileType
                        )
                    )
                    false
                } else {
                    true
                }
            }
            8 -> {
                val reportAttachment = arg as ReportAttachment
                // The chain is null, and the result false, when filePath is null, the file does
                // not exist or its length is zero; an existing zero-byte file is rejected.
                return if (reportAttachment.filePath?.let(::File)?.takeIf(File::exists)?.takeIf { it.length() > 0 } != null) {
                    true
                } else {
                    SignalUtils.logWarning(
                        String.format(
                            "Skipping attachment file of type %s because it's either not found or empty.",
                            reportAttachment.fileType
                        )
                    )
                    false
                }
            }
            9 -> {
                val environmentAction = arg as EnvironmentAction
                (receiver as EnvironmentViewModel).handle(environmentAction)
                return Unit
            }
            10 -> {
                val value = arg as String
                val selectionTracker = receiver as SelectionTracker
                // Only reports membership in selectedKeys; nothing is launched and no state
                // changes.
                return selectionTracker.selectedKeys.contains(value)
            }
            11 -> {
                val entries = arg as Map<*, *>
                val selectionTracker = receiver as SelectionTracker
                // The whole map goes to a single coroutine, built with case 15 of
                // MultiCaseSuspendLambda.
                CoroutineLauncher.launch3(
                    selectionTracker.scopeProvider() as CoroutineScope,
                    null,
                    null,
                    MultiCaseSuspendLambda(selectionTracker, entries, null, 15)
                )
                return Unit
            }
            12 -> {
                val index = (arg as Number).toInt()
                val selectionTracker = receiver as SelectionTracker
                val itemAt = selectionTracker.itemAt(index)
                // A null item or one that is not a ContactItemSpec is ignored without launching
                // anything.
                val contactItem = itemAt as? ContactItemSpec
                if (contactItem != null) {
                    CoroutineLauncher.launch3(
                        selectionTracker.scopeProvider() as CoroutineScope,
                        null,
                        null,
                        MultiCaseSuspendLambda(selectionTracker, contactItem, null, 16)
                    )
                }
                return Unit
            }
            13 -> {
                // Branches 13 and 14 behave identically, both forwarding the action to the
                // receiver's handle.
                val action = arg as Action
                (receiver as ActionHandler).handle(action)
                return Unit
            }
            14 -> {
                val action = arg as Action
                (receiver as ActionHandler).handle(action)
                return Unit
            }
            15 -> {
                val value = arg as String
                val podcastsFeedViewModel = receiver as PodcastsFeedViewModel
                // find returns the first episode whose id or slug equals the string, so one value
                // can match either field; with no match the result is null.
                val content = podcastsFeedViewModel.allEpisodes.find { audioContent ->
                    audioContent.details.id == value || audioContent.details.slug == value
                }
                return content as AudioItem?
            }
            16 -> {
                val teaserEvent = arg as TeaserEvent
                val teaserHandler = receiver as TeaserHandler
                teaserHandler.handle(teaserEvent)
                return Unit
            }
            17 -> {
                val event = arg as UpgradeEvent
                // This is the InsiderUpgradeViewModel from app.lambdas, not the imported one used
                // by branch 2.
                val upgradeViewModel = receiver as app.lambdas.InsiderUpgradeViewModel
                upgradeViewModel.handle(event)
                return Unit
            }
            18 -> {
                val entry = arg as ListEntry
                val exploreViewModel = receiver as ExploreViewModel
                // Branches 18 to 21 return Unit at once and do their work in a coroutine on the
                // view model's viewModelScope.
                CoroutineLauncher.launch3(
                    exploreViewModel.viewModelScope,
                    null,
                    null,
                    MultiCaseSuspendLambda(entry, exploreViewModel, null, 28)
                )
                return Unit
            }
            19 -> {
                val article = arg as Article
                val exploreViewModel = receiver as ExploreViewModel
                // Branches 19 and 20 differ only in the last argument given to OpenArticleLambda,
                // 0 here and 1 there.
                CoroutineLauncher.launch3(
                    exploreViewModel.viewModelScope,
                    null,
                    null,
                    OpenArticleLambda(exploreViewModel, article, null, 0)
                )
                return Unit
            }
            20 -> {
                val article = arg as Article
                val exploreViewModel = receiver as ExploreViewModel
                CoroutineLauncher.launch3(
                    exploreViewModel.viewModelScope,
                    null,
                    null,
                    OpenArticleLambda(exploreViewModel, article, null, 1)
                )
                return Unit
            }
            21 -> {
                val navigationData = arg as MenuNavigationData
                val exploreViewModel = receiver as ExploreViewModel
                CoroutineLauncher.launch3(
                    exploreViewModel.viewModelScope,
                    null,
                    null,
                    MultiCaseSuspendLambda(navigationData, exploreViewModel, null, 27)
                )
                return Unit
            }
            22 -> {
                val eventSink = arg as EventSink
                val exploreViewModel = receiver as ExploreViewModel
                // The sink is wrapped with the view model into a MultiCallback and sent as an
                // event rather than a state change.
                exploreViewModel.emitEvent(MultiCallback(29, exploreViewModel, eventSink))
                return Unit
            }
            23 -> {
                val id = arg as String
                val exploreViewModel = receiver as ExploreViewModel
                // The id reaches the state through an ActionDispatcher built with case 19.
                exploreViewModel.setState(ActionDispatcher(id, 19))
                return Unit
            }
            24 -> {
                val value = arg as Boolean
                val exploreViewModel = receiver as ExploreViewModel
                exploreViewModel.emitEvent(SwitchFunction1(value, exploreViewModel, 2))
                return Unit
            }
            25 -> {
                val function0 = arg as Function0<*>
                val stateObserverHolder = receiver as StateObserverHolder
                // ref goes to DispatchLambda together with function0; the teardown below runs only
                // if ref.a is true once observeReads has returned.
                val ref = s0_2(0)
                stateObserverHolder.observer.observeReads(function0, stateObserverHolder.scope, DispatchLambda(27, ref, function0))
                if (ref.a) {
                    stateObserverHolder.observer.clear(stateObserverHolder.key)
                    val scopeHandle = stateObserverHolder.handle
                    // The flag is read under the handle's lock, and the release happens after the
                    // lock is left; the handle is released only when the flag is false.
                    val flag = synchronized(scopeHandle.lock) { scopeHandle.flag }
                    if (!flag) {
                        scopeHandle.release()
                    }
                    val snapshotStateObserver = stateObserverHolder.observer
                    // After the single key was cleared above, the observer is cleared completely
                    // and then stopped.
                    snapshotStateObserver.clear()
                    snapshotStateObserver.stop()
                }
                return Unit
            }
            26 -> {
                val table = arg as Set<Int>
                val observerRegistry = receiver as ObserverRegistry
                // The observers are copied to a list under the lock, so the loop below runs
                // without holding it and is not disturbed by later registrations.
                val list = observerRegistry.lock.withLock {
                    observerRegistry.observers.values.toList()
                }
                for (observerWrapper in list) {
                    val indices = observerWrapper.tableIds
                    val idSize = indices.size
                    // Changed ids are mapped to table names per observer: tableIds [4, 7] with
                    // names [a, b] and a changed set {7} give {b}.
                    val matchedTables = when (idSize) {
                        0 -> emptySet()
                        1 -> {
                            // With a single id, the stored allTables set is reused instead of
                            // building a new one.
                            if (table.contains(indices[0])) observerWrapper.allTables else emptySet()
                        }
                        else -> {
                            val tempSet = mutableSetOf<String>()
                            for (k in 0 until idSize) {
                                if (table.contains(indices[k])) {
                                    tempSet.add(observerWrapper.tableNames[k])
                                }
                            }
                            tempSet.toSet()
                        }
                    }
                    // Observers with no changed table are skipped; a match launches exactly one
                    // coroutine however many tables matched.
                    if (matchedTables.isNotEmpty()) {
                        val multiPurposeAdapter = observerWrapper.callback
                        val observer = multiPurposeAdapter.secondary as TagArticlesPagingSource2
                        CoroutineLauncher.launch3(
                            observer.scope,
                            null,
                            null,
                            SuspendTaskLambda(observer, null, 5)
                        )
                    }
                }
                return Unit
            }
            27 -> {
                val key = arg
                val lookupTable = receiver as LookupTable
                // A null or other-typed lookup result fails the cast and throws.
                return lookupTable.lookup(key) as EnumValue
            }
            28 -> {
                val enumCodec = receiver as EnumCodec
                val codecConfig = enumCodec.config
                // The argument goes through the config's converter to an integer before indexing.
                val int = (codecConfig.valueConverter.convert(arg) as Number).toInt()
                // names is indexed from offset: with offset 1, value 3 reads names[2]; an index
                // outside names, including a value below offset, gives a text built from the value
                // and typeName instead of throwing.
                return enumCodec.names.getOrNull(int - codecConfig.offset)
                    ?: ArticleUtils.appendTwo(
                        a_2.n(int, "The value ", " of "),
                        codecConfig.typeName,
                        " does not have a corresponding string representation"
                    )
            }
            else -> {
                // Every selector below 0 or above 28 reads the map directly; an absent key gives
                // null.
                val lookupTable = receiver as LookupTable
                return lookupTable.map[arg]
            }
        }
    }
}
