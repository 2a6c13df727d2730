/*
 * Bundles many small callbacks into one class that implements a zero-argument function. Each
 * instance stores an integer selector and two captured values, and invoke() casts those values to
 * the types its branch expects, then runs that branch. The branches dismiss dialogs and forward
 * actions to view models, clear a stored OAuth code verifier, read feature flags with overrides,
 * and build enum and object descriptors and name maps for serialization. Others open link
 * annotations, decode images, and mark navigation transitions complete. Nothing is checked at
 * construction, so a selector paired with values of the wrong types fails only when invoke()
 * reaches a cast that does not hold.
 */
package app.connectivity

import account.ConnectivityAction
import android.content.Context
import android.graphics.ImageDecoder
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.airshipdebug.AirshipDebugState
import app.article.footer.ArticleTagFollowUiState
import app.channel.ChannelEvent
import app.core.AiIconPreviewProvider
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.core.ClickableLinkAnnotation
import androidx.compose.ui.text.LinkAnnotation
import app.core.TextContent
import app.core.TextSpanEntry
import app.core.TextTransformScope
import app.core.UrlLinkAnnotation
import buffer.Source2
import app.core9.TypedHolder
import app.descbuilder.Descriptors
import app.desclambdas.DescriptorLambda
import app.dialog.AlertDialogManager
import app.disposition.RequestDisposition
import app.dispatch19.NavigationBarItem
import app.eventhandling.ChannelEventHandler
import app.feed.FeedViewModel
import app.feed.FeedViewModelTask
import app.feed.OnJobTitleSave
import app.feed.SectionActions
import app.flagoverrides.FeatureFlagOverrides
import app.foryou.downloads.ForYouDownloadsViewModel
import fragment.Fragment
import app.identify.AliasStorage
import app.identify.IdentifyService
import app.imagecache.CardImageStyle
import app.insider.ui.EventUiModel
import app.jsonformat.AlternativeNames
import app.jsonformat.IoDispatcherHolder
import app.jsonnames.NameMaps
import app.loading.LoadingState
import app.logcalls.LoggerExtensions
import app.messages.MessageLambda
import app.mvi.BaseMviViewModel
import app.navhost.NavigatorHost
import app.navstate.AudioRepository
import app.navstate.AudioRepositoryStack
import app.player.state.ChapterTab
import app.remoteconfig.RemoteConfigReader
import app.rendering.cache.CachedSourceWrapper
import app.rendering.cache.DecoderListener
import app.cache4.SourceCache
import app.rendering.cache.SourceDecoder
import app.rendering.cache.SourceReader
import app.rendering.cache.SourceSignatures
import app.scrollholder.ScrollStateHolder
import app.scrollstate.ScrollStateAction
import app.serialdesc.DescriptorKind
import app.serialdesc.EnumKind
import type.descriptor.TypeDescriptor
import app.serialimpl.EnumTypeDescriptor
import app.serialimpl.GeneratedDescriptor
import app.serialimpl.HintHolder
import app.storage.KeyValueStore
import feed.compose.TaskContinuation
import app.telemetry2.TelemetryCore
import app.textfield.PlayerEvent
import app.textmenu.ContextMenuItem
import app.textmenu.Releasable
import androidx.navigation.fragment.FragmentNavigator
import app.work2.WindowInfoTracker
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlin.jvm.internal.t0_2
import kotlin.jvm.internal.x0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.BufferedSource

/**
 * A zero-argument action whose behaviour is picked by [kind], working on the captured [first] and [second] values.
 */
class ActionRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Picks the link branch 9 and keeps only span and handler; content is not stored and plays no
     * part in the result.
     */
    constructor(content: TextContent, span: TextSpanEntry, handler: UriHandler) : this(9, span, handler)

    /**
     * Picks branch 27 with the stack and fragment; the entry and navigator arguments are not
     * stored.
     */
    constructor(
        entry: AudioRepository,
        stack: AudioRepositoryStack,
        navigator: FragmentNavigator,
        fragment: Fragment,
    ) : this(27, stack, fragment)

    /**
     * Branches with nothing to return yield Unit, and every kind outside 0 to 28 falls to the
     * context-menu branch at the end.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = first as ConnectivityViewModel2
                val action = second as ConnectivityAction
                (viewModel.alertDialogManager as AlertDialogManager).dismiss()
                viewModel.sendAction(action)
                Unit
            }
            1 -> {
                (first as (Any?) -> Unit).invoke((second as LoadingState).value)
                Unit
            }
            2 -> {
                val verifier = first as String
                val core = second as TelemetryCore
                // An empty verifier returns at once and clears nothing.
                if (verifier.isEmpty()) {
                    Unit
                } else {
                    val state = core.state as String
                    val store = core.store as KeyValueStore
                    // The in-memory state and the persisted key_oauth_code_verifier entry are each
                    // cleared only when they equal this verifier, so a different value in either
                    // place is left untouched.
                    if (state == verifier) {
                        core.state = ""
                    }
                    if (store.getString("key_oauth_code_verifier", null) == verifier) {
                        store.remove("key_oauth_code_verifier")
                    }
                    Unit
                }
            }
            3 -> {
                val reader = first as RemoteConfigReader
                val key = second as RemoteConfigKey
                val override = (reader.overrides as FeatureFlagOverrides).getOverride(key)
                // A non-null override wins; the remote config boolean is read only when
                // getOverride returns null.
                override ?: reader.remoteConfig.getBoolean(key)
            }
            4 -> {
                val holder = first as HintHolder
                val serialName = second as String
                // Reuses a descriptor the holder already has. Otherwise it builds an enum
                // descriptor named serialName with one element per constant, in array order. The
                // new descriptor is not stored back in the holder, so each such call builds a
                // fresh one.
                var descriptor: GeneratedDescriptor? = holder.overriddenDescriptor as EnumTypeDescriptor?
                if (descriptor == null) {
                    val values = holder.values as Array<Enum<*>>
                    val created = EnumTypeDescriptor(serialName, values.size)
                    descriptor = created
                    for (value in values) {
                        created.addElement(value.name, false)
                    }
                }
                descriptor
            }
            5 -> {
                val serialName = first as String
                val holder = second as HintHolder
                // Builds a descriptor of DescriptorKind.INSTANCE with no type arguments, whose
                // element setup is delegated to a DescriptorLambda over the holder.
                Descriptors.build(serialName, DescriptorKind.INSTANCE, arrayOf<TypeDescriptor>(), DescriptorLambda(holder, 3))
            }
            6 -> {
                val viewModel: BaseMviViewModel = first as ForYouDownloadsViewModel
                // Wraps the scroll state holder in a ScrollStateAction so the downloads view model
                // handles it like any other action.
                viewModel.sendAction(ScrollStateAction(second as ScrollStateHolder))
                Unit
            }
            7 -> {
                val value = first as PlayerEvent
                val state = second as MutableState<PlayerEvent>
                // The new event is written only when its selection range or composition differs
                // from the current one, so an event matching on both leaves the state untouched.
                if (!AiIconPreviewProvider.rangesEqual(value.selection, state.value.selection) ||
                    value.composition != state.value.composition
                ) {
                    state.value = value
                }
                Unit
            }
            8 -> {
                val content = first as TextContent?
                var text = second as AnnotatedText
                // With null content the passed text is returned as is. Otherwise every transform
                // is applied in index order to a scope seeded with the content's text. The scope's
                // final text is written back to content.text and, unless null, becomes the
                // returned text.
                if (content != null) {
                    val transforms: SnapshotStateList<*> = content.transforms
                    val result: AnnotatedText?
                    if (transforms.isEmpty()) {
                        result = content.text
                    } else {
                        val scope = TextTransformScope(content.text)
                        // The size is read once, so transforms appended while the loop runs are
                        // not applied in this pass.
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as (TextTransformScope) -> Unit).invoke(scope)
                        }
                        result = scope.text
                    }
                    content.text = result
                    if (result != null) {
                        text = result
                    }
                }
                text
            }
            9 -> {
                val span = first as TextSpanEntry
                val handler = second as UriHandler
                // URL links call their own listener when one is set and otherwise fall back to the
                // UriHandler, with IllegalArgumentException from openUri swallowed. Clickable
                // links only call their listener, and any other annotation type does nothing.
                val link = span.item as LinkAnnotation
                if (link is UrlLinkAnnotation) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    } else {
                        try {
                            handler.openUri(link.url)
                        } catch (e: IllegalArgumentException) {
                            // URIs the handler cannot open are ignored.
                        }
                    }
                } else if (link is ClickableLinkAnnotation) {
                    link.listener?.onClick(link)
                }
                Unit
            }
            // Branches 10 and 11 both dismiss the holder's dialog first and only then run the
            // follow-up action.
            10 -> {
                ((first as TypedHolder).dialogManager as AlertDialogManager).dismiss()
                (second as SectionActions).invoke()
                Unit
            }
            11 -> {
                ((first as TypedHolder).dialogManager as AlertDialogManager).dismiss()
                (second as ActionRunnable).invoke()
                Unit
            }
            12 -> {
                val viewModel = first as FeedViewModel
                val event = second as OnJobTitleSave
                // The task gets a new OnJobTitleSave carrying the same job title. The launched job
                // runs on the view model's IO dispatcher and is kept in saveJob.
                val copy = OnJobTitleSave(event.jobTitle)
                viewModel.saveJob = viewModel.viewModelScope.launch(
                    viewModel.ioDispatcher,
                    block = FeedViewModelTask(0, viewModel, copy, null),
                )
                Unit
            }
            13 -> {
                (first as (ChapterTab) -> Unit).invoke(second as ChapterTab)
                Unit
            }
            14 -> {
                val descriptor = first as TypeDescriptor
                val json = second as IoDispatcherHolder
                val map = LinkedHashMap<String, Int>()
                // Builds a map from accepted names to element indexes. Every alias in an element's
                // AlternativeNames annotation is added, lower-cased when the settings lower-case
                // enums and the descriptor is an enum. In that case the lower-cased element name
                // is added too. For example, enum element 1 named Active with alias Act gives
                // act→1 and active→1. Without lower-casing, only aliases are added.
                val lowercase = json.settings.lowercaseEnums && descriptor.kind == EnumKind.INSTANCE
                NameMaps.resolveNamingPolicy(descriptor, json)
                val count = descriptor.elementCount
                for (index in 0 until count) {
                    // singleOrNull gives null when there is no AlternativeNames annotation or more
                    // than one; in both cases that element contributes no aliases.
                    val alternative = (descriptor.elementAnnotations(index) as Iterable<*>)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    val aliases = alternative?.names
                    if (aliases != null) {
                        for (alias in aliases) {
                            NameMaps.putName(map, descriptor, if (lowercase) alias.lowercase() else alias, index)
                        }
                    }
                    val elementName = if (lowercase) descriptor.elementName(index).lowercase() else null
                    if (elementName != null) {
                        NameMaps.putName(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as the shared empty map instead of the empty
                // LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            // The first flag is cleared before the second is set.
            15 -> {
                (first as MutableState<Boolean>).value = false
                (second as MutableState<Boolean>).value = true
                Unit
            }
            16 -> {
                (first as (EventUiModel) -> Unit).invoke(second as EventUiModel)
                Unit
            }
            17 -> {
                val callback = first as (Any?, Any?) -> Unit
                val item = second as NavigationBarItem
                // The callback receives the item's key and value as two separate arguments.
                callback.invoke(item.key, item.value)
                Unit
            }
            18 -> {
                val holder = first as CachedSourceWrapper
                val sampled = second as t0_2
                val decoderRef = x0_2(0)
                var imageSource = holder.source
                val buffered: BufferedSource = imageSource.source()
                // A source whose first bytes match either signature in SourceSignatures is
                // rewrapped through SourceDecoder and SourceReader into a SourceCache styled from
                // the options' context.
                if (buffered.rangeEquals(0L, SourceSignatures.secondSignature) ||
                    buffered.rangeEquals(0L, SourceSignatures.firstSignature)
                ) {
                    val wrapped = SourceDecoder.buffer(SourceReader(imageSource.source() as Source2))
                    val context: Context = holder.options.context
                    imageSource = SourceCache(wrapped, CardImageStyle(context, 8), null)
                }
                // The drawable from decodeDrawable is this branch's result. The finally block
                // closes the decoder held in decoderRef, if the listener set one, and then the
                // source, even when decoding throws.
                try {
                    ImageDecoder.decodeDrawable(
                        holder.toDecoderSource(imageSource),
                        DecoderListener(decoderRef, holder, sampled),
                    )
                } finally {
                    (decoderRef.a as ImageDecoder?)?.close()
                    imageSource.close()
                }
            }
            // Returns a message string with the session's user id and the alias list instead of
            // Unit.
            19 -> {
                val service = first as IdentifyService
                val aliases = second as List<*>
                "Cannot identify aliases (userId: ${service.session.user.userId()}, aliases: $aliases"
            }
            20 -> {
                val storage = first as AliasStorage
                val value = second as String
                // The value is handed to a MessageLambda with selector 6 and logged through the
                // storage's logger.
                LoggerExtensions.log(storage.logger, MessageLambda(value, 6))
                Unit
            }
            21 -> {
                (first as NavigatorHost).pop(second as AudioRepository, false)
                Unit
            }
            22 -> {
                // The channel event is passed to the tracker's handler, cast to
                // ChannelEventHandler.
                val tracker = first as WindowInfoTracker
                val event = second as ChannelEvent
                (tracker.handler as ChannelEventHandler).handle(event)
                Unit
            }
            23 -> {
                (first as (AirshipDebugState) -> Unit).invoke(second as AirshipDebugState)
                Unit
            }
            24 -> {
                (first as ArticleTagFollowUiState).onFollow.invoke(second as String)
                Unit
            }
            25 -> {
                var path = ""
                val disposition = second as RequestDisposition
                val url = disposition.url
                if (!(first as ArrayList<*>).isEmpty()) {
                    val start = url.indexOf('/', disposition.scheme.name.length + 3)
                    if (start != -1) {
                        val end = url.indexOfAny(charArrayOf('?', '#'), start)
                        path = if (end == -1) {
                            url.substring(start)
                        } else {
                            url.substring(start, end)
                        }
                    }
                }
                path
            }
            // The function is launched in the scope through a TaskContinuation; its result is not
            // returned from here.
            26 -> {
                val scope = first as CoroutineScope
                val function = second as (Any?) -> Any?
                scope.launch(block = TaskContinuation(function, null, 4))
                Unit
            }
            27 -> {
                val stack = first as AudioRepositoryStack
                val fragment = second as Fragment
                // Marks every entry currently in transitionsInProgress as complete, logging each
                // one first when the navigator's verbose logging is on.
                for (entry in stack.transitionsInProgress.state.value as Iterable<AudioRepository>) {
                    if (FragmentNavigator.isVerboseLogging()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared",
                        )
                    }
                    stack.markTransitionComplete(entry)
                }
                Unit
            }
            // Runs the supplier and stores its result in field a of the first value.
            28 -> {
                (first as x0_2).a = (second as () -> Any?).invoke()
                Unit
            }
            else -> {
                (first as ContextMenuItem).onClick.invoke(second as Releasable)
                Unit
            }
        }
    }
}
