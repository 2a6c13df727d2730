/*
 * Dispatches a one-argument call to one of many unrelated behaviours, picked by the kind fixed at
 * construction: text-field key commands with undo and redo, RxJava enrichment and identity chains,
 * Compose list and menu builders, navigation and player state updates, a widget action encoder,
 * and SQL row readers. The three constructor arguments are cast to whatever the chosen branch
 * expects, and the invoke input carries the per-call value, so a mismatched kind and argument set
 * throws ClassCastException. Kinds 23 to 27 pass a SqlConnection to private loaders that bind
 * arguments, map rows to entities and always close the statement. Kind 10 creates a kind 11
 * instance to continue its chain.
 */
package app.coroutines4

import adapters.CallableAdapter
import adprovider.AdProvider
import ads.AssetClickHandler
import ads.BoundCall
import adstate.AdState
import adstate.LoadedAdState
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.f3_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import app.content.cache.ArticleRecord
import audio.track.AudioTrackItemEntity
import audio.track.AudioTrackPodcastRecommenderEntity
import app.bridge3.CallbackAdapter
import callbacks.LabelProvider
import com.amplitude.experiment.Variant
import com.priraro.liskov.core.model.Overrides
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import app.bugs2.AdSlotSize
import androidx.compose.ui.unit.Density
import common.TextUnits
import common.TopicCollectionStore
import completion.CompletionHandler
import content.ArticleTagType
import contextmenu.MenuDividerItem
import contextmenu.MenuEntry
import contextmenu.MenuEntryItem
import contextmenu.MenuHeaderItem
import contextmenu.MenuItemsProvider
import contextual.ContextualCall
import continuation.ResumeHandle
import app.date.DateConverter
import coroutines.LaunchScope
import coroutines.Launcher
import app.audio.track.AudioTrackDao
import dao.ContentDao
import app.audio.track.EditionsDependencies
import dao.TopicCollectionDao
import androidx.room.util.getColumnIndexOrThrow
import calvera.ConfigState
import debugconfig.JumpToLiveButtonPreviews
import editing.DeleteCommandLambda
import effects.EntryDisposer
import enrichment.CompletableMapper
import app.bridge3.EventEnricher
import enrichment.PropertiesCombiner
import enrichment.ResultMerger
import app.player.ui2.ArticleDetailAdSlot
import app.player.ui2.ArticleDetailAdSlotState
import app.player.ui2.ChannelItem
import filtering.MapFilter
import flow.BlockFlow
import flows.RefreshBlock
import fonts.FontWeight
import fragment.Fragment
import androidx.navigation.fragment.FragmentNavigator
import functions.FunctionAdapter
import glancelist.LazyItemScope
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import glanceparams.ParameterKey
import glanceparams.ParameterSet
import app.widget.twib.GlanceColorScheme
import app.analytics6.EventStore
import app.analytics6.IdentityBootstrap
import identity.IdentityStream
import image.Image
import androidx.compose.ui.text.input.CommitTextCommand
import input.TextEditEvent
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import itemkeys.ItemIdLambda
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import keys.KeySelector
import kotlin.jvm.internal.s0_2
import launching.SuspendBlock
import layout.Coordinates
import lazyitems.ItemContentTypes
import lazyitems.ItemKeys
import lazylist.LazyListScope
import lazylist.LazyListScopeImpl
import androidx.compose.foundation.lazy.LazyListState
import app.player.composables.CustomQueueKt
import livefeed.LiveItemRow
import livefeed.SwitchLambda
import loading.ErrorResult
import loading.Invoker
import loading.LoadResult
import loading.SuccessResult
import logging.ErrorLogger
import mapping.ClientMapper
import matching.MatchPredicate
import menu.MenuBuilder
import menu.MenuDivider
import menuicons.ClickAction
import menuicons.MenuAction
import menuicons.MenuIcon
import menuicons.MenuLambda
import model.ItemKind
import app.navigation3.NavigationBarItem
import app.navigation3.NavigationBarState
import app.navigation3.NavigationBarViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import observers.LifecycleTracker
import org.json.JSONObject
import app.player.state.LargePlayerViewModel
import app.player.state.PlayerAction
import app.player.state.PlayerState
import player.SaveScrollAction
import queue.EditCustomQueueState
import queue.PlayerSettings
import remote.RemoteSource
import remoteconfig.ConfigRequest
import remoteconfig.ConfigSource
import remoteconfig.RemoteConfigOverrideInterceptor
import repository.ContentRepository
import request.ResourceData
import scroll.ScrollHost
import androidx.compose.foundation.text.input.TextFieldState
import session.SessionStore
import showlist.ShowItemContent
import sponsorship.SponsorshipViewModel
import androidx.sqlite.SQLiteConnection as SqlConnection
import storage.IdentityCache
import androidx.compose.material.Strings
import text.AnnotatedStringBuilder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import timing.ProgressListener
import timing.ProgressSource
import timing.ProgressState
import app.tracking.model.Resumed
import timing.ResumedState
import topic.TagArticle
import topic.TopicCollectionItem
import tracking.EventContext
import widgetaction.CallbackInfo
import widgetproto.ActionProto
import widgetproto.NodeProto
import widgetproto.NodeProtoBuilder

/**
 * Holds a kind selector plus three untyped arguments captured when the function object is created.
 * Every invoke reads them again, so one instance can be called many times with different inputs.
 * The arguments are never reassigned, and their meaning changes entirely with kind, from
 * text-field helpers to SQL text and the ids to bind.
 */
class QueryDispatcher(
    val kind: Int,
    val argOne: Any?,
    val argTwo: Any?,
    val argThree: Any?,
) : (Any?) -> Any? {

    /**
     * Selects the branch by kind and returns its result: Unit for side-effect branches, and a new
     * state, a flow, an RxJava source or a query result otherwise. Any kind outside 0 to 28,
     * negative values included, falls to the final else branch, which builds a ConfigState.
     */
    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The command's ordinal, not its name, picks the edit below, so reordering the
                // enum constants changes which action each key performs.
                val command = argOne as MenuEntryKind
                val k = argTwo as ClipboardActions
                val ref = argThree as s0_2
                val receiver = input as TextFieldState
                // Ordinals 0 to 16 move the caret (12 does nothing), 17 to 19 call the selection
                // manager, 20 to 25 delete through edit commands, 26 selects all, 27 to 42 repeat
                // a move and then extend the selection, 43 collapses to the end, 44 and 45 insert
                // a newline or tab, 46 and 47 undo and redo, and 48 does nothing.
                when (command.ordinal) {
                    // A collapsed selection steps one position left; a range is only collapsed,
                    // never moved further. For selection 3..7 an LTR field ends with the caret at
                    // 3, while an RTL field ends at 7.
                    0 -> {
                        // Only branches 0, 1, 15, 26, 33 and 43 clear state.cachedX; the other
                        // move branches do not touch it here.
                        receiver.state.cachedX = null
                        // An empty field is left as it is, so neither a move nor a collapse
                        // happens.
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            if (TextRange.isCollapsed(receiver.selection)) {
                                receiver.moveCursorLeft()
                            } else if (receiver.isRtl()) {
                                val max = TextRange.max(receiver.selection)
                                receiver.setSelection(max, max)
                            } else {
                                val min = TextRange.min(receiver.selection)
                                receiver.setSelection(min, min)
                            }
                        }
                    }

                    // Mirror of ordinal 0: a collapsed caret steps right, and a range collapses to
                    // its max offset in LTR and its min offset in RTL, so 3..7 ends at 7 in LTR
                    // and at 3 in RTL.
                    1 -> {
                        receiver.state.cachedX = null
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            if (TextRange.isCollapsed(receiver.selection)) {
                                receiver.moveCursorRight()
                            } else if (receiver.isRtl()) {
                                val min = TextRange.min(receiver.selection)
                                receiver.setSelection(min, min)
                            } else {
                                val max = TextRange.max(receiver.selection)
                                receiver.setSelection(max, max)
                            }
                        }
                    }

                    // Ordinal 2 moves right by word and 3 left by word; the extending pair 35 and
                    // 36 use the opposite order, left first.
                    2 -> receiver.moveCursorRightByWord()
                    3 -> receiver.moveCursorLeftByWord()
                    4 -> receiver.moveCursorToNextParagraph()
                    5 -> receiver.moveCursorToPrevParagraph()
                    6 -> receiver.moveCursorToLineStart()
                    7 -> receiver.moveCursorToLineEnd()
                    8 -> receiver.moveCursorLineLeft()
                    9 -> receiver.moveCursorLineRight()
                    // Moves the caret to the offset lineShiftOffset returns for a delta of -1.
                    // Nothing happens while the text is empty or no layout result exists yet, so a
                    // key pressed before the first layout is dropped.
                    10 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutResult = receiver.layoutResult
                            if (layoutResult != null) {
                                val offset = receiver.lineShiftOffset(layoutResult, -1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                    }

                    // Counterpart of ordinal 10 with a delta of +1, under the same empty-text and
                    // missing-layout guards.
                    11 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutResult = receiver.layoutResult
                            if (layoutResult != null) {
                                val offset = receiver.lineShiftOffset(layoutResult, 1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                    }

                    // These ordinals are accepted but do nothing, so the call still returns Unit
                    // rather than reaching the throwing else.
                    12, 48 -> {
                    }

                    // Page movement uses layoutProxy rather than layoutResult, with delta -1 here
                    // and +1 in ordinal 14; a null proxy or empty text leaves the selection
                    // untouched.
                    13 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutProxy = receiver.layoutProxy
                            if (layoutProxy != null) {
                                val offset = receiver.pageShiftOffset(layoutProxy, -1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                    }

                    14 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutProxy = receiver.layoutProxy
                            if (layoutProxy != null) {
                                val offset = receiver.pageShiftOffset(layoutProxy, 1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                    }

                    // Places a collapsed caret at offset 0; for empty text only cachedX is
                    // cleared.
                    15 -> {
                        receiver.state.cachedX = null
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            receiver.setSelection(0, 0)
                        }
                    }

                    16 -> receiver.moveCursorToEnd()
                    // Ordinals 17 to 19 act through the selection manager held by k rather than
                    // through receiver; copy is called with false.
                    17 -> k.selectionManager.copy(false)
                    18 -> k.selectionManager.paste()
                    19 -> k.selectionManager.cut()
                    // Each delete ordinal asks receiver for commands built from a
                    // DeleteCommandLambda with its own number, 13 to 18 for ordinals 20 to 25. A
                    // null result skips applyCommands, so no edit reaches k.
                    20 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(13))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    21 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(14))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    22 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(15))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    23 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(16))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    24 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(17))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    25 -> {
                        val commands = receiver.editCommands(DeleteCommandLambda(18))
                        if (commands != null) {
                            k.applyCommands(commands)
                        }
                    }

                    // Selects the whole text: for "hello" the selection becomes 0..5. Empty text
                    // keeps its current selection.
                    26 -> {
                        receiver.state.cachedX = null
                        val cVar = receiver.annotatedString
                        if (cVar.text.isNotEmpty()) {
                            receiver.setSelection(0, cVar.text.length)
                        }
                    }

                    // Ordinals 27 to 42 perform the same movement as their plain counterparts and
                    // then call extendSelection; the move must run first so the extension sees the
                    // new caret.
                    27 -> {
                        receiver.moveCursorLeft()
                        receiver.extendSelection()
                    }

                    28 -> {
                        receiver.moveCursorRight()
                        receiver.extendSelection()
                    }

                    // Extending variant of ordinal 10. Unlike the move itself, extendSelection
                    // runs even when the text is empty or the layout result is null.
                    29 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutResult = receiver.layoutResult
                            if (layoutResult != null) {
                                val offset = receiver.lineShiftOffset(layoutResult, -1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                        receiver.extendSelection()
                    }

                    30 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutResult = receiver.layoutResult
                            if (layoutResult != null) {
                                val offset = receiver.lineShiftOffset(layoutResult, 1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                        receiver.extendSelection()
                    }

                    // Extending page-up; as in 29 and 30, extendSelection is called whether or not
                    // the page shift took place.
                    31 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutProxy = receiver.layoutProxy
                            if (layoutProxy != null) {
                                val offset = receiver.pageShiftOffset(layoutProxy, -1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                        receiver.extendSelection()
                    }

                    32 -> {
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val layoutProxy = receiver.layoutProxy
                            if (layoutProxy != null) {
                                val offset = receiver.pageShiftOffset(layoutProxy, 1)
                                receiver.setSelection(offset, offset)
                            }
                        }
                        receiver.extendSelection()
                    }

                    // Extending variant of ordinal 15: clears cachedX, moves to 0 only when there
                    // is text, then extends in every case.
                    33 -> {
                        receiver.state.cachedX = null
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            receiver.setSelection(0, 0)
                        }
                        receiver.extendSelection()
                    }

                    34 -> {
                        receiver.moveCursorToEnd()
                        receiver.extendSelection()
                    }

                    35 -> {
                        receiver.moveCursorLeftByWord()
                        receiver.extendSelection()
                    }

                    36 -> {
                        receiver.moveCursorRightByWord()
                        receiver.extendSelection()
                    }

                    37 -> {
                        receiver.moveCursorToNextParagraph()
                        receiver.extendSelection()
                    }

                    38 -> {
                        receiver.moveCursorToPrevParagraph()
                        receiver.extendSelection()
                    }

                    39 -> {
                        receiver.moveCursorToLineStart()
                        receiver.extendSelection()
                    }

                    40 -> {
                        receiver.moveCursorToLineEnd()
                        receiver.extendSelection()
                    }

                    41 -> {
                        receiver.moveCursorLineLeft()
                        receiver.extendSelection()
                    }

                    42 -> {
                        receiver.moveCursorLineRight()
                        receiver.extendSelection()
                    }

                    // Collapses any selection onto its end offset: with start 2 and end 9 the
                    // caret lands at 9, and with start 9 and end 2 it lands at 2, whichever side
                    // the start is on.
                    43 -> {
                        receiver.state.cachedX = null
                        if (receiver.annotatedString.text.isNotEmpty()) {
                            val jVar = receiver.selection
                            // the selection end is held in the low 32 bits
                            val end: Int = (jVar and 0xffffffffL).toInt()
                            receiver.setSelection(end, end)
                        }
                    }

                    // Enter: a multi-line field commits a newline as text. A single-line field
                    // inserts nothing and instead runs the IME action through the keyboard actions
                    // handler, storing the returned value in ref.a.
                    44 -> {
                        if (!k.singleLine) {
                            k.applyCommands(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            val keyboardActions = k.textState.keyboardActions
                            val imeAction = k.imeAction
                            ref.a = keyboardActions.handler.runner.run(imeAction)
                        }
                    }

                    // Tab is inserted as text only in multi-line fields; a single-line field
                    // inserts nothing and writes false into ref.a.
                    45 -> {
                        if (!k.singleLine) {
                            k.applyCommands(listOf(CommitTextCommand("\t", 1)))
                        } else {
                            ref.a = false
                        }
                    }

                    // Undo first records the current value, text and selection as a new
                    // TextEditEvent, then pops. The code reads undoStack.b as the entry below the
                    // top and undoStack.c as an entry's event, and it needs both a top and an
                    // entry below. With A on top and B below, A moves onto the redo stack,
                    // storedLength drops by the length of A's text, and B is sent to
                    // onValueChange. A stack holding one entry changes nothing.
                    46 -> {
                        val textFieldUndoManager = k.undoManager
                        if (textFieldUndoManager != null) {
                            textFieldUndoManager.record(
                                TextEditEvent.copyWith(receiver.value, receiver.annotatedString, receiver.selection, 4),
                            )
                        }
                        // The undo manager is read again after recording instead of reusing the
                        // first reference; if it is null the pop and the value change are both
                        // skipped.
                        val textFieldUndoManager2 = k.undoManager
                        if (textFieldUndoManager2 != null) {
                            val undoTop = textFieldUndoManager2.undoStack
                            val below = undoTop?.b as o90_2?
                            val textEditEvent: TextEditEvent?
                            if (undoTop != null && below != null) {
                                // The entry below becomes the new top before its event is read, so
                                // the stack and the applied value stay in step.
                                textFieldUndoManager2.undoStack = below
                                textFieldUndoManager2.storedLength -=
                                    (undoTop.c as TextEditEvent).annotatedString.text.length
                                val textEditEvent2 = undoTop.c as TextEditEvent
                                val redoTop = textFieldUndoManager2.redoStack
                                textFieldUndoManager2.redoStack = o90_2(21, redoTop, textEditEvent2)
                                textEditEvent = below.c as TextEditEvent
                            } else {
                                textEditEvent = null
                            }
                            if (textEditEvent != null) {
                                k.onValueChange.invoke(textEditEvent)
                            }
                        }
                    }

                    // Redo pops the top of the redo stack, pushes its event back onto undoStack,
                    // adds its text length back to storedLength and applies that event. Example: a
                    // redo event with 12 characters and storedLength 30 leaves storedLength at 42.
                    // An empty redo stack or a null undo manager leaves everything unchanged.
                    47 -> {
                        val textFieldUndoManager = k.undoManager
                        if (textFieldUndoManager != null) {
                            val redoTop = textFieldUndoManager.redoStack
                            val textEditEvent: TextEditEvent?
                            if (redoTop != null) {
                                textFieldUndoManager.redoStack = redoTop.b as o90_2?
                                val textEditEvent3 = redoTop.c as TextEditEvent
                                val undoTop = textFieldUndoManager.undoStack
                                textFieldUndoManager.undoStack = o90_2(21, undoTop, textEditEvent3)
                                val storedLength = textFieldUndoManager.storedLength
                                textFieldUndoManager.storedLength =
                                    textEditEvent3.annotatedString.text.length + storedLength
                                textEditEvent = redoTop.c as TextEditEvent
                            } else {
                                textEditEvent = null
                            }
                            if (textEditEvent != null) {
                                k.onValueChange.invoke(textEditEvent)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Every handled key command returns Unit; an ordinal outside 0 to 48 throws
                // NoWhenBranchMatchedException before reaching here.
                Unit
            }

            // Launches a SuspendBlock over the repository in scope, then registers a
            // CompletionHandler holding onDone and the item kind, so that handler is called once
            // the launched job completes. Nothing waits here; Unit is returned immediately.
            1 -> {
                val scope = argOne as LaunchScope
                val repository = argTwo as ContentRepository
                val onDone = argThree as (Any?) -> Any?
                val type = input as ItemKind
                Launcher.launch(scope, null, null, SuspendBlock(repository, null, 20), 3)
                    .invokeOnCompletion(CompletionHandler(10, onDone, type))
                Unit
            }

            // Reports an asset click in a fixed order: first the handler's own callback with the
            // asset name, then onAdEvent with a null first argument, the ad id and the provider
            // constant. The cast to LoadedAdState throws if the state is anything else, after the
            // first callback has already run.
            2 -> {
                val handler = argOne as AssetClickHandler
                val onAdEvent = argTwo as (Any?, Any?, Any?) -> Any?
                val adState = argThree as AdState
                val assetName = input as String
                handler.onAssetClick.invoke(assetName)
                onAdEvent.invoke(null, (adState as LoadedAdState).ad.id, AdProvider.GAM)
                Unit
            }

            // Swaps the image inside a load result while keeping its type and request: errors take
            // errorImage, successes for ResourceData requests take resourceImage, and other
            // successes take otherImage. A null replacement image, a null result or any other
            // result type passes through unchanged; a SuccessResult for a non-resource request
            // with otherImage null is returned as given.
            3 -> {
                val errorImage = argOne as Image?
                val resourceImage = argTwo as Image?
                val otherImage = argThree as Image?
                var result = input as LoadResult?
                if (result is ErrorResult) {
                    if (errorImage != null) {
                        result = ErrorResult(errorImage)
                    }
                } else if (result is SuccessResult) {
                    val request = result.request
                    if (request.data is ResourceData) {
                        if (resourceImage != null) {
                            result = SuccessResult(resourceImage, request)
                        }
                    } else if (otherImage != null) {
                        result = SuccessResult(otherImage, request)
                    }
                }
                result
            }

            // Only wraps a RefreshBlock holding the remote source, content DAO and session store
            // in a BlockFlow and returns it; this branch does not run the block itself.
            4 -> {
                val remoteSource = argOne as RemoteSource
                val contentDao = argTwo as ContentDao
                val sessionStore = argThree as SessionStore
                val block = RefreshBlock(remoteSource, contentDao, sessionStore, null)
                BlockFlow(block)
            }

            // Before forwarding any player action, a SaveScrollAction snapshots the list's first
            // visible index and offset into savedPosition, for example (4, 120). The handler is
            // read from onAction.value at call time, so whichever function that State holds at
            // that moment receives the action.
            5 -> {
                val listState = argOne as LazyListState
                val savedPosition = argTwo as MutableState<Any?>
                val onAction = argThree as State<Any?>
                val action = input as PlayerAction
                if (action is SaveScrollAction) {
                    savedPosition.value = listState.firstVisibleItemIndex() to listState.firstVisibleItemOffset()
                }
                (onAction.value as (Any?) -> Any?).invoke(action)
                Unit
            }

            // Rebuilds player state from new settings: each queue item is copied with selection
            // true only where its id equals settings.itemId, edit mode is reset to
            // EditCustomQueueState(false, false), customQueue replaces the old one, and both
            // labels are recomputed from the view model. With queue ids [a, b, c] and itemId b
            // only b is selected; no match leaves none selected. All other fields are kept by
            // copy.
            6 -> {
                val viewModel = argOne as LargePlayerViewModel
                val labels = viewModel.labels
                val settings = argTwo as PlayerSettings
                val customQueue = argThree as List<ChannelItem>
                val state = input as PlayerState
                val queue = state.queue as Iterable<ChannelItem>
                val updateQueue = queue.map {
                    ChannelItem.withSelection(it, it.id == settings.itemId)
                }
                val primaryLabel = labels.primaryLabel()
                val secondaryLabel = labels.secondaryLabel()
                state.copy(
                    settings = settings,
                    editQueue = EditCustomQueueState(false, false),
                    queue = updateQueue,
                    customQueue = customQueue,
                    primaryLabel = primaryLabel,
                    secondaryLabel = secondaryLabel,
                )
            }

            // Passes the request, source and the input resume handle to the interceptor; its
            // return value becomes this branch's result.
            7 -> {
                val interceptor = argOne as RemoteConfigOverrideInterceptor
                val request = argTwo as ConfigRequest
                val source = argThree as ConfigSource
                val completion = input as ResumeHandle
                RemoteConfigOverrideInterceptor.intercept(interceptor, request, source, completion)
            }

            // Adds the back-stack entry to the snapshot list first, then returns an EntryDisposer
            // holding the navigator state, the entry and that same list.
            8 -> {
                val entries = argOne as SnapshotStateList<Any?>
                val entry = argTwo as NavBackStackEntry
                val navigatorState = argThree as NavigatorState
                entries.add(entry)
                EntryDisposer(7, navigatorState, entry, entries)
            }

            // Builds a Maybe for a delayed call that depends on identity. A negative delay returns
            // the fixed c_2.a source without touching block. A delay of 0 or more wraps block in a
            // CallableAdapter, chains it with the first item of sdk.identitySource matching
            // userId, passes the result with the delay as a Long and Schedulers.b to m, and wraps
            // that in b_2.
            9 -> {
                val sdk = argOne as EventContext
                val block = argTwo as () -> Any?
                val userId = argThree as String
                val delaySeconds = input as Int
                val result: Maybe<*>
                if (delaySeconds < 0) {
                    result = io.reactivex.internal.operators.maybe.c_2.a
                } else {
                    val callable = CallableAdapter(block, 15)
                    val triggerSingle: Single<*> = io.reactivex.internal.operators.single.c_2(callable, 0)
                        .c((sdk.identitySource as IdentityStream).firstMatching(MatchPredicate(userId, 6)))
                    val timeout = delaySeconds.toLong()
                    val unit = TimeUnit.SECONDS
                    val scheduler = Schedulers.b
                    ObjectHelper.requireNonNull(unit, "unit is null")
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                    val timed = io.reactivex.internal.operators.single.m(triggerSingle, timeout, scheduler)
                    result = io.reactivex.internal.operators.maybe.b_2(timed, 1)
                }
                result
            }

            // Assembles the enrichment Single. A null eventProperties with contextual off returns
            // a map holding only the client entry. Otherwise three named enrich sources are built;
            // the second and third use c_2.a in their place when clientInfo.a is null.
            // eventProperties is combined with the first two by PropertiesCombiner, r_2 receives
            // that together with a Single of an empty LinkedHashMap, the contextual source is
            // merged next by a kind 11 dispatcher, and ClientMapper is applied last.
            10 -> {
                val eventProperties = argOne as EventProperties?
                val clientInfo = argTwo as ClientInfo
                val eventEnricher = argThree as EventEnricher
                val configuration = input as SdkConfiguration
                val contextual = configuration.L
                // contextualEnabled is 0 only when both L.a and L.b are false; either flag being
                // set selects the full chain even when eventProperties is null.
                val contextualEnabled = if (!contextual.b && !contextual.a) 0 else 1
                val result: Single<*>
                if (eventProperties == null && contextualEnabled == 0) {
                    result = Single.just(mapOf("client" to clientInfo))
                } else {
                    val eventContext = eventEnricher.eventContext
                    val geoIsp = eventContext.enrich("GeoIsp", Invoker(eventContext, 14), ResultMerger(1))
                    val watson: Maybe<*> = if (clientInfo.a == null) {
                        io.reactivex.internal.operators.maybe.c_2.a
                    } else {
                        eventContext.enrich("Watson", BoundCall(17, eventContext, clientInfo), ResultMerger(0))
                    }
                    val contextualMaybe: Maybe<*> = if (clientInfo.a == null) {
                        io.reactivex.internal.operators.maybe.c_2.a
                    } else {
                        eventContext.enrich(
                            "Contextual",
                            ContextualCall(2, eventContext, clientInfo, eventProperties),
                            ResultMerger(2),
                        )
                    }
                    // eventProperties can still be null on this path when contextual is enabled;
                    // it is wrapped by CallableAdapter and turned into a Maybe by k_2 either way.
                    val propertiesCallable = CallableAdapter(eventProperties, 16)
                    val propertiesMaybe = io.reactivex.internal.operators.maybe.k_2(propertiesCallable)
                    val combiner = PropertiesCombiner(eventEnricher, geoIsp, watson, 0)
                    val combineFunction = FunctionAdapter(combiner, 12)
                    val enricherSeries = io.reactivex.internal.operators.maybe.e_2(propertiesMaybe, combineFunction, 1)
                    val empty = Single.just(LinkedHashMap<Any?, Any?>())
                    val orEmpty = io.reactivex.internal.operators.maybe.r_2(0, enricherSeries, empty)
                    // The contextual step is another QueryDispatcher of kind 11, which receives
                    // the map built so far as its input.
                    val contextualStep = QueryDispatcher(11, eventEnricher, contextualMaybe, configuration)
                    val contextualFunction = FunctionAdapter(contextualStep, 19)
                    val withContextual = io.reactivex.internal.operators.single.f_2(orEmpty, contextualFunction, 0)
                    val clientMapper = ClientMapper(clientInfo, 23)
                    val clientFunction = FunctionAdapter(clientMapper, 20)
                    result = io.reactivex.internal.operators.single.f_2(withContextual, clientFunction, 1)
                }
                result
            }

            // Merges the contextual Maybe into the map produced by kind 10: MapFilter gets L.b and
            // the current map, and r_2 receives the filtered result together with a Single of the
            // unchanged enrichedMap.
            11 -> {
                val eventEnricher = argOne as EventEnricher
                val contextualMaybe = argTwo as Maybe<*>
                val configuration = argThree as SdkConfiguration
                val enrichedMap = input as Map<*, *>
                // Only L.b is passed on here, while kind 10 also consults L.a when deciding
                // whether to build the chain at all.
                val includeContextual = configuration.L.b
                val filter = MapFilter(includeContextual, enrichedMap, 10)
                val filterFunction = FunctionAdapter(filter, 21)
                val filtered = io.reactivex.internal.operators.maybe.e_2(contextualMaybe, filterFunction, 2)
                val fallback = Single.just(enrichedMap)
                io.reactivex.internal.operators.maybe.r_2(0, filtered, fallback)
            }

            // Registers one lazy item per show: keys come from KeySelector over the shows, content
            // types from ItemContentTypes, and each row is drawn by ShowItemContent with the
            // drawer-open and favourite-show states. The integer given to composableLambdaInstance
            // is a constant key.
            12 -> {
                val shows = argOne as List<Any?>
                val isDrawerOpened = argTwo as MutableState<Any?>
                val favoriteShowId = argThree as MutableState<Any?>
                val gridLazyListScope = input as LazyListScope
                val keySelector = KeySelector(29)
                val showsSize = shows.size
                val keys = ItemKeys(27, keySelector, shows)
                val contentTypes = ItemContentTypes(shows, 21)
                val itemContent: ComposableLambda = composableLambdaInstance(
                    802480018,
                    true,
                    ShowItemContent(shows, isDrawerOpened, favoriteShowId),
                )
                (gridLazyListScope as LazyListScopeImpl).items(showsSize, keys, contentTypes, itemContent)
                Unit
            }

            // Reports ad-slot height changes: the measured height is converted with density, and
            // the state and callback are updated only when it differs from the stored AdSlotSize
            // by more than 1.0. With 250.0 stored, 250.8 is ignored and 252.0 updates both.
            // size.value must already hold an AdSlotSize or the cast throws.
            13 -> {
                val density = argOne as Density
                val onSizeChanged = argTwo as (Any?) -> Any?
                val size = argThree as MutableState<Any?>
                val layoutCoordinates = input as Coordinates
                // the height is held in the low 32 bits of the packed size
                val height = density.toDp_u2uoSUM((layoutCoordinates.packedSize() and 0xffffffffL).toInt())
                if (Math.abs(height - (size.value as AdSlotSize).value) > 1.0f) {
                    size.value = AdSlotSize(height)
                    onSizeChanged.invoke(AdSlotSize(height))
                }
                Unit
            }

            // Chooses which navigation item is selected. When the view model does not follow the
            // route, a previously selected item is kept if its route is still offered; otherwise
            // nothing is selected. When it follows the route, an unknown route falls back to the
            // first item: routes [home, search] with currentRoute profile select home.
            14 -> {
                val viewModel = argOne as NavigationBarViewModel
                var currentRoute = argTwo as String?
                val items = argThree as List<NavigationBarItem>
                val uiState = input as NavigationBarState
                if (!viewModel.followsRoute) {
                    val savedItemSelected = (uiState.items as Iterable<NavigationBarItem>).firstOrNull { it.isSelected }
                    val savedRoute = savedItemSelected?.route
                    // A saved route that has been removed from items falls through and clears the
                    // selection instead of being kept.
                    if (savedRoute != null && items.any { it.route == savedRoute }) {
                        // Returns from invoke directly, skipping the shared copy at the end of
                        // this branch.
                        return uiState.copy(items = NavigationBarViewModel.itemsWithSelection(savedRoute, items))
                    }
                    currentRoute = null
                } else {
                    // A route not among items is treated as absent before the first-item fallback
                    // is applied.
                    if (!items.any { it.route == currentRoute }) {
                        currentRoute = null
                    }
                    if (currentRoute == null) {
                        // With an empty items list this stays null and no item is selected.
                        currentRoute = items.firstOrNull()?.route
                    }
                }
                uiState.copy(items = NavigationBarViewModel.itemsWithSelection(currentRoute, items))
            }

            // Adds the items for a single ad slot to the lazy list with fixed options: a fresh
            // ArticleDetailAdSlotState, the slot as the only list entry,
            // EditCustomQueueState(false, false) and the label Today. Only scrollHost and
            // readControls come from the caller.
            15 -> {
                val adSlot = argOne as ArticleDetailAdSlot
                val scrollHost = argTwo as ScrollHost
                val readControls = argThree as MutableState<Any?>
                val scope = input as LazyListScope
                CustomQueueKt.adSlotItems(
                    scope,
                    ArticleDetailAdSlotState(adSlot, null, false, false, 2),
                    listOf(adSlot),
                    SwitchLambda(13),
                    true,
                    false,
                    EditCustomQueueState(false, false),
                    scrollHost,
                    CallbackAdapter(4),
                    readControls,
                    "Today",
                    true,
                )
                Unit
            }

            // Attaches the navigator's observer for entry to the fragment's view lifecycle when an
            // owner arrives. A null owner, or any pending operation whose first element equals
            // fragment.who, skips it; the observer is added only when registry.d.a returns true
            // for CREATED.
            16 -> {
                val fragmentNavigator = argOne as FragmentNavigator
                val fragment = argTwo as Fragment
                val entry = argThree as NavBackStackEntry
                val owner = input as LifecycleOwner?
                val isPopped = fragmentNavigator.pendingOps.any { (it as Pair<*, *>).first == fragment.who }
                if (owner != null && !isPopped) {
                    val viewOwner = fragment.viewLifecycleOwner()
                    // initialize is called on the view lifecycle owner before its registry is
                    // read.
                    viewOwner.initialize()
                    val registry = viewOwner.registry
                    if (registry.d.a(androidx.lifecycle.t.CREATED)) {
                        registry.a(fragmentNavigator.observerFactory.invoke(entry) as androidx.lifecycle.b0_2)
                    }
                }
                Unit
            }

            // Turns each menu entry into a builder item, visiting by index so the menu keeps the
            // entries' order. Plain entries get an icon only when iconRes is non-zero. Header
            // entries need a non-null context and are otherwise skipped. Dividers add the shared
            // MenuDivider instance, and any other item type adds nothing.
            17 -> {
                val menu = argOne as MenuEntry
                val context = argTwo as Context?
                val provider = argThree as MenuItemsProvider
                val builder = input as MenuBuilder
                val entries = menu.items
                val size = entries.size
                for (index in 0 until size) {
                    val item = entries[index]
                    if (item is MenuEntryItem) {
                        MenuBuilder.addItem(
                            builder,
                            LabelProvider(item, 3),
                            if (item.iconRes == 0) {
                                null
                            } else {
                                composableLambdaInstance(-1930700965, true, MenuLambda(item))
                            },
                            ClickAction(1, item, provider),
                            6,
                        )
                    } else if (item is MenuHeaderItem) {
                        if (context != null) {
                            val actionIndex = item.actionIndex
                            val classification: TextClassification = item.classification
                            // A negative actionIndex uses the classification as a whole, its own
                            // label, icon and click; an index of 0 or more picks one RemoteAction
                            // from classification.actions.
                            if (actionIndex < 0) {
                                val label = LabelProvider(classification, 4)
                                val icon: Drawable? = classification.icon
                                MenuBuilder.addItem(
                                    builder,
                                    label,
                                    if (icon != null) {
                                        composableLambdaInstance(-1123224187, true, MenuIcon(icon))
                                    } else {
                                        null
                                    },
                                    ClickAction(3, context, classification),
                                    6,
                                )
                            } else {
                                // An actionIndex at or beyond the size of classification.actions
                                // throws IndexOutOfBoundsException here.
                                val action: RemoteAction = classification.actions[actionIndex]
                                // isFirst is 1 only for index 0, whose icon is always attached;
                                // later actions get an icon only when shouldShowIcon is true.
                                val isFirst = if (actionIndex == 0) 1 else 0
                                MenuBuilder.addItem(
                                    builder,
                                    LabelProvider(action, 5),
                                    if (isFirst == 0 && !action.shouldShowIcon()) {
                                        null
                                    } else {
                                        composableLambdaInstance(-1261173016, true, MenuAction(action))
                                    },
                                    Invoker(action, 28),
                                    6,
                                )
                            }
                        }
                    } else if (item is MenuDividerItem) {
                        // Dividers go straight into builder.items instead of through addItem.
                        builder.items.add(MenuDivider.instance)
                    }
                }
                Unit
            }

            // Adds one Glance list row per entry, each drawn by LiveItemRow with the colour scheme
            // and click callback; item ids come from ItemIdLambda, which is not given the entries.
            18 -> {
                val entries = argOne as List<Any?>
                val glanceColors = argTwo as GlanceColorScheme
                val onItemClick = argThree as (Any?) -> Any?
                val lazyListScope = input as LazyItemScope
                val itemCount = entries.size
                val itemContent: ComposableLambda = composableLambdaInstance(
                    177067268,
                    true,
                    LiveItemRow(entries, glanceColors, onItemClick, 1),
                )
                val itemIds = ItemIdLambda(23)
                (lazyListScope as LazyItemScopeImpl).items(
                    itemCount,
                    itemIds,
                    itemContent as (Any?, Any?, Any?, Any?) -> Any?,
                )
                Unit
            }

            // Prepares the identity bootstrap chain: the identity cache is read through a
            // CallableAdapter turned into a Maybe by k_2, that Maybe and Schedulers.c go to e_2,
            // and the result is mapped by f3_2 with the bootstrap, the event store and
            // identifier.a, wrapped in CompletableMapper and passed to the completable e_2.
            19 -> {
                val bootstrap = argOne as IdentityBootstrap
                val store = argTwo as EventStore
                val identifier = argThree as SdkConfiguration.AutoCollectedIdentifier
                val ttl = identifier.a
                val cache: IdentityCache = bootstrap.cache
                val callable = CallableAdapter(cache, 19)
                val cachedIdentity = io.reactivex.internal.operators.maybe.k_2(callable)
                val scheduler = Schedulers.c
                ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                val subscribed = io.reactivex.internal.operators.maybe.e_2(cachedIdentity, scheduler, 4)
                val mapper = f3_2(bootstrap, store, ttl, 16)
                val completableMapper = CompletableMapper(mapper, 14)
                io.reactivex.internal.operators.completable.e_2(3, subscribed, completableMapper)
            }

            // Hands the tracker, the string argument, the properties and the thrown error to
            // EventTrackerImpl.h; its return value is this branch's result.
            20 -> EventTrackerImpl.h(
                argOne as EventTrackerImpl,
                argTwo as String,
                argThree as EventProperties?,
                input as Throwable,
            )

            // When input is true, reports the playback position in whole seconds together with the
            // media id; false does nothing. A Resumed source uses its stored position, a
            // ResumedState adds the time since startedAtMs to baseMs, and any other ProgressState
            // throws. Example: baseMs 10000, startedAtMs 5000 and a clock of 8500 give 13500 ms,
            // reported as 13 s because the conversion truncates.
            21 -> {
                val source = argOne as ProgressSource
                val calculateElapsed = argTwo as () -> Any?
                val onProgress = argThree as ProgressListener
                if (input as Boolean) {
                    val progress = source as ProgressState
                    val millis: Long = when (progress) {
                        is Resumed -> (source as Resumed).positionMs
                        is ResumedState -> {
                            // calculateElapsed is only called for ResumedState, so a Resumed
                            // source never reads the clock.
                            val currentTime = (calculateElapsed.invoke() as Number).toLong()
                            val resumedState = source as ResumedState
                            val elapsed = currentTime - resumedState.startedAtMs
                            resumedState.baseMs + elapsed
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val seconds = TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS)
                    onProgress.invoke(progress.mediaId(), seconds)
                }
                Unit
            }

            // Encodes a Glance click action into the node proto: key and callback type first, then
            // the parameters as extras. Each parameter becomes a name-to-value pair, the pairs
            // form an inner bundle stored under one fixed key of an outer bundle, and the outer
            // bundle is marshalled through a Parcel into bytes. Every setter call on a builder is
            // preceded by that builder's c call.
            22 -> {
                val actionKey = argOne as String
                val callback = argTwo as CallbackInfo
                val parameters = argThree as ParameterSet
                val nodeBuilder = input as NodeProtoBuilder
                val actionBuilder = ActionProto.newBuilder()
                actionBuilder.c()
                ActionProto.setKey(actionBuilder.b as ActionProto, actionKey)
                val callbackType = callback.callbackType
                actionBuilder.c()
                ActionProto.setCallbackType(actionBuilder.b as ActionProto, callbackType)
                // Parameters are read through an unmodifiable view of parameters.values, so this
                // loop cannot change the set it copies.
                val map = Collections.unmodifiableMap(parameters.values)
                val pairs = ArrayList<Pair<Any?, Any?>>(map.size)
                for (entry in map.entries) {
                    val key = entry.key as ParameterKey
                    val value = entry.value
                    // Keys are reduced to their name strings while values are stored as they are.
                    pairs.add(key.name to value)
                }
                val pairArray = pairs.toTypedArray()
                val bundle: Bundle = k4_2.g(
                    "ActionCallbackBroadcastReceiver:parameters" to k4_2.g(*pairArray),
                )
                // marshall must run before recycle, because a recycled Parcel returns to the pool
                // and may be handed out again; the bytes are taken before that happens.
                val parcel = Parcel.obtain()
                bundle.writeToParcel(parcel, 0)
                val bytes = parcel.marshall()
                parcel.recycle()
                // The marshalled bytes are passed to i_2.i with offset 0 and their full length,
                // and the result becomes the action's extras.
                val extras = androidx.glance.appwidget.protobuf.i_2.i(0, bytes.size, bytes)
                actionBuilder.c()
                ActionProto.setExtras(actionBuilder.b as ActionProto, extras)
                // actionBuilder.a() yields the ActionProto that is then attached to the node.
                val action = actionBuilder.a() as ActionProto
                nodeBuilder.c()
                NodeProto.setAction(nodeBuilder.b as NodeProto, action)
                Unit
            }

            // Kinds 23 to 27 read from the database through the SqlConnection given as input, each
            // with its own query and row mapping in the private loaders below.
            23 -> loadAudioTracks(input)
            24 -> loadTagArticle(input)
            25 -> loadTopicCollectionItems(input)
            26 -> loadSectionArticles(input)
            27 -> queryFlag(input)
            // Registers a LifecycleTracker on the owner's lifecycle with a flag object already set
            // true, then returns y4_2 built from the owner and that observer. The flag object is
            // shared with the tracker, so later changes to isActive.a are visible to it.
            28 -> {
                val owner = argOne as LifecycleOwner
                val viewModel = argTwo as SponsorshipViewModel
                val adPlacementId = argThree as String
                val isActive = s0_2(0)
                isActive.a = true
                val observer = LifecycleTracker(3, isActive, viewModel, adPlacementId)
                owner.lifecycle.a(observer)
                y4_2(26, owner, observer)
            }

            else -> {
                // Builds a preview of a config flag variant: a bold 16 sp title showing the value,
                // followed by the payload, or the value when there is no payload, pretty-printed
                // as JSON with an indent of 4. A missing variant key leaves the label empty;
                // otherwise the label reads flagKey : key.
                val viewModel = argOne as JumpToLiveButtonPreviews
                val variant = argTwo as Variant
                val flagKey = argThree as String
                val config = input as ConfigState
                val value = variant.value
                var variantLabel = ""
                // A null value shows the title prefix with nothing after it.
                val title = "Value : " + (value ?: "")
                var jsonString: String? = variant.payload?.toString() ?: variant.value ?: ""
                try {
                    // JSONObject rejects anything that is not a JSON object, including arrays,
                    // bare values and the empty fallback string, so those are logged and shown
                    // unformatted.
                    jsonString = JSONObjectInstrumentation.toString(JSONObject(jsonString), 4)
                } catch (e: Exception) {
                    ErrorLogger.shared.log(e)
                }
                val builder = AnnotatedStringBuilder()
                builder.pushStyle(SpanStyle(fontSize = TextUnits.sp(16), fontWeight = FontWeight.Bold))
                builder.append(title + "\n")
                builder.pop()
                builder.append(jsonString!!)
                val dataString = builder.toAnnotatedString()
                val key = variant.key
                if (key != null) {
                    val label = Strings.concat(flagKey, " : ", key)
                    if (label != null) {
                        variantLabel = label
                    }
                }
                ConfigState(variantLabel, dataString)
            }
        }
    }

    /**
     * Maps every row of the given SQL to an AudioTrackItemEntity. ids are bound in list order to
     * placeholders 1 upward, one placeholder per id: ids [a, b] fill positions 1 and 2. Column
     * indices are looked up once before stepping, so a missing column throws before any row is
     * read. No rows give an empty list.
     */
    @Suppress("LongMethod", "UNCHECKED_CAST")
    private fun loadAudioTracks(it: Any?): Any {
        val sql: String = argOne as String
        val ids: List<String> = argTwo as List<String>
        val dao: AudioTrackDao = argThree as AudioTrackDao
        val connection = it as SqlConnection
        // The loaders only prepare statements on the connection they are given; none of them
        // closes the connection itself.
        val statement = connection.prepare(sql)
        try {
            var iteration = 1
            for (id in ids) {
                statement.bindText(iteration, id)
                iteration++
            }
            // getColumnIndexOrThrow throws when the result has no column with that name, so sql
            // must select every column listed here.
            val _columnIndexOfTrackId = getColumnIndexOrThrow(statement, "track_id")
            val _columnIndexOfAudioContentType =
                getColumnIndexOrThrow(statement, "audio_content_type")
            val _columnIndexOfOrder = getColumnIndexOrThrow(statement, "order")
            val _columnIndexOfLastPlaybackPosition =
                getColumnIndexOrThrow(statement, "last_playback_position")
            val _columnIndexOfIsActive = getColumnIndexOrThrow(statement, "is_active")
            val _columnIndexOfListened = getColumnIndexOrThrow(statement, "listened")
            val _columnIndexOfAssetId = getColumnIndexOrThrow(statement, "asset_id")
            val _columnIndexOfAudioId = getColumnIndexOrThrow(statement, "audio_id")
            val _columnIndexOfAudioUrl = getColumnIndexOrThrow(statement, "audio_url")
            val _columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _columnIndexOfSectionTitle =
                getColumnIndexOrThrow(statement, "section_title")
            val _columnIndexOfCollectionId =
                getColumnIndexOrThrow(statement, "collection_id")
            val _columnIndexOfCollectionTitle =
                getColumnIndexOrThrow(statement, "collection_title")
            val _columnIndexOfCollectionType =
                getColumnIndexOrThrow(statement, "collection_type")
            val _columnIndexOfCollectionPosition =
                getColumnIndexOrThrow(statement, "collection_position")
            val _columnIndexOfContentPosition =
                getColumnIndexOrThrow(statement, "content_position")
            val _columnIndexOfSourcePosition =
                getColumnIndexOrThrow(statement, "source_position")
            val _columnIndexOfContentTag = getColumnIndexOrThrow(statement, "content_tag")
            val _columnIndexOfImageUrl = getColumnIndexOrThrow(statement, "image_url")
            val _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration")
            val _columnIndexOfDatePublished =
                getColumnIndexOrThrow(statement, "date_published")
            val _columnIndexOfDateRevised = getColumnIndexOrThrow(statement, "date_revised")
            val _columnIndexOfContentSource =
                getColumnIndexOrThrow(statement, "content_source")
            val _columnIndexOfLeadFormat = getColumnIndexOrThrow(statement, "lead_format")
            val _columnIndexOfEditionId = getColumnIndexOrThrow(statement, "edition_id")
            val _columnIndexOfEditionDate =
                getColumnIndexOrThrow(statement, "edition_date")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(statement, "updated_at")
            val _columnIndexOfAudioQueueType =
                getColumnIndexOrThrow(statement, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin =
                getColumnIndexOrThrow(statement, "queue_type_origin")
            val _columnIndexOfRead = getColumnIndexOrThrow(statement, "read")
            val _columnIndexOfIsAiGenerated =
                getColumnIndexOrThrow(statement, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast =
                getColumnIndexOrThrow(statement, "is_premium_podcast")
            val _columnIndexOfIsLive = getColumnIndexOrThrow(statement, "is_live")
            val _columnIndexOfIsTrailer = getColumnIndexOrThrow(statement, "is_trailer")
            val _columnIndexOfContentCategoryType =
                getColumnIndexOrThrow(statement, "content_category_type")
            val _columnIndexOfSectionBrand =
                getColumnIndexOrThrow(statement, "section_brand")
            val _columnIndexOfShowType = getColumnIndexOrThrow(statement, "show_type")
            val _columnIndexOfNarrationArticleId =
                getColumnIndexOrThrow(statement, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                getColumnIndexOrThrow(statement, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                getColumnIndexOrThrow(statement, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                getColumnIndexOrThrow(statement, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                getColumnIndexOrThrow(statement, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                getColumnIndexOrThrow(statement, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                getColumnIndexOrThrow(statement, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                getColumnIndexOrThrow(statement, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                getColumnIndexOrThrow(statement, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                getColumnIndexOrThrow(statement, "podcast_recommender_content_type")
            // Integer flag columns become true for any non-zero value; nullable columns are
            // checked with isNull before reading, while the others are read directly.
            val _result = mutableListOf<AudioTrackItemEntity>()
            // step advances to the next row and returns false after the last one, which ends the
            // loop.
            while (statement.step()) {
                val _item_1: AudioTrackItemEntity
                val _tmpTrackId: String
                _tmpTrackId = statement.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType =
                    statement.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = statement.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = statement.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_columnIndexOfIsActive).toInt()
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (statement.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = statement.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (statement.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = statement.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = statement.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = statement.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = statement.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = statement.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = statement.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = statement.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition =
                    statement.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = statement.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (statement.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition =
                        statement.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = statement.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (statement.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = statement.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = statement.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = statement.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = statement.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (statement.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = statement.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = statement.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = statement.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = statement.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = statement.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = statement.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (statement.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin =
                        statement.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = statement.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = statement.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = statement.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = statement.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (statement.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = statement.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (statement.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = statement.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (statement.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = statement.getText(_columnIndexOfNarrationArticleId)
                }
                // The nested recommender entity is built only if at least one of its nine columns
                // is non-null; when all are NULL the field is null instead of an entity full of
                // nulls.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (statement.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) && statement.isNull(
                        _columnIndexOfPodcastRecommenderScore
                    ) && statement.isNull(
                        _columnIndexOfPodcastRecommenderEmbeddingScore
                    ) && statement.isNull(_columnIndexOfPodcastRecommenderRank) && statement.isNull(
                        _columnIndexOfPodcastRecommenderShowTitle
                    ) && statement.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) && statement.isNull(
                        _columnIndexOfPodcastRecommenderDatedContentLabels
                    ) && statement.isNull(
                        _columnIndexOfPodcastRecommenderContentId
                    ) && statement.isNull(_columnIndexOfPodcastRecommenderContentType)
                ) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId =
                            statement.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = statement.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                            statement.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = statement.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = statement.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag =
                            statement.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmpDatedContentLabels: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmpDatedContentLabels = null
                    } else {
                        _tmpDatedContentLabels =
                            statement.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    val _result_1: List<String>?
                    val _tmp_7: String?
                    _tmp_7 = _tmpDatedContentLabels
                    // The dated-content labels text, null included, is turned into a list by the
                    // DAO's converter.
                    _result_1 = dao.converters().toStringList(_tmp_7)
                    val _tmpContentId: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId =
                            statement.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (statement.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType =
                            statement.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(
                        _tmpScore,
                        _tmpEmbeddingScore,
                        _tmpRank,
                        _tmpLinkedArticleId,
                        _tmpShowTitle,
                        _tmpTimelinessTag,
                        _tmpContentId,
                        _tmpContentType,
                        _result_1,
                    )
                }
                // The arguments follow the entity's constructor order, with the possibly null
                // recommender last.
                _item_1 = AudioTrackItemEntity(
                    _tmpTrackId,
                    _tmpAudioContentType,
                    _tmpOrder,
                    _tmpLastPlaybackPosition,
                    _tmpIsActive,
                    _tmpListened,
                    _tmpAssetId,
                    _tmpAudioId,
                    _tmpAudioUrl,
                    _tmpTitle,
                    _tmpSectionTitle,
                    _tmpCollectionId,
                    _tmpCollectionTitle,
                    _tmpCollectionType,
                    _tmpCollectionPosition,
                    _tmpContentPosition,
                    _tmpSourcePosition,
                    _tmpContentTag,
                    _tmpImageUrl,
                    _tmpDuration,
                    _tmpDatePublished,
                    _tmpDateRevised,
                    _tmpContentSource,
                    _tmpLeadFormat,
                    _tmpEditionId,
                    _tmpEditionDate,
                    _tmpUpdatedAt,
                    _tmpAudioQueueType,
                    _tmpQueueTypeOrigin,
                    _tmpRead,
                    _tmpIsAiGenerated,
                    _tmpIsPremiumPodcast,
                    _tmpIsLive,
                    _tmpIsTrailer,
                    _tmpContentCategoryType,
                    _tmpSectionBrand,
                    _tmpShowType,
                    _tmpNarrationArticleId,
                    _tmpPodcastRecommender,
                )
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closing in finally releases the statement both after a normal return and when a read
            // or a converter throws.
            statement.close()
        }
    }

    /**
     * Looks up the tag-article row for one article and tag pair, returning null when no row
     * matches. overrides is decoded by the DAO converter, which is also handed null for a NULL
     * column, and type goes through TopicCollectionStore.toType.
     */
    private fun loadTagArticle(it: Any?): Any? {
        val articleId: String = argOne as String
        val tagId: String = argTwo as String
        val dao: TopicCollectionDao = argThree as TopicCollectionDao
        val connection = it as SqlConnection
        val statement = connection.prepare("SELECT * FROM tag_articles WHERE article_id = ? AND tag_id = ?")
        try {
            // articleId fills the first placeholder and tagId the second, matching the order in
            // the WHERE clause.
            statement.bindText(1, articleId)
            statement.bindText(2, tagId)
            val _columnIndexOfTagId = getColumnIndexOrThrow(statement, "tag_id")
            val _columnIndexOfArticleId = getColumnIndexOrThrow(statement, "article_id")
            val _columnIndexOfIndex = getColumnIndexOrThrow(statement, "index")
            val _columnIndexOfOverrides = getColumnIndexOrThrow(statement, "overrides")
            val _columnIndexOfType = getColumnIndexOrThrow(statement, "type")
            val _columnIndexOfPrevPage = getColumnIndexOrThrow(statement, "prev_page")
            val _columnIndexOfNextPage = getColumnIndexOrThrow(statement, "next_page")
            val _result: TagArticle?
            if (statement.step()) {
                val _tmpTagId: String
                _tmpTagId = statement.getText(_columnIndexOfTagId)
                val _tmpArticleId: String
                _tmpArticleId = statement.getText(_columnIndexOfArticleId)
                val _tmpIndex: Int
                _tmpIndex = statement.getLong(_columnIndexOfIndex).toInt()
                val _tmpOverrides: Overrides?
                val _tmp: String?
                if (statement.isNull(_columnIndexOfOverrides)) {
                    _tmp = null
                } else {
                    _tmp = statement.getText(_columnIndexOfOverrides)
                }
                _tmpOverrides = dao.converters().toOverrides(_tmp)
                val _tmpType: ArticleTagType
                val _tmp_1: String
                _tmp_1 = statement.getText(_columnIndexOfType)
                _tmpType = TopicCollectionStore.toType(_tmp_1)
                val _tmpPrevPage: Int?
                if (statement.isNull(_columnIndexOfPrevPage)) {
                    _tmpPrevPage = null
                } else {
                    _tmpPrevPage = statement.getLong(_columnIndexOfPrevPage).toInt()
                }
                val _tmpNextPage: Int?
                if (statement.isNull(_columnIndexOfNextPage)) {
                    _tmpNextPage = null
                } else {
                    _tmpNextPage = statement.getLong(_columnIndexOfNextPage).toInt()
                }
                _result = TagArticle(
                    _tmpTagId,
                    _tmpArticleId,
                    _tmpIndex,
                    _tmpOverrides,
                    _tmpType,
                    _tmpPrevPage,
                    _tmpNextPage,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Reads every row of the given SQL into TopicCollectionItem values, binding ids to
     * placeholders 1 upward in list order. Each row's overrides and type pass through the same
     * converters as loadTagArticle; no rows give an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadTopicCollectionItems(it: Any?): Any {
        val sql: String = argOne as String
        val ids: ArrayList<String> = argTwo as ArrayList<String>
        val dao: TopicCollectionDao = argThree as TopicCollectionDao
        val connection = it as SqlConnection
        val statement = connection.prepare(sql)
        try {
            var iteration = 1
            for (id in ids) {
                statement.bindText(iteration, id)
                iteration++
            }
            val _columnIndexOfTopicCollectionId =
                getColumnIndexOrThrow(statement, "topic_collection_id")
            val _columnIndexOfItemId = getColumnIndexOrThrow(statement, "item_id")
            val _columnIndexOfIndex = getColumnIndexOrThrow(statement, "index")
            val _columnIndexOfOverrides = getColumnIndexOrThrow(statement, "overrides")
            val _columnIndexOfType = getColumnIndexOrThrow(statement, "type")
            val _result = mutableListOf<TopicCollectionItem>()
            while (statement.step()) {
                val _item: TopicCollectionItem
                val _tmpTopicCollectionId: String
                _tmpTopicCollectionId = statement.getText(_columnIndexOfTopicCollectionId)
                val _tmpItemId: String
                _tmpItemId = statement.getText(_columnIndexOfItemId)
                val _tmpIndex: Int
                _tmpIndex = statement.getLong(_columnIndexOfIndex).toInt()
                val _tmpOverrides: Overrides?
                val _tmp: String?
                if (statement.isNull(_columnIndexOfOverrides)) {
                    _tmp = null
                } else {
                    _tmp = statement.getText(_columnIndexOfOverrides)
                }
                _tmpOverrides = dao.converters().toOverrides(_tmp)
                val _tmpType: ArticleTagType
                val _tmp_1: String
                _tmp_1 = statement.getText(_columnIndexOfType)
                _tmpType = TopicCollectionStore.toType(_tmp_1)
                _item = TopicCollectionItem(
                    _tmpTopicCollectionId,
                    _tmpItemId,
                    _tmpIndex,
                    _tmpOverrides,
                    _tmpType,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Loads the articles of one weekly edition section, joined through the section-articles table
     * and returned in ascending index order. Both the section id and the edition id must match.
     * NULL sectionId and url stay null, and publishDate is read as a Long timestamp before
     * conversion to Date.
     */
    @Suppress("LongMethod")
    private fun loadSectionArticles(it: Any?): Any {
        val editionSectionId: String = argOne as String
        val editionId: String = argTwo as String
        val dao: EditionsDependencies = argThree as EditionsDependencies
        val connection = it as SqlConnection
        val statement = connection.prepare(
            "\n            SELECT a.* FROM articles a\n" +
                "            INNER JOIN weekly_edition_section_articles s\n" +
                "            ON a.id = s.articleId\n" +
                "            WHERE s.editionSectionId = ? AND s.editionId = ?\n" +
                "            ORDER BY s.`index` ASC\n" +
                "        ",
        )
        try {
            // Bind positions follow the WHERE clause: editionSectionId first, editionId second.
            var _argIndex: Int = 1
            statement.bindText(_argIndex, editionSectionId)
            _argIndex = 2
            statement.bindText(_argIndex, editionId)
            val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfSectionId = getColumnIndexOrThrow(statement, "sectionId")
            val _columnIndexOfPublishDate = getColumnIndexOrThrow(statement, "publishDate")
            val _columnIndexOfUrl = getColumnIndexOrThrow(statement, "url")
            val _columnIndexOfJson = getColumnIndexOrThrow(statement, "json")
            val _columnIndexOfCachedAt = getColumnIndexOrThrow(statement, "cachedAt")
            val _result = mutableListOf<ArticleRecord>()
            while (statement.step()) {
                val _item: ArticleRecord
                val _tmpId: String
                _tmpId = statement.getText(_columnIndexOfId)
                val _tmpSectionId: String?
                if (statement.isNull(_columnIndexOfSectionId)) {
                    _tmpSectionId = null
                } else {
                    _tmpSectionId = statement.getText(_columnIndexOfSectionId)
                }
                val _tmpPublishDate: Date?
                val _tmp: Long?
                if (statement.isNull(_columnIndexOfPublishDate)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(_columnIndexOfPublishDate)
                }
                // initialises the lazily created converter before it is used
                dao.dateConverter.value as DateConverter
                // A NULL timestamp is passed to fromTimestamp as null.
                _tmpPublishDate = DateConverter.fromTimestamp(_tmp)
                val _tmpUrl: String?
                if (statement.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = statement.getText(_columnIndexOfUrl)
                }
                val _tmpJson: String
                _tmpJson = statement.getText(_columnIndexOfJson)
                val _tmpCachedAt: Long
                _tmpCachedAt = statement.getLong(_columnIndexOfCachedAt)
                _item = ArticleRecord(
                    _tmpId,
                    _tmpSectionId,
                    _tmpPublishDate,
                    _tmpUrl,
                    _tmpJson,
                    _tmpCachedAt,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Runs a single-value query and turns its first column into a Boolean. The same entityTypeOne
     * is bound to placeholders 1 and 2, and ids follow from placeholder 3. Only the first row is
     * read; no row or a NULL value gives null, 0 gives false, and any other number, such as 1 or
     * 5, gives true.
     */
    @Suppress("UNCHECKED_CAST")
    private fun queryFlag(it: Any?): Any? {
        val sql: String = argOne as String
        val entityTypeOne: String = argTwo as String
        val ids: Collection<String> = argThree as Collection<String>
        val connection = it as SqlConnection
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, entityTypeOne)
            statement.bindText(2, entityTypeOne)
            // Starts at 3 because positions 1 and 2 are already taken by entityTypeOne; with ids
            // [x, y] the positions are 3 and 4.
            var _argIndex: Int = 3
            for (item in ids) {
                statement.bindText(_argIndex, item)
                _argIndex++
            }
            val _result: Boolean?
            if (statement.step()) {
                val _tmp: Int?
                if (statement.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(0).toInt()
                }
                val _tmp_1: Int?
                _tmp_1 = _tmp
                // Zero maps to false, any other integer to true, and a NULL value stays null.
                _result = _tmp_1?.let { it != 0 }
            } else {
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
