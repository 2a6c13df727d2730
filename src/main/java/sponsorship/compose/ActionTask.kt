/*
 * Packs many small callbacks into one Function0 type, where the integer kind picks a branch of
 * invoke and target and argument are cast to whatever that branch needs. Callers build a task with
 * a matching kind and pair of objects, then call invoke later, which runs the action and returns
 * either Unit or a computed value such as a flag, a descriptor, a drawable or a message string.
 * Apart from the three constructor values, invoke keeps nothing between calls, so invoking a task
 * twice repeats its side effects. Tasks can nest, and the secondary constructor routes to the
 * fallback branch that completes navigation transitions.
 */
package sponsorship.compose

import android.graphics.ImageDecoder
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.d4_2
import com.google.crypto.tink.internal.r_2
import com.welredor.android.common.model.RequestError
import com.welredor.android.event.api.model.ClientInfo
import com.sourcepoint.mobile_core.storage.f

import io.reactivex.schedulers.e_2

import kotlin.jvm.internal.s0_2
import kotlin.jvm.internal.w0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import actions.ResetAction
import actions.ScreenAction
import analytics.ContentOrigin
import article.ArticleViewModel
import builders.DescriptorLambda
import callbacks.Callback
import content.ContentItem
import controls.ControlsPresenter
import debug.LogConfig
import decoder.AnimatedDecoder
import decoder.BufferedDecodeSource
import decoder.DecodeSource
import decoder.HeaderListener
import decoder.RewritingSource
import decoder.Signatures
import descriptors.DescriptorKind
import descriptors.TypeDescriptor
import detail.DetailEffect
import detail.DetailViewModel
import details.DetailsRequest
import effects.ArticleEffect
import events.UiEvent
import feed.FeedItem
import feed.FeedPage
import feed.FeedSection
import feedback.FeedbackPlayer
import files.ContextTask
import flags.FlagResolver
import handlers.EventHandler
import jobs.ViewModelJob
import links.LinkData
import listing.ListingAction
import listing.ListingQuery
import listing.ListingViewModel
import logging.LogLevel
import app.logging.Logger
import model.ArticleModel
import mvi.BaseViewModel
import navigation.BackStack
import overrides.FlagOverrides
import prefs.PreferenceStore
import publish.EventPublisher
import reporting.Reporter
import request.LoadRequest
import routes.RouteEntry
import routes.RouteState
import screen.LaunchedJob
import screen.ScreenItem
import screen.ScreenViewModel
import screen.StateUpdate
import screens.ScreenFragment
import sections.PageController
import sections.SectionController
import security.StorageUnavailableException
import serialization.EnumTypeDescriptor
import serialization.EnumTypeSerializer
import serialization.GeneratedDescriptor
import session.SessionState
import signals.Signal
import app.securestore.SecureStore
import streams.RawSource
import streams.Streams
import toggles.Toggle
import tracking.TrackingHub
import watson.WatsonRepository

/**
 * kind, target and argument are fixed at construction and read only by invoke, so the pair must
 * match the types the chosen branch casts to.
 */
class ActionTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any?> {

    // Marks pending transitions complete when the fragment's view model is cleared
    constructor(
        entry: RouteEntry,
        state: RouteState,
        logConfig: LogConfig,
        fragment: ScreenFragment,
    ) : this(29, state, fragment)

    /**
     * A target or argument of the wrong type fails at the cast with a ClassCastException before
     * any side effect of that branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 28 have their own branches. Any other value, including 29 from the secondary
        // constructor or a negative number, falls through to the transition branch at the end.
        return when (kind) {
            0 -> {
                (target as Function2<Any?, Any?, Any?>).invoke((argument as ContentItem).id, ContentOrigin.CMS)
                Unit
            }
            1 -> {
                val resolver = target as FlagResolver
                val key = argument as RemoteConfigKey
                // A non-null override wins even when it is false. For example, override false
                // returns false, and override null returns the remote config boolean for the same
                // key.
                val override = (resolver.overrides as FlagOverrides).getOverride(key)
                override ?: resolver.remoteConfig.getBoolean(key)
            }
            2 -> {
                val handler = target as EventHandler
                val onDone = argument as State<*>
                (handler as Function1<Any?, Any?>).invoke(ResetAction)
                (onDone.value as Function0<Any?>).invoke()
                Unit
            }
            3 -> {
                (target as Function1<Any?, Any?>).invoke((argument as FeedItem).id)
                Unit
            }
            4 -> {
                val viewModel = target as ScreenViewModel
                val request = argument as LoadRequest
                viewModel.viewModelScope.launch(
                    viewModel.dispatcher,
                    block = LaunchedJob(viewModel, request, null, 5) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            5 -> {
                val viewModel: BaseViewModel = target as ScreenViewModel
                val request = argument as DetailsRequest
                // The state update is applied synchronously before the job is launched, so it
                // always precedes anything the launched job does.
                viewModel.updateState(StateUpdate(2))
                viewModel.viewModelScope.launch(
                    block = ViewModelJob(viewModel, request, null, 8) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            6 -> {
                val decoder = target as AnimatedDecoder
                val flag = argument as s0_2
                val decoderRef = w0(0)
                var source: DecodeSource = decoder.source
                val buffered = source.source()
                // Wraps the source so that matching headers are rewritten before decoding
                if (buffered.h0(0L, Signatures.SECOND) || buffered.h0(0L, Signatures.FIRST)) {
                    // source.source() is called again here, so the rewriting wrapper reads the
                    // stream afresh instead of relying on the earlier buffered read.
                    val rewritten = Streams.buffer(RewritingSource(source.source() as RawSource))
                    val context = decoder.options.context
                    // Replacing source means both the decode call and the close in finally use the
                    // wrapped source instead of the original.
                    source = BufferedDecodeSource(rewritten, ContextTask(context, 6), null)
                }
                // The try is the branch's value, so invoke returns the drawable from
                // decodeDrawable, and the finally block does not change it.
                try {
                    ImageDecoder.decodeDrawable(decoder.createSource(source), HeaderListener(decoderRef, decoder, flag))
                } finally {
                    // decoderRef's value is only filled if the listener stored one, so a failure
                    // before that leaves it null and only the source is closed.
                    val imageDecoder = decoderRef.a as ImageDecoder?
                    imageDecoder?.close()
                    // Closing happens on both success and exception, so a decode error still
                    // releases the source after the decoder.
                    source.close()
                }
            }
            7 -> {
                val viewModel: BaseViewModel = target as ArticleViewModel
                val article = argument as ArticleModel
                viewModel.dispatch(ArticleEffect(article))
                Unit
            }
            8 -> {
                val viewModel: BaseViewModel = target as DetailViewModel
                val link = argument as LinkData
                val defaults = DetailViewModel.DEFAULT_VALUES
                viewModel.dispatch(DetailEffect(link))
                Unit
            }
            9 -> {
                val viewModel = target as DetailViewModel
                val callback = argument as Callback
                (viewModel.clickFeedback as FeedbackPlayer).perform()
                callback.invoke()
                Unit
            }
            10 -> {
                val controller = target as SectionController
                val section = argument as FeedSection
                (controller.feedback as FeedbackPlayer).perform()
                // Feedback comes first, then the section is opened, matching the page and controls
                // branches below.
                controller.openSection(section)
                Unit
            }
            11 -> {
                val controller = target as PageController
                val page = argument as FeedPage
                (controller.feedback as FeedbackPlayer).perform()
                controller.openPage(page)
                Unit
            }
            12 -> {
                (target as Function1<Any?, Any?>).invoke((argument as ScreenItem).id)
                Unit
            }
            13 -> {
                (target as BackStack).pop(argument as RouteEntry, false)
                Unit
            }
            14 -> {
                val verifier = target as String
                val helper = argument as r_2
                // An empty verifier returns Unit at once and touches neither the helper nor the
                // store.
                if (verifier.length == 0) {
                    Unit
                } else {
                    val pending = helper.b as String?
                    val store = helper.d as SecureStore
                    // Both the helper's b and the stored value are cleared only when they equal
                    // this exact verifier, so a newer verifier saved in the meantime is left
                    // alone.
                    if (pending == verifier) {
                        helper.b = ""
                    }
                    if (store.getString("key_oauth_code_verifier", null) == verifier) {
                        try {
                            store.remove("key_oauth_code_verifier")
                        } catch (e: StorageUnavailableException) {
                            Logger.log(
                                LogLevel.WARNING,
                                "OAuthHelper",
                                e,
                                "code_verifier clear skipped: secure storage unavailable",
                            )
                        }
                    }
                    Unit
                }
            }
            15 -> {
                val hub = target as TrackingHub
                val signal = argument as Signal
                (hub.reporter as Reporter).report(signal)
                Unit
            }
            16 -> {
                (target as Function1<Any?, Any?>).invoke((argument as Toggle).value)
                Unit
            }
            17 -> {
                val session = target as SessionState
                val info = argument as ClientInfo
                val repository = session.repository as WatsonRepository
                val url = info.a
                // The call is made with true as the second argument, and the subscribeOn result is
                // returned unsubscribed, so no request starts until a caller subscribes.
                repository.api.getWatsonInformation(url, true).subscribeOn(e_2.c)
            }
            18 -> {
                val publisher = target as EventPublisher
                val error = argument as RequestError
                // trimIndent drops the blank first and last lines and the shared indent. For
                // example, request id R and code 400 yield lines starting "RequestId: R" and
                // "Code: 400" under the header line naming the event.
                val details = error.b
                "Error publishing event with name \"" + publisher.eventName + "\":\n" +
                    (
                        "\n        RequestId: " + error.a +
                            "\n        Code: " + details.b +
                            "\n        Status: " + details.a +
                            "\n        Message: " + details.c +
                            "\n        Docs: " + details.e +
                            "\n        Cause: " + details.d +
                            "\n        "
                        ).trimIndent()
            }
            // Returns a log string rather than logging. For example, target "batch" with a
            // three-element sequence gives "SegmentEventProcessor::processEvents(batch) - 3".
            // toList walks the whole sequence to count it.
            19 -> "SegmentEventProcessor::processEvents(" + (target as String) + ") - " +
                (argument as Sequence<*>).toList().size
            20 -> f(target as Function1<Any?, Any?>, argument as PreferenceStore)
            21 -> {
                val presenter = target as ControlsPresenter
                val action = argument as ListingAction
                (presenter.feedback as FeedbackPlayer).perform()
                // Feedback is played first, then the listing action is invoked.
                action.invoke()
                Unit
            }
            22 -> {
                val presenter = target as ControlsPresenter
                val task = argument as ActionTask
                (presenter.feedback as FeedbackPlayer).perform()
                // The nested task runs after the feedback, with whatever kind it was built with,
                // and its own result is discarded.
                task.invoke()
                Unit
            }
            23 -> {
                val viewModel = target as ListingViewModel
                val query = argument as ListingQuery
                // A new ListingQuery built from query.value is passed to the job instead of the
                // caller's instance.
                val copy = ListingQuery(query.value)
                // The launched Job is stored in viewModel.job, so the view model holds a handle to
                // the latest listing load.
                viewModel.job = viewModel.viewModelScope.launch(
                    viewModel.dispatcher,
                    block = LaunchedJob(viewModel, copy, null, 27) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            24 -> {
                val serializer = target as EnumTypeSerializer
                val name = argument as String
                var descriptor: GeneratedDescriptor? = serializer.descriptor as EnumTypeDescriptor?
                if (descriptor == null) {
                    val values = serializer.values as Array<Enum<*>>
                    val created = EnumTypeDescriptor(name, values.size)
                    descriptor = created
                    for (value in values) {
                        created.addElement(value.name, false)
                    }
                }
                descriptor
            }
            25 -> {
                val name = target as String
                val serializer = argument as EnumTypeSerializer
                // Builds the descriptor from the name, the ENUM kind, an empty type-parameter
                // array and a DescriptorLambda over the serializer, and returns the result.
                d4_2.o(name, DescriptorKind.ENUM, arrayOf<TypeDescriptor>(), DescriptorLambda(serializer, 5))
            }
            26 -> {
                val first = target as MutableState<Boolean>
                val second = argument as MutableState<Boolean>
                // first is cleared before second is set, so anything observing both never sees
                // them true together from this call.
                first.value = false
                second.value = true
                Unit
            }
            27 -> {
                (target as Function1<Any?, Any?>).invoke(argument as UiEvent)
                Unit
            }
            28 -> {
                (target as Function1<Any?, Any?>).invoke(argument as ScreenAction)
                Unit
            }
            else -> {
                val state = target as RouteState
                val fragment = argument as ScreenFragment
                // Takes a snapshot of the flow's current value, so entries added during the loop
                // are not visited.
                for (entry in state.transitions.flow.value as Iterable<RouteEntry>) {
                    // The verbose log is gated per entry. With verbose off, only markComplete
                    // runs.
                    if (LogConfig.isVerbose()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment +
                                " viewmodel being cleared",
                        )
                    }
                    state.markComplete(entry)
                }
                Unit
            }
        }
    }
}
