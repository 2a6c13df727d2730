/*
 * Bundles many unrelated callbacks into one Function0: kind selects a branch, which casts receiver
 * and argument to the types it expects, so a mismatched pairing fails with ClassCastException only
 * when invoked. Some branches act for their side effect, such as notifying InMemoryArticleCache
 * listeners, saving fetched responses or sending screen events. Others return a value such as log
 * text, a ViewModel factory, a Rect or a buffered response body.
 */
package app.diagnostics4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.listeners2.ClassListener
import app.listeners2.BaseListener
import articlecache.InMemoryArticleCache
import app.listeners2.StateListener
import articlerequests.ArticleRequest
import automation.ArticleLoader
import automation.ExecutionResult
import automation.PrepareResult
import automation.ScheduleExecution
import bodies.BufferedBody
import bufferio.Buffer
import bufferio.GzipSource
import channels.EventChannel
import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment
import com.priraro.liskov.feature.newsletter.NewsletterWebViewFragment
import com.priraro.liskov.feature.splash.SplashFragment
import com.google.crypto.tink.internal.h_2
import com.urbanairship.UALog
import core.events.FeaturesFetchedEvent
import deferred.DeferredResult
import displaycontent.DisplayContent
import displays.MessageDisplayer
import app.crash3.RallaTorPlugin
import featurelocator.FeatureServiceLocator
import features.FeatureController
import formatting.EntryFormatter
import geometry.Rect
import geometry.toRect
import headers.HeaderMaps
import http.HttpResponse
import hydration.HydrationState
import launcher.CoroutineLauncher
import layout.Coordinator
import messages.PendingMessage
import messages.RemoteMessageSource
import okhttp3.ResponseBody
import org.json.JSONObject
import permissions.Permission
import app.background.PermissionRequestResult
import app.background.PermissionStatus
import registry.ProviderRegistry
import app.network7.RequestData
import requests.SetListener
import responses.ResponseHandler
import results.ResultHolder
import screen.ScreenAction
import screen.ScreenEvent
import screen.ScreenState
import sheets.SheetUiState
import sizes.toSize
import synctasks.ArticleSyncTask
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

class DispatchingAction(val kind: Int, val receiver: Any?, val argument: Any?) : Function0<Any?> {

    /**
     * Branches that produce a value return from inside the when; all others fall through to the
     * final Unit.
     */
    override fun invoke() : Any? {
        when (kind) {

            // 0
            0 -> {
                // Saves the event's response in the CrashesServiceLocator cache first, then
                // applies features to the ArticleFragment passed as argument; kind 15 has the same
                // shape for the feature locator.
                CrashesServiceLocator.responseCache.save((receiver as FeaturesFetchedEvent).response)
                ArticleFragment.applyFeatures(argument as ArticleFragment)
            }

            // 1
            1 -> {
                val cache = receiver as InMemoryArticleCache
                val articles = argument as List<*>
                // The list is passed on unchecked as List<*>, and the sync runs inside an
                // ArticleSyncTask handed to CoroutineLauncher.execute with null as its third
                // argument.
                CoroutineLauncher.execute(ArticleSyncTask(cache, articles, null))
            }

            // 2
            2 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val items = argument as Set<*>
                // Kinds 2, 3 and 5 share this pattern: every listener is type-checked and only
                // those implementing the matching interface are called, so an empty list or no
                // matching listener does nothing.
                for (listener in listeners) {
                    if (listener is SetListener) {
                        listener.onItemsChanged(items)
                    }
                }
            }

            // 3
            3 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val state = argument as HydrationState
                for (listener in listeners) {
                    if (listener is StateListener) {
                        listener.onStateChanged(state)
                    }
                }
            }

            // 4
            4 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val request = argument as ArticleRequest
                for (listener in listeners) {
                    // A listener that is itself an InMemoryArticleCache gets a fresh kind-4 action
                    // through its dispatch, so when that action runs the request fans out again
                    // over the nested cache's own listeners.
                    if (listener is InMemoryArticleCache) {
                        listener.dispatch(DispatchingAction(4, listener, request))
                    }
                }
            }

            // 5
            5 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val type = argument as Class<*>
                for (listener in listeners) {
                    if (listener is ClassListener) {
                        listener.onClassChanged(type)
                    }
                }
            }

            // 6
            6 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val visitorId = argument as String
                for (listener in listeners) {
                    // Same nested fan-out as kind 4, carrying the visitor id string instead of a
                    // request.
                    if (listener is InMemoryArticleCache) {
                        listener.dispatch(DispatchingAction(6, listener, visitorId))
                    }
                }
            }

            // 7
            7 -> {
                val listeners = (receiver as InMemoryArticleCache).listeners
                val handler = argument as h_2
                // handler.b is cast to KClass and its Java class filters the listeners; each match
                // must also be a BaseListener for the cast before handler.P0 to succeed.
                for (listener in listeners.filterIsInstance((handler.b as KClass<*>).java)) {
                    handler.P0(listener as BaseListener)
                }
            }

            // 8
            8 -> {
                // The transform's result is cast to JSONObject, so any other return type throws
                // ClassCastException here.
                return (receiver as ResponseHandler).transform(argument as RequestData) as JSONObject
            }

            // 9
            9 -> {
                val type = receiver as Class<*>
                val map = argument as Map<*, *>
                // Example: type com.x.Foo with a two-entry map yields "@com.x.Foo(", both entries
                // as rendered by EntryFormatter.instance separated by ", ", then ")"; an empty map
                // yields "@com.x.Foo()".
                val builder = StringBuilder()
                builder.append('@')
                builder.append(type.canonicalName)
                map.entries.joinTo(builder, ", ", "(", ")", transform = EntryFormatter.instance)
                return builder.toString()
            }

            // 10
            10 -> {
                // Mode ordinal 0 always gives true, ordinal 1 returns the boolean held in
                // receiver, and any later ordinal throws NoWhenBranchMatchedException.
                return when (((argument as State<*>).value as SheetUiState).mode.ordinal) {
                    0 -> true
                    1 -> (receiver as MutableState<*>).value as Boolean
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // 11
            11 -> {
                // Kinds 11, 13 and 14 differ only in the fragment type: the lazily resolved
                // owner's default factory is preferred, and the fragment's own is used only when
                // the owner does not implement HasDefaultViewModelProviderFactory.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as LanneRixPromoFragment).defaultViewModelProviderFactory
            }

            // 12
            12 -> {
                // A non-null receiver that returns a Rect wins; otherwise the coordinator's size
                // becomes a Rect only while it is attached, and a detached coordinator gives null.
                return (receiver as Function0<*>?)?.invoke() as Rect?
                    ?: (argument as Coordinator).takeIf { it.isAttached }?.size?.toSize()?.toRect()
            }

            // 13
            13 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as NewsletterWebViewFragment).defaultViewModelProviderFactory
            }

            // 14
            14 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SplashFragment).defaultViewModelProviderFactory
            }

            // 15
            15 -> {
                FeatureServiceLocator.responseCache.save((receiver as FeaturesFetchedEvent).response)
                RallaTorPlugin.onFeaturesFetched(argument as RallaTorPlugin)
            }

            // 16
            16 -> {
                var message = argument as String
                // The receiver cast sits inside the try, so a non-array receiver is caught like a
                // bad format string: the error is logged and the raw message returned. Empty args
                // skip formatting and leave any % untouched; "id %d" with [7] gives "id 7".
                try {
                    val args = receiver as Array<Any?>
                    if (args.isNotEmpty()) {
                        message = String.format(Locale.ROOT, message, *args)
                    }
                } catch (e: Exception) {
                    UALog.e("Unable to format log message: $message")
                }
                return message
            }

            // 17
            17 -> {
                val message = (receiver as Function0<*>).invoke() as String
                val prefix = argument as String
                // Example: prefix "ANR" and message "boom" give "ANR - boom", while "ANR stalled"
                // already holds the prefix and is returned as is.
                return if (!message.contains(prefix)) "$prefix - $message" else message
            }

            // 18
            18 -> {
                val body = argument as ResponseBody
                val headers = ((receiver as ResultHolder).value as HttpResponse).headers as Map<*, *>?
                if (headers != null) {
                    val map = HeaderMaps.toLinkedHashMap(headers)
                    val contentEncoding = map["content-encoding"] as String?
                    if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
                        val source = body.source()
                        source.e(2147483647L)
                        // The buffer from source.b() is cloned, and GzipSource inflates that clone
                        // into a new Buffer, wrapped with the same second argument 2 as the plain
                        // path.
                        val buffer = source.b().clone()
                        val gzipSource = GzipSource(buffer)
                        val decompressed = Buffer()
                        decompressed.writeAll(gzipSource)
                        return BufferedBody(decompressed, 2)
                    }
                }
                val source = body.source()
                source.e(2147483647L)
                val buffer = source.b().clone()
                return BufferedBody(buffer, 2)
            }

            // 19
            19 -> {
                (receiver as EventChannel<ScreenEvent>).send(argument as ScreenEvent)
            }

            // 20
            20 -> {
                val state = receiver as MutableState<Boolean>
                // Flips the boolean and marks the screen state handled in the same call.
                state.value = !state.value
                (argument as ScreenState).handled = true
            }

            // 21
            21 -> {
                (receiver as EventChannel<ScreenAction>).send(argument as ScreenAction)
            }

            // 22
            22 -> {
                // Kinds 22 to 27 only build log text from receiver and argument and change no
                // state.
                return "Executing result ${(receiver as ScheduleExecution).schedule.id} ${argument as ExecutionResult}"
            }

            // 23
            23 -> {
                return "Preparing schedule ${receiver as ArticleLoader} result: ${argument as PrepareResult}"
            }

            // 24
            24 -> {
                return "\u26a0\ufe0f Message did not pass validation: ${(receiver as RemoteMessageSource).message.id} - skipping(${(argument as PendingMessage).scheduleId})."
            }

            // 25
            25 -> {
                return "Deferred result ${(receiver as PendingMessage).scheduleId} ${argument as DeferredResult}"
            }

            // 26
            26 -> {
                return "Permission ${receiver as Permission} request result: ${argument as PermissionStatus}"
            }

            // 27
            27 -> {
                return "Permission ${receiver as Permission} request result: ${argument as PermissionRequestResult}"
            }

            // 28
            28 -> {
                (receiver as MessageDisplayer).display(argument as DisplayContent)
            }

            else -> {
                // Catch-all for every unmatched kind, negative ones included: the current
                // ProviderRegistry snapshot is reported before argument is saved as the new
                // response, and the controller refresh runs last.
                val controller = receiver as FeatureController
                controller.eventReporter.report(ProviderRegistry.currentSnapshot())
                ProviderRegistry.responseCache.save(argument as String)
                FeatureController.refresh(controller)
            }

        }
        return Unit
    }
}
