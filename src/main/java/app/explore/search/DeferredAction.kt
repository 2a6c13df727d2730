/*
 * Packs many small callbacks into one class, where an integer kind picks the branch of invoke and
 * two untyped slots carry its inputs. Each branch casts value1 and value2 to the types it expects,
 * so the creator must pair the kind with matching values or invoke fails with a
 * ClassCastException. Branches return Unit, a Boolean, a message string or a built object,
 * depending on what the caller of that kind expects.
 */
package app.explore.search

import a11y.AccessibilityListener
import a11y.ListenerCasts
import a11y.ServicesStateApi
import actions.ContentAction
import actions.ListAction
import actions.TopicAction
import ads.InterscrollerController
import adstate.AdFailed
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import audio.AudioEventLogger
import audio.AudioEvents
import audio.AudioPlayerState
import callbacks.TopicActionCallback
import com.google.android.gms.internal.measurement.d4_2
import com.welredor.android.state.api.model.StateResponse
import content.ContentCallback
import content.ContentViewModel
import convert.toMaybe
import coroutines.DetachedScope
import coroutines.Launcher
import descriptors.Descriptor
import descriptors.DescriptorKinds
import dialog.DialogModel
import entries.Entry
import entries.EntryFactory
import handlers.ActionHandlers
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.m
import kotlin.coroutines.CoroutineContext
import lazygrid.GridIntervalContent
import lazygrid.GridItemProvider
import lazygrid.GridState
import lazykeys.KeyIndexMap
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListState
import logging.AppLog
import matching.SameStatePredicate
import media.MediaScreenModel
import media.MediaWriteBlock
import menu.MenuToggle
import navigation.NavigationAction
import option.Absent
import option.Present
import overlay.OverlayQueue
import overlay.OverlayState
import richtext.ClickableLink
import richtext.Link
import richtext.LinkRange
import richtext.StyledText
import richtext.UrlLink
import saving.RangeState
import saving.SavedStateWrapper
import segments.StateEngine
import segments.StoredId
import serializers.DescriptorBuilder
import serializers.TypeSerializer
import stateactions.FilterFeaturesForAccessState
import stateactions.StateUpdate
import storage.StringStore
import tasks.LaunchBlock
import textinput.TextValue
import textlinks.AnnotatorScope
import textlinks.LinkScope
import tracking.TrackingCallback
import writing.WriteSource

/** Zero-argument callback whose behaviour is selected by [kind]. */
class DeferredAction(
    val kind: Int, val value1: Any?, val value2: Any?
) : () -> Any? {

    /**
     * Builds a kind-28 link-click action, storing the link range in value1 and the URI handler in
     * value2.
     */
    constructor(scope: LinkScope, link: LinkRange, uriHandler: UriHandler) : this(28, link, uriHandler)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind not matched below, including negative kinds and those above 28, falls to the
        // last branch and is treated as a navigation callback.
        return when (kind) {
            0 -> {
                (value1 as (ContentAction) -> Unit)(value2 as ContentAction)
                Unit
            }
            1 -> {
                (value1 as (ListAction) -> Unit)(value2 as ListAction)
                Unit
            }
            // Builds a list item provider whose key-to-index map covers the scroll position's
            // nearest range, read from the current interval content.
            2 -> {
                val state = value1 as State<*>
                val listState = value2 as ListState
                val intervals = state.value as ListIntervalContent
                val keyIndexMap = KeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, intervals)
                ListItemProvider(listState, intervals, keyIndexMap)
            }
            3 -> {
                val viewModel = value1 as ContentViewModel
                val slug = value2 as String
                (viewModel.tracker as TrackingCallback).onAction()
                Launcher.launch(
                    viewModel.scope, null, null, LaunchBlock(viewModel, slug, null, 25), 3
                )
                Unit
            }
            4 -> {
                val model = value1 as MediaScreenModel
                // Closes the controller only while the Boolean state is true, but always returns
                // true.
                if ((value2 as State<*>).value as Boolean) {
                    model.controller.close()
                }
                true
            }
            5 -> {
                val factory = value1 as EntryFactory
                Entry(factory.source, value2 as String, factory.options)
            }
            6 -> {
                val context = value1 as CoroutineContext
                val source = value2 as WriteSource
                val block = MediaWriteBlock(source, null, 12)
                k0_2.d(DetachedScope, context, block, 2).a_3 as m
            }
            7 -> SavedStateWrapper(
                value1 as SaveableStateRegistry,
                emptyMap(),
                value2 as SaveableStateHolder
            )
            // Grid counterpart of kind 2, except that the nearest range is cast to RangeState
            // before its value is read.
            8 -> {
                val state = value1 as State<*>
                val gridState = value2 as GridState
                val intervals = state.value as GridIntervalContent
                val keyIndexMap = KeyIndexMap(
                    (gridState.scrollPosition.nearestRange as RangeState).value as IntRange, intervals
                )
                GridItemProvider(gridState, intervals, keyIndexMap)
            }
            // Toggles the menu first, then shows the keyboard only if a controller was given, and
            // returns true.
            9 -> {
                (value1 as MenuToggle).invoke()
                (value2 as SoftwareKeyboardController?)?.show()
                true
            }
            10 -> {
                val overlayState = value1 as OverlayState
                val queue = value2 as OverlayQueue
                // Pending entries that match this overlay state are dropped, and the scope is
                // invalidated to recompose, only when the state is not the one currently shown.
                if (overlayState != queue.current) {
                    (queue.pending as MutableList<Any?>).removeAll(
                        SameStatePredicate(overlayState, 15) as (Any?) -> Boolean
                    )
                    queue.recomposeScope?.invalidate()
                }
                Unit
            }
            11 -> {
                ((value1 as ActionHandlers).onTopicAction as TopicActionCallback).invoke(value2 as TopicAction)
                Unit
            }
            12 -> {
                val regex = value1 as Regex
                regex.c(value2 as CharSequence)
            }
            13 -> {
                (value1 as () -> Unit).invoke()
                (value2 as AudioPlayerState).dismiss()
                Unit
            }
            14 -> {
                // The logger may be null, in which case nothing is tracked; otherwise the current
                // position is reported with the label "full".
                val events: AudioEvents? = value1 as AudioEventLogger?
                val position = value2 as MutableLongState
                events?.trackPosition(position.longValue, "full")
                Unit
            }
            15 -> {
                val model = value1 as DialogModel
                (value2 as MutableState<Boolean>).value = true
                model.onConfirm?.let {
                    it.invoke()
                    Unit
                }
            }
            // Passes true to the first callback before running the second.
            16 -> {
                (value1 as (Boolean) -> Unit).invoke(true)
                (value2 as () -> Unit).invoke()
                Unit
            }
            17 -> {
                val listener = value1 as AccessibilityListener
                val manager = value2 as AccessibilityManager
                // Unregisters in the reverse sense of registration: the state listener always, the
                // touch-exploration listener only if one was set.
                manager.removeAccessibilityStateChangeListener(listener)
                listener.touchExplorationListener?.let {
                    manager.removeTouchExplorationStateChangeListener(it)
                }
                // The services-state listener API exists only from API level 33, so on older
                // devices that listener is not removed.
                if (Build.VERSION.SDK_INT >= 33) {
                    listener.servicesListener?.let {
                        ServicesStateApi.removeServicesStateListener(manager, ListenerCasts.asPlatformListener(it))
                    }
                }
                Unit
            }
            18 -> {
                val controller = value1 as InterscrollerController
                val onFailed = value2 as ContentCallback
                val logger = AppLog.tree
                logger.tag("InterscrollerController")
                logger.log("GAM ad failed for slot: " + controller.slot.id)
                // The ad state is marked failed before the failure callback runs, so the callback
                // already sees the failed state.
                controller.adState.value = AdFailed
                onFailed.invoke()
                Unit
            }
            // A null code or message is written as the text null.
            19 -> "Got error (" + (value1 as String?) + "): " + (value2 as String?)
            20 -> {
                val state = value1 as MutableIntState
                val items = value2 as Array<*>
                // Advances the index and wraps it to the array size, so with three items the index
                // 2 becomes 0; the array must not be empty, because modulo by zero throws.
                state.intValue = (state.intValue + 1) % items.size
                Unit
            }
            21 -> {
                val stateResponse = value1 as StateResponse
                val featureAccessStateSubject = value2 as StateEngine
                val filterFeatureFlagStated =
                    FilterFeaturesForAccessState(stateResponse.a, true)
                featureAccessStateSubject.process(filterFeatureFlagStated)
            }
            // Reads a persisted id or creates one: an absent value calls the factory, stores its
            // string and wraps it, while a present value is wrapped as is. A factory result that
            // is not a String fails the cast before anything is stored.
            22 -> {
                val store = value1 as StringStore
                val create = value2 as () -> Any?

                when (val stored = toMaybe(store.get())) {
                    is Absent -> {
                        val created = create.invoke() as String
                        store.store(created)
                        StoredId(created)
                    }
                    is Present<*> -> StoredId(stored.value as String)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Passes the update straight to the engine and returns Unit whatever the engine
            // returns.
            23 -> {
                val engine = value1 as StateEngine
                val stateUpdate = value2 as StateUpdate

                engine.update(stateUpdate)
                Unit
            }
            24 -> {
                val usage = value1 as LinkedHashMap<*, *>
                val entries = value2 as List<*>
                "Persisted tpd usage - $usage ($entries)"
            }
            25 -> d4_2.o(
                value1 as String, DescriptorKinds.classKind, emptyArray<Descriptor>(),
                DescriptorBuilder(value2 as TypeSerializer, 0)
            )
            // Replaces the text state only when the selection or composition range differs, so a
            // new value that keeps both ranges, even with other text, leaves the state untouched.
            26 -> {
                val newValue = value1 as TextValue
                val state = value2 as MutableState<TextValue>
                if (newValue.selection != state.value.selection || newValue.composition != state.value.composition) {
                    state.value = newValue
                }
                Unit
            }
            // Runs every registered annotator in order over one shared scope built from the link
            // scope's text, then stores the annotated text back into the link scope. With no
            // annotators the existing text is reused. The incoming styled text is returned when
            // there is no link scope or the resulting text is null.
            27 -> {
                val linkScope = value1 as LinkScope?
                var result = value2 as StyledText
                if (linkScope != null) {
                    val annotators: SnapshotStateList<*> = linkScope.annotators
                    val text: StyledText?
                    if (annotators.isEmpty()) {
                        text = linkScope.text
                    } else {
                        val annotatorScope = AnnotatorScope(linkScope.text)
                        val size = annotators.size
                        // The size is read once before the loop, so an annotator added while the
                        // loop runs is not called in this pass.
                        for (i in 0 until size) {
                            (annotators[i] as (AnnotatorScope) -> Unit).invoke(annotatorScope)
                        }
                        text = annotatorScope.text
                    }
                    linkScope.text = text
                    if (text != null) {
                        result = text
                    }
                }
                result
            }
            // Handles a click on a link range: a URL link with its own listener calls only that
            // listener, and otherwise its URL is opened through the URI handler. A clickable link
            // runs only its listener and is ignored without one, and any other item does nothing.
            28 -> {
                val range = value1 as LinkRange
                val uriHandler = value2 as UriHandler
                when (val link = range.item as Link?) {
                    is UrlLink -> {
                        val listener = link.listener
                        if (listener != null) {
                            listener.onClick(link)
                        } else {
                            // An IllegalArgumentException from the URI handler is caught, so the
                            // click then has no effect instead of crashing.
                            try {
                                uriHandler.openUri(link.url)
                            } catch (e: IllegalArgumentException) {
                                // Malformed URIs are ignored.
                            }
                        }
                    }

                    is ClickableLink -> {
                        val listener = link.listener
                        if (listener != null) {
                            listener.onClick(link)
                        }
                    }

                    else -> {}
                }
                Unit
            }
            else -> {
                (value1 as (NavigationAction) -> Unit).invoke(value2 as NavigationAction)
                Unit
            }
        }
    }
}
