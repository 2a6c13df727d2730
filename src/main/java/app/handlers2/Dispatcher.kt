/*
 * Acts as one object for many unrelated roles: each constructor sets kind and loads first and
 * second with that role's collaborators, and each method casts those fields back to the types its
 * role expects, so a method called on an instance built for another role fails with a
 * ClassCastException. The roles include handling uairship command URLs from a WebView, running the
 * actions they name and reporting results back through JavaScript; creating and updating channels
 * over HTTP; storing values in SharedPreferences with checked commits; and exposing an NpsView's
 * score cells as accessibility virtual views. Other roles dispatch player commands, keep
 * reference-counted network logs per OkHttp Call, record method signatures, forward mediation
 * failures, and hand out ids from a concurrent map. State shared across calls lives only in first
 * and second, such as the network-log map, the id map and the lazily created InputMethodManager.
 */
package app.handlers2

import ai.belmetor.survey.ui.custom.NpsView
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import app.accessibility.NodeInfo
import app.actioncallbacks.ActionCompletionCallback
import app.actiondefaults.ActionDefaults
import app.actions.ActionArgumentValue
import app.actions.ActionRunner
import app.adlog.AdLogger
import app.adlog.VersionInfo
import app.announce.AccessibilityAnnouncer
import app.annotations.AnnotationLoader
import app.apm.cache.Cache
import app.attrs.AttributeMap
import app.binaryclass.AnnotationArgumentVisitor
import app.binaryclass.AnnotationVisitor
import app.binaryclass.TypeNameEscaper
import app.capabilities.CapabilityProvider
import app.channel.ChannelIdMapper
import app.channel.ChannelPayload
import app.channel.ChannelResponseLog
import app.channel.CreateChannelLog
import app.config.RuntimeConfig
import app.connectivity.CheckIsNetworkAvailableUseCase
import app.contacts.ContactLogMessages
import app.contacts.ContactOperation
import app.core.ActionHandler
import app.core.coroutines.SuspendActionLambda
import app.db.Database
import app.dbprovider.DatabaseProvider
import app.deferred.DeferredSource
import app.deferredcallbacks.AvailabilityCallback
import app.enhancement.EnhancementInfo
import app.enhancement.FunctionSignatureBuilder
import app.enhancement.SignatureRegistry
import app.enhancement.TypeQualifierInfo
import app.features.FeatureChecks
import app.futures.ListenableResult
import app.handoff.TargetConsumer
import app.holders.ExecutorTaskPair
import app.holders.ObjectPair
import app.http.AppAuth
import app.http.ChannelAuth
import app.http.JsonRequestBody
import app.http.Request
import app.http.Response
import app.httputil.HttpUtils
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import app.keys.RequestKey
import app.launches.AppLaunch
import app.layout.AccessibilityRole
import app.logging.Logger
import app.mediation.MediationAdapter
import app.mediation.MediationFailureListener
import app.mediationresult.MediationError
import app.messages.LogMessageLambda
import app.names.ClassId
import app.network3.Wrapper
import app.networklog.NetworkLog
import app.networklogentry.NetworkLogEntry
import app.nps.VirtualViewHost
import app.onboarding.OnboardingRepository
import app.organization.GetOrgNameUseCase
import app.parsers.ResponseParserLambda
import app.payloadlog.PayloadLogLambda
import app.player.InteractionEvent
import app.playback3.PlayerController
import app.playerstate.PlayerHolder
import app.promotion.PromotePlayerActionHandler
import app.quicklinks.QuickLinkItem
import app.quicklinks.QuickLinksResult
import app.quicklinksrepo.QuickLinksRepository
import app.ranges.IntListProvider
import app.reflectlambdas.NullabilityStateLookup
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import reporting.ErrorReporter
import app.runnables.TaskRunnable
import app.sanitizer.Sanitizer
import app.sanitizing.SanitizerProvider
import app.sleeptimer.DurationTimer
import app.sleeptimer.EndOfTrackTimer
import app.sources.SourceElement
import app.storage.LockingStorageManager
import app.tasks5.DispatchRunnable
import app.texts.ScoreTexts
import app.timerstore.SleepTimerRepository
import app.transform.Transformer
import app.typeattrs.TypeAttributeList
import app.ui.media.SwitchFunction1
import app.uriutils.UriQueryParser
import app.urls.UrlBuilder
import app.webclient.WebCommandCallbacks
import app.widget.twib.ProviderFunction
import app.wrappers.TransformerHolder
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.e30_2
import com.google.android.gms.internal.ads.jx_2
import com.google.android.gms.internal.ads.mt0_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.o81_2
import com.google.android.gms.internal.ads.o8_2
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.ads.ph0_2
import com.google.android.gms.internal.ads.r81_2
import com.google.android.gms.internal.ads.s40_2
import com.google.android.gms.internal.ads.s61_2
import com.google.android.gms.internal.ads.t40_2
import com.google.android.gms.internal.ads.u40_2
import com.google.android.gms.internal.ads.v40_2
import com.google.android.gms.internal.ads.wr_2
import com.google.android.gms.internal.ads.zp_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import com.urbanairship.UAirship
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Call
import org.json.JSONObject

/**
 * Multi-purpose handler: [kind] selects the role of an instance, [first] and [second] hold the
 * collaborators for that role.
 */
class Dispatcher : MediationFailureListener, n81_2<Any?>, ph0_2<Any?>, VirtualViewHost, OnCompleteListener<Any?>,
    io.talbelia.l_2<Any?>, IntListProvider, TargetConsumer, AnnotationVisitor, Transformer {

    /**
     * Set by every constructor. Only checkNewsletterRequired branches on it; every other method
     * instead assumes its role from how it casts first and second.
     */
    @JvmField
    var kind = 0
    /**
     * Primary collaborator for the role, held untyped. For example it is a RuntimeConfig for
     * channel requests, the NpsView for accessibility, the id ConcurrentHashMap for getOrCreateId
     * and the SanitizerProvider for network logs.
     */
    @JvmField
    var first : Any? = null
    /**
     * Secondary collaborator or per-instance state. Examples are the SharedPreferences for
     * store/remove, the Call-to-entry map for network logs, the Lazy InputMethodManager, the
     * AtomicReference checked by accept and the ActionRunner for web commands.
     */
    @JvmField
    var second : Any? = null

    /**
     * Stores the arguments crossed, so its second argument goes into first and its first argument
     * into second. The ActionRunner constructor depends on this: its runner lands in second, which
     * is where handleUrl and runActions read it.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = second
        this.second = first
    }

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = second
        this.second = third
    }

    constructor(kind: Int, first: Any?, flag: Boolean, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The same view fills both fields. getHostView reads second, while the click, hit-test and
     * node methods read first, so both paths see one NpsView.
     */
    constructor(npsView: NpsView) {
        kind = 10
        first = npsView
        second = npsView
    }

    /**
     * The package name is kept only to label the error messages of store and remove. The
     * preferences file is opened once here and reused for every later write.
     */
    constructor(context: Context) {
        kind = 7
        first = context.packageName
        second = context.getSharedPreferences("paid_storage_sp", 0)
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 8
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * The network-log role. second maps each Call to its NetworkLogEntry; the weak keys let an
     * entry go away once its Call is no longer referenced, and the synchronized wrapper guards
     * single map operations.
     */
    constructor(sanitizerProvider: SanitizerProvider) {
        kind = 2
        first = sanitizerProvider
        second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
    }

    constructor(checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase, checkNetworkHasWifiTransportUseCase: UrlBuilder) {
        kind = 11
        first = checkIsNetworkAvailableUseCase
        second = checkNetworkHasWifiTransportUseCase
    }

    /**
     * Built for checkNewsletterRequired, whose kind-12 branch reads both collaborators.
     */
    constructor(onboardingRepository: OnboardingRepository, getFeatureFlagUseCase: GetFlagUseCase) {
        kind = 12
        first = onboardingRepository
        second = getFeatureFlagUseCase
    }

    /**
     * Used by reconcileQuickLinks, which reads only second as the progress-updating Wrapper.
     */
    constructor(quickLinksRepository: QuickLinksRepository, updateLocalPodcastProgressUseCase: Wrapper) {
        kind = 29
        first = quickLinksRepository
        second = updateLocalPodcastProgressUseCase
    }

    /**
     * Takes the else branch of checkNewsletterRequired, which runs SuspendActionLambda on the
     * dispatcher held in second.
     */
    constructor(getOrgNameUseCase: GetOrgNameUseCase, ioDispatcher: CoroutineDispatcher) {
        kind = 20
        first = getOrgNameUseCase
        second = ioDispatcher
    }

    /**
     * primaryController invokes first for every player command, and promotePlayer hands player
     * promotion to second.
     */
    constructor(primaryPlayer: ProviderFunction, onHandlePromotePlayerAction: PromotePlayerActionHandler) {
        kind = 24
        first = primaryPlayer
        second = onHandlePromotePlayerAction
    }

    /**
     * The session is built from the config's session settings and kept in second, where
     * createChannel and updateChannelTags execute their requests through it. first keeps the
     * config so each call can build a fresh channel URL.
     */
    constructor(runtimeConfig: RuntimeConfig) {
        kind = 15
        val session = HttpUtils.createSession(runtimeConfig.sessionConfig)
        first = runtimeConfig
        second = session
    }

    /**
     * The reference starts empty, and accept refuses work once it holds a value. The availability
     * callback is registered last, so a source that calls back at once already sees both fields
     * set.
     */
    constructor(source: DeferredSource) {
        kind = 22
        first = source
        second = AtomicReference<Any?>()
        source.whenAvailable(AvailabilityCallback(this, 6))
    }

    constructor(context: Context, workspaceId: String) {
        kind = 19
        first = context
        second = workspaceId
    }

    /**
     * The InputMethodManager is created on first use by inputMethodManager().
     * LazyThreadSafetyMode.NONE adds no locking, so that first access must not race between
     * threads.
     */
    constructor(view: View) {
        kind = 0
        first = view
        second = lazy(LazyThreadSafetyMode.NONE, InputMethodManagerInitializer(this, 0))
    }

    /**
     * Only kind 25 gets state: an empty id map for getOrCreateId and a counter starting at 0.
     * Every other kind leaves both fields null.
     */
    constructor(kindValue: Int) {
        kind = kindValue

        when (kindValue) {
            25 -> {
                first = ConcurrentHashMap<Any?, Any?>()
                second = AtomicInteger(0)
            }
        }
    }

    /**
     * first is assigned before the memoized lookup is created, and the lookup receives this
     * instance. The storage manager caches each result, null results included, so the lookup runs
     * at most once per argument.
     */
    constructor(states: Map<*, *>) {
        kind = 18
        first = states
        second = LockingStorageManager("Java nullability annotation states")
            .createMemoizedFunctionWithNullableValues(NullabilityStateLookup(this, 5))
    }

    /**
     * Delegates to the three-argument constructor, which swaps its second and third arguments. As
     * a result first holds the ActionDefaults and second holds the ActionRunner, which is where
     * handleUrl and runActions expect it.
     */
    constructor(actionRunner: ActionRunner) : this(17, actionRunner, ActionDefaults.create())

    /**
     * addFunction reads the class name from first as the signature prefix and writes into the
     * registry held in second.
     */
    constructor(registry: SignatureRegistry, className: String) {
        kind = 26
        second = registry
        first = className
    }

    /**
     * Reads the accessibility role from the required "type" field and the optional
     * "hierarchical" flag of [json].
     */
    @Throws(JsonException::class)
    constructor(json: JsonMap) {
        kind = 16
        // A missing "type" field fails construction at once, before any role is chosen.
        val typeValue = json.get("type") ?: throw JsonException("Missing required field: 'type'")
        // Because typeClass is fixed to String, only the optString branch runs; the other branches
        // are never reached for this field.
        val typeClass: KClass<*> = String::class
        val type: String = when (typeClass) {
            String::class -> typeValue.optString() as String
            CharSequence::class -> typeValue.optString() as String
            Boolean::class -> typeValue.getBoolean(false) as String
            Long::class -> typeValue.getLong(0L) as String
            ULong::class -> typeValue.getLong(0L).toULong() as String
            Double::class -> typeValue.getDouble(0.0) as String
            Float::class -> typeValue.getFloat(0.0f) as String
            java.lang.Integer::class -> typeValue.getInt(0) as String
            UInt::class -> typeValue.getInt(0).toUInt() as String
            JsonList::class -> typeValue.optList() as String
            JsonMap::class -> typeValue.optMap() as String
            JsonValue::class -> typeValue as String
            else -> throw JsonException("Invalid type 'String' for field 'type'")
        }
        val role = AccessibilityRole.entries.firstOrNull { "list_view".equals(type, ignoreCase = true) }
            ?: throw JsonException("Invalid LinearLayoutInfo.AccessibilityRole type: $type")
        first = role
        // "hierarchical" is optional. When it is absent, second stays null rather than false, so
        // callers can tell an unset flag from an explicit one.
        val hierarchicalValue = json.get("hierarchical")
        val hierarchical: Boolean?
        if (hierarchicalValue == null) {
            hierarchical = null
        } else {
            // The target class is fixed to Boolean, so the getBoolean branch runs with false as
            // its default.
            val hierarchicalClass: KClass<*> = Boolean::class
            hierarchical = when (hierarchicalClass) {
                String::class -> hierarchicalValue.optString() as Boolean
                CharSequence::class -> hierarchicalValue.optString() as Boolean
                Boolean::class -> hierarchicalValue.getBoolean(false) as Boolean
                Long::class -> hierarchicalValue.getLong(0L) as Boolean
                ULong::class -> hierarchicalValue.getLong(0L).toULong() as Boolean
                Double::class -> hierarchicalValue.getDouble(0.0) as Boolean
                Float::class -> hierarchicalValue.getFloat(0.0f) as Boolean
                java.lang.Integer::class -> hierarchicalValue.getInt(0) as Boolean
                Int::class -> hierarchicalValue.getInt(0) as Boolean
                UInt::class -> hierarchicalValue.getInt(0).toUInt() as Boolean
                JsonList::class -> hierarchicalValue.optList() as Boolean
                JsonMap::class -> hierarchicalValue.optMap() as Boolean
                JsonValue::class -> hierarchicalValue as Boolean
                else -> throw JsonException("Invalid type 'Boolean' for field 'hierarchical'")
            }
        }
        second = hierarchical
    }

    /**
     * Invokes the provider on every call rather than caching, so each player command acts on
     * whatever holder the provider returns at that moment.
     */
    fun primaryController(): PlayerController {
        return ((first as ProviderFunction).invoke() as PlayerHolder).controller
    }

    /**
     * For kind 12 the result is true only when the NEWSLETTERS_ENABLED flag is on (false is passed
     * as its default) and the "NewsletterPageRequired" preference is not false. For example, flag
     * on with the preference unset gives true. Because && short-circuits, the preference is not
     * read while the flag is off. Any other kind runs SuspendActionLambda on the dispatcher in
     * second.
     */
    suspend fun checkNewsletterRequired(): Any? {
        return when (kind) {
            12 ->
                (second as GetFlagUseCase).isEnabled(
                    FlagParam(
                        RemoteConfigKey.NEWSLETTERS_ENABLED,
                        false,
                        6
                    )
                ) && (first as OnboardingRepository).preferences.getBoolean(
                    "NewsletterPageRequired",
                    true
                )
            else -> withContext(second as CoroutineDispatcher, SuspendActionLambda(this, null, 11))
        }
    }

    /**
     * Handles `uairship://` command URLs; returns true when the URL was consumed.
     */
    fun handleUrl(url: String?, handler: ActionHandler, metadata: o90_2?, webViewPair: ObjectPair): Boolean {
        // The WebView and its callbacks are dereferenced only by "close" and unknown commands.
        // Both use !!, so those commands need non-null callbacks.
        val webView = webViewPair.first as WebView?
        val callbacks = webViewPair.second as WebCommandCallbacks?
        if (url != null) {
            val uri = Uri.parse(url)
            // Only URLs with the uairship scheme and a host are intercepted. A null URL, any other
            // scheme or a missing host falls through and returns false.
            if (uri.host != null && "uairship" == uri.scheme) {
                UALog.v("Intercepting: %s", url)
                when (uri.host) {
                    "run-actions" -> {
                        UALog.i("Running run actions command for URL: %s", url)
                        // Arguments are decoded as full JSON. If decoding yields null, runActions
                        // does nothing, yet the URL still counts as consumed.
                        runActions(metadata, decodeActions(false, uri))
                        return true
                    }
                    "run-action-cb" -> {
                        UALog.i("Running run actions command with callback for URL: %s", url)
                        val pathSegments: List<String> = uri.pathSegments
                        // Exactly three segments are required: action name, argument JSON and
                        // callback key. Android's Uri returns them already percent-decoded, so a
                        // segment written as %22x%22 becomes the JSON string "x".
                        if (pathSegments.size == 3) {
                            UALog.i(
                                "Action: %s, Args: %s, Callback: %s",
                                pathSegments[0],
                                pathSegments[1],
                                pathSegments[2]
                            )

                            val actionName = pathSegments[0]
                            val argumentsPayload = pathSegments[1]
                            val callbackKey = pathSegments[2]

                            val argument: ActionArgumentValue
                            try {
                                argument = ActionArgumentValue(JsonValue.parse(argumentsPayload))
                            } catch (e: JsonException) {
                                UALog.e(e, "Unable to parse action argument value: %s", argumentsPayload)
                                // A bad argument payload is reported back to the page through
                                // finishAction, with an error message and an empty argument under
                                // the same callback key, instead of running the action.
                                finishAction(
                                    handler,
                                    "Unable to decode arguments payload", ActionArgumentValue(), callbackKey
                                )
                                return true
                            }

                            (second as ActionRunner).run(
                                actionName, argument, 3, metadata,
                                ActionCompletionCallback(this, actionName, handler, callbackKey)
                            )
                            return true
                        }

                        // A wrong segment count is only logged, and the URL is still consumed.
                        UALog.e("Unable to run action, invalid number of arguments.")
                        return true
                    }
                    "named_user" -> {
                        UALog.i("Running set Named User command for URL: %s", uri)
                        val queryParams = UriQueryParser.parse(uri)
                        // When an "id" parameter is present, its first value becomes the named
                        // user.
                        if (queryParams["id"] != null) {
                            setNamedUser(queryParams["id"]!![0])
                            return true
                        }
                        if (queryParams["id"]?.get(0) == null) {
                            setNamedUser(null)
                            return true
                        }
                    }
                    "run-basic-actions" -> {
                        UALog.i("Running run basic actions command for URL: %s", url)
                        // The basic form wraps each raw value as a JSON string instead of parsing
                        // it, so plain words such as sale are accepted.
                        runActions(metadata, decodeActions(true, uri))
                        return true
                    }
                    "close" -> {
                        UALog.i("Running close command for URL: %s", url)
                        // "close" requires callbacks to be non-null, because of the !!
                        // dereference.
                        callbacks!!.onClose(webView)
                        return true
                    }
                    "multi" -> {
                        // The raw, still-encoded query is split on '&', and each part is decoded
                        // and handled as a whole URL. A sub-URL that contains '&' must therefore
                        // be percent-encoded inside its part. The results of the nested calls are
                        // ignored, and the command as a whole is consumed.
                        val encodedQuery = uri.encodedQuery
                        val split = encodedQuery!!.split("&")
                        for (part in split) {
                            handleUrl(Uri.decode(part), handler, metadata, webViewPair)
                        }
                    }
                    else -> {
                        // Unrecognised hosts go to the callbacks together with the parsed Uri, and
                        // the URL is consumed.
                        callbacks!!.onUnknownCommand(webView, uri.host, uri)
                        return true
                    }
                }
                // Reached by "multi" and by a "named_user" command that took neither branch, so
                // every intercepted uairship URL returns true.
                return true
            }
        }

        return false
    }

    /**
     * A null map does nothing, and a name whose list is null is skipped. Each argument runs as a
     * separate action with no completion callback, so nothing is reported back to the page.
     */
    fun runActions(metadata: o90_2?, actions: HashMap<String, List<ActionArgumentValue>>?) {
        if (actions != null) {
            val keySet = actions.keys
            for (actionName in keySet) {
                val list = actions.get(actionName) ?: continue
                for (argument in list) {
                    (second as ActionRunner).run(actionName, argument, 3, metadata, null)
                }
            }
        }
    }

    /**
     * Each item's progress entry is passed to the use case in second in a single call.
     * CancellationException is rethrown so coroutine cancellation still propagates; any other
     * failure is logged and swallowed, leaving the caller unaware.
     */
    suspend fun reconcileQuickLinks(quickLinks: QuickLinksResult) {
        try {
            val useCase = second as Wrapper
            val items = quickLinks.items as Iterable<QuickLinkItem>
            val entries = items.map { it.progressEntry }
            useCase.updateProgress(entries)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.tree.logError(e, "Failed to reconcile Quick Links progress")
        }
    }

    /**
     * Sends [payload] to the channel endpoint of [channelId] with a PUT request.
     */
    suspend fun updateChannelTags(channelId: String, payload: ChannelPayload): Response {
        // The message is built by a lambda, so nothing is formatted unless debug logging is on.
        UALog.d(null, LogMessageLambda(8, channelId, payload))
        // The URL ends in api/channels/ followed by the channel id as its own path segment.
        val url = buildChannelUrl(channelId)
        val request = Request(
            url, "PUT", ChannelAuth(channelId), JsonRequestBody(payload),
            mapOf("Accept" to "application/vnd.urbanairship+json; version=3;"), 32
        )
        // The request is executed through the session held in second.
        val response = (second as Wrapper).execute(request) as Response
        // Only the result is rewritten, by a mapper that knows the channel id and URL. Status,
        // body, headers and last-modified are copied unchanged into the returned Response.
        val mapper = ChannelIdMapper(channelId, url)
        val mapped = Response(
            response.status, mapper.invoke(response.result), response.body, response.headers,
            response.lastModified
        )
        HttpUtils.logResponse(mapped, ChannelResponseLog(channelId, mapped, 0))
        return mapped
    }

    /**
     * Sends a POST to api/channels/ with the app-level default auth rather than channel auth,
     * since no channel id exists yet. The parser is handed the same UrlBuilder the URL was built
     * from.
     */
    suspend fun createChannel(payload: ChannelPayload): Response {
        UALog.d(null, PayloadLogLambda(payload, 5))
        val urlBuilder = (first as RuntimeConfig).urlBuilder()
        urlBuilder.appendEncodedPath("api/channels/")
        val url = urlBuilder.build()
        val body = JsonRequestBody(payload)
        val headers = mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        val auth = AppAuth.DEFAULT
        val request = Request(url, "POST", auth, body, headers, 32)
        val parser = ResponseParserLambda(urlBuilder, 9)
        val response = (second as Wrapper).executeWithParser(request, parser) as Response
        HttpUtils.logResponse(response, CreateChannelLog(response, 0))
        return response
    }

    /**
     * appendPath encodes the id as one segment, so for id abc the path ends api/channels/abc. If
     * the builder exposes no Uri.Builder the id is not appended, and the bare channels URL is
     * returned.
     */
    fun buildChannelUrl(channelId: String): Uri? {
        val urlBuilder: UrlBuilder = (first as RuntimeConfig).urlBuilder()
        urlBuilder.appendEncodedPath("api/channels/")
        val uriBuilder = urlBuilder.uriBuilder as Uri.Builder?
        if (uriBuilder != null) {
            uriBuilder.appendPath(channelId)
        }
        return urlBuilder.build()
    }

    /**
     * commit() writes synchronously and reports success. Only String, Long, Boolean and Int are
     * stored; any other type is logged and treated as a failed write. For example, store(3.5f,
     * "k") logs and then throws "Failed to store k for app <package>".
     */
    @Throws(IOException::class)
    fun store(value: Any, key: String) {
        val appId = first as String?
        val preferences = second as SharedPreferences
        val committed = when (value) {
            is String -> preferences.edit().putString(key, value).commit()
            is Long -> preferences.edit().putLong(key, value).commit()
            is Boolean -> preferences.edit().putBoolean(key, value).commit()
            is Int -> preferences.edit().putInt(key, value).commit()
            else -> {
                LogInstrumentation.e(
                    "GpidLifecycleSPHandler",
                    "Unexpected object class ${value.javaClass} for app $appId"
                )
                false
            }
        }
        if (committed) {
            return
        }
        throw IOException("Failed to store $key for app $appId")
    }

    /**
     * A commit that returns false becomes an IOException naming the key and the package name held
     * in first.
     */
    @Throws(IOException::class)
    fun remove(key: String) {
        if ((second as SharedPreferences).edit().remove(key).commit()) {
            return
        }
        val appId = first as String?
        throw IOException("Failed to remove $key for app $appId")
    }

    /**
     * Builds the version name from major and minor, so 23 and 1 give "23.1". It creates s from the
     * fixed name and that version, then returns it wrapped in mt0_2 with the WebView from second.
     */
    override fun a_5(): Any? {
        val version = first as VersionInfo
        val major = version.major
        val minor = version.minor
        val versionName = "$major.$minor"
        if (TextUtils.isEmpty("Google")) {
            throw IllegalArgumentException("Name is null or empty")
        }
        if (TextUtils.isEmpty(versionName)) {
            throw IllegalArgumentException("Version is null or empty")
        }
        val partner = com.android.billingclient.api.s("Google", versionName)
        return mt0_2(partner, second as WebView?)
    }

    /**
     * Returns second, which the NpsView constructor set to the same view as first.
     */
    override fun getHostView(): View {
        return second as NpsView
    }

    /**
     * Activating a virtual cell sets the score to that cell's index and notifies the view's
     * listener if one is set. It then announces the same text that describeScore supplies for the
     * node.
     */
    override fun onVirtualViewClicked(position: Int) {
        val view = first as NpsView
        view.setScore(position)
        val listener = view.h
        if (listener != null) {
            listener.onScoreChanged(view.e)
        }
        AccessibilityAnnouncer.announce(describeScore(position))
    }

    /**
     * Scans the view's cell rectangles in order and returns the first index that contains the
     * point. Coordinates are truncated by toInt, so x 12.9 tests column 12. Int.MIN_VALUE is
     * returned when no cell matches.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val arrayList = (first as NpsView).i
        for (i1 in arrayList.indices) {
            val rect = arrayList.get(i1) as Rect?
            if (rect != null && rect.contains(x.toInt(), y.toInt())) {
                return i1
            }
        }
        return Int.MIN_VALUE
    }

    /**
     * The node's bounds copy the cell's rectangle, so the stored Rect is not changed, and replace
     * its top with floor(s / 1.7); for example s of 34 gives top 20. An empty list or an
     * out-of-range position gets a 1x1 rectangle at the origin, so bounds are always set.
     */
    override fun onPopulateNodeForVirtualView(position: Int, info: NodeInfo) {
        info.setDescription(describeScore(position))
        val view = first as NpsView
        val arrayList = view.i
        var rect: Rect? = null
        if (!arrayList.isEmpty() && position >= 0 && position < arrayList.size) {
            val top = Math.floor(view.s / 1.7).toInt()
            rect = Rect(arrayList[position] as Rect)
            rect.top = top
        }
        if (rect == null) {
            rect = Rect(0, 0, 1, 1)
        }
        info.setBounds(rect)
    }

    /**
     * Prefixes the text with the position and a space, for example "7 " followed by the resource
     * text chosen by whether 7 is the current score.
     */
    fun describeScore(position: Int): String {
        val builder = StringBuilder().append(position).append(' ')
        val view = first as NpsView
        val resources: Resources = view.resources
        return builder.append(ScoreTexts.describe(resources, position == view.getScore())).toString()
    }

    /**
     * A null cursor yields an empty list. The caller's cursor is read to its end but not closed
     * here, while each attributes cursor is closed once it has been read. Without a
     * DatabaseProvider, attributes stay null rather than an empty map.
     */
    fun readAppLaunches(database: Database?, cursor: Cursor?): ArrayList<AppLaunch> {
        val launches = ArrayList<AppLaunch>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val launch = AppLaunch()
                launch.id = cursor.getLong(cursor.getColumnIndex("app_launch_id"))
                launch.name = cursor.getString(cursor.getColumnIndex("name"))
                launch.screenName = cursor.getString(cursor.getColumnIndex("screen_name"))
                launch.startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
                launch.duration = cursor.getLong(cursor.getColumnIndex("duration"))
                val launchId = launch.id
                val provider = first as DatabaseProvider?
                var attributes: AttributeMap? = null
                if (provider != null) {
                    // Without a database from the caller, one is taken from the provider.
                    val usesOwnDatabase = database == null
                    // When the caller supplies a database it is reused for every attribute query;
                    // otherwise one is opened from the provider for each launch row.
                    val activeDatabase = if (usesOwnDatabase) provider.openDatabase() else database
                    attributes = AttributeMap(0)
                    // The launch id is a Long, so it is inserted into the query as plain digits.
                    val query = "select * from app_launch_attributes where app_launch_id = $launchId"
                    if (activeDatabase != null) {
                        val attributesCursor = activeDatabase.rawQuery(query, null)
                        if (attributesCursor != null) {
                            while (attributesCursor.moveToNext()) {
                                attributes.put(
                                    attributesCursor.getString(attributesCursor.getColumnIndex("attribute_key")),
                                    attributesCursor.getString(attributesCursor.getColumnIndex("attribute_value"))
                                )
                            }
                            attributesCursor.close()
                        }
                    }
                    if (usesOwnDatabase && activeDatabase != null) {
                        synchronized(activeDatabase) {
                        }
                    }
                }
                launch.attributes = attributes
                launches.add(launch)
            }
        }
        return launches
    }

    /**
     * Every branch calls primaryController again, so each command acts on the currently provided
     * controller. Branches that go through session?. do nothing while no session exists, and
     * unlisted command numbers are ignored.
     */
    suspend fun handleCustomAction(command: Int, source: String?, extras: Bundle) {
        when (command) {
            1 -> primaryController().playPause(source)
            8 -> primaryController().session?.skipToNext(source)
            5 -> {
                // A missing position becomes -1, and a missing "is-scrub" counts as a scrub,
                // because its default is true.
                val positionMs = extras.getLong("position-in-ms", -1L)
                val controller = primaryController()
                val isScrub = extras.getBoolean("is-scrub", true)
                controller.session?.seekTo(positionMs, source, isScrub)
            }
            6 -> primaryController().session?.skipToPrevious(source)
            33 -> {
                val trackId = extras.getString("track-id")
                // With a "track-id" extra that track is played through the session; without it,
                // playTrack is called on the other argument path.
                if (trackId != null) {
                    primaryController().session?.playTrack(trackId, source)
                } else {
                    primaryController().session?.playTrack(source, null)
                }
            }
            34 -> primaryController().stop(source)
            11 -> primaryController().session?.seekBack(source)
            12 -> primaryController().session?.seekForward(source)
            13 -> {
                val speed = extras.getFloat("playback-speed")
                primaryController().session?.setPlaybackSpeed(speed, source)
            }
            37 -> {
                // The end-of-track flag takes precedence over the duration. With the flag false
                // and 900000 ms, a DurationTimer(900000) is set; a missing or non-positive
                // duration leaves the timer unchanged.
                val endOfTrack = extras.getBoolean("sleep-timer-end-of-track", false)
                val durationMs = extras.getLong("sleep-timer-duration-ms", -1L)
                if (endOfTrack) {
                    primaryController().setSleepTimer(EndOfTrackTimer.INSTANCE)
                    return
                }
                if (durationMs > 0L) {
                    primaryController().setSleepTimer(DurationTimer(durationMs))
                }
            }
            38 -> {
                val session = primaryController().session
                if (session != null) {
                    val timer = session.sleepTimer
                    // A timer counts as running if it has a job or is flagged active. Only then is
                    // it cancelled and its stored state cleared from the repository.
                    val activeTimer = if (timer.job != null || timer.active) timer else null
                    if (activeTimer != null) {
                        activeTimer.cancel()
                        (session.dependencies.sleepTimerRepository as SleepTimerRepository).clear()
                    }
                }
            }
            39 -> primaryController().jump(source, true, false)
            40 -> primaryController().jump(source, false, false)
            41 -> promotePlayer(source, extras)
            42 -> {
                val enabled = extras.getBoolean("param-enabled")
                val session = primaryController().session
                // Nothing happens when the requested mode already matches the session. Tracking
                // needs a non-empty source and capability 2 to be supported.
                if (session != null && enabled != session.videoMode) {
                    val shouldTrack = !(source == null || source.length == 0 ||
                        !(session.capabilityProvider as CapabilityProvider).capabilities().supports(2))
                    if (shouldTrack) {
                        // The event is sent before videoMode changes, so fromMediaMode records the
                        // old mode. Switching to video from audio sends audio then video.
                        session.analytics.track(
                            "media_change_type",
                            mapOf(
                                "econ.fromMediaMode" to if (session.videoMode) "video" else "audio",
                                "econ.toMediaMode" to if (enabled) "video" else "audio",
                                "econ.changeTrigger" to "user"
                            )
                        )
                    }
                    session.videoMode = enabled
                    if (shouldTrack) {
                        val tracker = session.interactionTracker
                        val interactionSource = source ?: ""
                        // The interaction is reported only while the player has a current item.
                        if (tracker.state.player.currentItem != null) {
                            tracker.report(interactionSource, InteractionEvent(3, 3, null))
                        }
                    }
                    // The mode is refreshed and the state published after the flag changes, so
                    // observers see the new mode.
                    session.refreshMediaMode()
                    session.publishState()
                }
            }
            43 -> {
                val enabled = extras.getBoolean("param-enabled")
                primaryController().setOption(source, enabled)
            }
            44 -> primaryController().reload()
            45 -> {
                val eventName = extras.getString("event-name") ?: ""
                // An event with an empty or missing name is dropped. Only attributes whose values
                // are strings are kept, so a numeric attribute is silently left out.
                if (eventName.length > 0) {
                    val controller = primaryController()
                    val attributesBundle: BaseBundle? = extras.getBundle("event-attributes")
                    val attributes: Map<String, String> = if (attributesBundle == null) {
                        emptyMap()
                    } else {
                        buildMap {
                            for (key in attributesBundle.keySet()) {
                                val value = attributesBundle.getString(key)
                                if (value != null) {
                                    put(key!!, value)
                                }
                            }
                        }
                    }
                    val session = controller.session
                    if (session != null) {
                        session.analytics.track(eventName, attributes)
                    }
                }
            }
        }
    }

    /**
     * A missing "player-id" is logged and returns false without calling the handler.
     * "play-when-ready" defaults to true.
     */
    suspend fun promotePlayer(source: String?, extras: Bundle): Any? {
        val playerId = extras.getString("player-id")
        if (playerId == null) {
            Logger.tree.logMessage("Player id param is missing for player promotion")
            return false
        }
        val playWhenReady = extras.getBoolean("play-when-ready", true)
        return (second as PromotePlayerActionHandler).invoke(playerId, source, playWhenReady)
    }

    /**
     * Errors pass straight to the downstream observer held in second.
     */
    override fun onError(e: Throwable) {
        (second as io.talbelia.l_2<Any?>).onError(e)
    }

    override fun f(disposable: io.talbelia.disposables.b_2) {
        io.talbelia.internal.disposables.b_2.e(
            first as io.talbelia.internal.operators.observable.t,
            disposable
        )
    }

    /**
     * The task's result is not inspected, so the pending entry for this request key is removed on
     * both success and failure.
     */
    override fun onComplete(task: Task<Any?>) {
        ((second as DispatchRunnable).pending as MutableMap<Any?, Any?>).remove(first as RequestKey)
    }

    /**
     * Each value passes unchanged to the downstream observer in second.
     */
    override fun e(value: Any?) {
        (second as io.talbelia.l_2<Any?>).e(value)
    }

    /**
     * The holder's transformer is read on every call, so a replaced transformer takes effect for
     * the next value.
     */
    override fun apply(value: Any?): Any? {
        return ((first as TransformerHolder).transformer as Transformer).apply(value)
    }

    /**
     * The range is inclusive, giving 11 values from 0 to 10.
     */
    override fun provide(): List<Int> {
        return (0..10).toList()
    }

    /**
     * Every annotation is loaded with the same list from second, so all calls share one list.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        return (first as AnnotationLoader).loadAnnotation(classId, source, second as ArrayList<Any?>)
    }

    /**
     * Locks on the Call itself, so starts and ends for the same call are serialised. A repeated
     * start for a call that already has an entry adds one caller and returns that same log instead
     * of creating another.
     */
    fun startNetworkLog(call: Call): NetworkLog {
        return synchronized(call) {
            val logs = second as MutableMap<Call, NetworkLogEntry>
            val entry = logs[call]
            if (entry != null) {
                entry.callers++
                entry.log
            } else {
                val log = NetworkLog()
                logs[call] = NetworkLogEntry(log)
                log
            }
        }
    }

    /**
     * Each end removes one caller, and only the end that finds exactly one caller finishes the log
     * with the current sanitizer. The finally block removes the entry even if finish throws. Two
     * starts followed by two ends finish the log once, on the second end. An unknown call or a
     * non-positive count is reported, not thrown.
     */
    fun endNetworkLog(call: Call, error: IOException?) {
        synchronized(call) {
            val logs = second as MutableMap<Call, NetworkLogEntry>
            val entry = logs[call]
            if (entry != null) {
                val callers = entry.callers
                if (callers > 1) {
                    entry.callers = callers - 1
                } else if (callers == 1) {
                    try {
                        entry.log.finish(error, (first as SanitizerProvider).get() as Sanitizer)
                    } finally {
                        logs.remove(call)
                    }
                } else {
                    val message = "Illegal NetworkLog callers count: " + entry.callers
                    ErrorReporter.report(message, 0, IllegalStateException(message))
                }
            } else {
                ErrorReporter.report(
                    "Ending NetworkLog without starting it", 0,
                    IllegalStateException("Ending NetworkLog without starting it")
                )
            }
        }
    }

    override fun z(e: Throwable) {
        (first as o8_2).z(e)
        val owner = second as v40_2
        jx_2.f.execute(e30_2(owner, 3))
    }

    /**
     * With a non-empty item list, each loop pass wraps the previous future, starting from r81_2.b,
     * so items are chained in list order on the owner's executor. A DispatchRunnable listener is
     * attached to the final future. With null or empty items, u40_2 runs on the executor instead.
     */
    override fun s(result: Any?) {
        val items = (result as s40_2).a
        val request = first as o8_2
        val owner = second as v40_2
        val executor = owner.b as Executor
        if (items != null && !items.isEmpty()) {
            var future: ListenableResult = r81_2.b
            for (item in items as List<ListenableResult>) {
                future = s61_2.t(
                    s61_2.r(future, Throwable::class.java, zp_2(request, 3), executor),
                    t40_2(0, owner, request, item),
                    executor
                )
            }
            val completion = DispatchRunnable(owner, request)
            future.addListener(o81_2(0, future, completion), executor)
            return
        }
        executor.execute(u40_2(request, 0))
    }

    /**
     * The block runs first, filling the builder's parameters and return type. The descriptor joins
     * the parameter types after passing each through TypeNameEscaper, and a return type longer
     * than one character is wrapped as L...; so "java/lang/Object" becomes "Ljava/lang/Object;"
     * while "I" stays "I". With class "java/lang/String", name "length" and no parameters, the key
     * is "java/lang/String.length()I". A repeated signature overwrites the earlier entry.
     */
    fun addFunction(name: String, block: (FunctionSignatureBuilder) -> Unit) {
        val signatures = (second as SignatureRegistry).signatures
        val builder = FunctionSignatureBuilder(this, name)
        block.invoke(builder)
        val className = first as String
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first as String }
        val returnType = builder.returnType.first as String
        val descriptor = name + "(" + parameterTypes.joinToString("", transform = TypeNameEscaper.INSTANCE) + ")" +
            (if (returnType.length > 1) "L$returnType;" else returnType)
        val signature = "$className.$descriptor"
        val returnQualifiers = builder.returnType.second as TypeQualifierInfo
        val parameterQualifiers = parameters.map { it.second as TypeQualifierInfo }
        val entry = signature to EnhancementInfo(returnQualifiers, parameterQualifiers)
        signatures[entry.first] = entry.second
    }

    /**
     * Logs the adapter's class name with the code, message and domain, then makes three calls on
     * the listener in first. A RemoteException from any of them is logged, and the calls after it
     * are skipped.
     */
    override fun onMediationFailure(error: MediationError) {
        val code = error.code
        try {
            val canonicalName = (second as MediationAdapter).javaClass.canonicalName
            val message = error.message as String?
            val domain = error.domain as String?
            AdLogger.info(
                "${canonicalName}failed to load mediation ad: ErrorCode = $code. ErrorMessage = $message. ErrorDomain = $domain"
            )
            val listener = first as wr_2
            listener.y3(error.toErrorParcel())
            listener.Q5(code, message)
            listener.J(code)
        } catch (e: RemoteException) {
            AdLogger.error("", e)
        }
    }

    /**
     * Returns the id stored for [keyQualifiedName], computing and storing it when absent.
     */
    fun getOrCreateId(keyQualifiedName: String): Int {
        // The first lookup is lock-free. On a miss the map is locked and checked again, so two
        // threads asking for the same new key compute it only once and return the same number.
        val ids = first as ConcurrentHashMap<String, Int>
        val compute = SwitchFunction1(this, 2)
        val existing = ids[keyQualifiedName]
        if (existing == null) {
            return synchronized(ids) {
                var number: Number? = ids[keyQualifiedName]
                if (number == null) {
                    val computed = compute.invoke(keyQualifiedName)
                    ids.putIfAbsent(keyQualifiedName, (computed as Number).toInt())
                    number = computed as Int
                }
                number.toInt()
            }
        }
        return existing
    }

    override fun accept(target: ExecutorTaskPair) {
        if ((second as AtomicReference<*>).get() != null) {
            throw ClassCastException()
        }
        // The pair's executor must be a ScheduledExecutorService and its task a Cache, or the
        // casts fail. The task runs wrapped in a TaskRunnable.
        val executor: Executor = target.executor as ScheduledExecutorService
        val task = target.task as Cache
        executor.execute(TaskRunnable(task, 6))
    }

    /**
     * The first call runs the initializer given in the View constructor; later calls return the
     * same manager.
     */
    fun inputMethodManager(): InputMethodManager {
        return (second as Lazy<*>).value as InputMethodManager
    }

    companion object {
        @JvmField
        var instance: Dispatcher? = null

        /**
         * Trimming first means surrounding spaces never reach identify. When the u check passes on
         * the trimmed id, the contact is cleared instead, but only if contact features are
         * enabled; otherwise the call is logged and dropped.
         */
        @JvmStatic
        fun setNamedUser(namedUser: String?) {
            var id = namedUser
            if (id != null) {
                id = id.trim()
            }
            if (com.uber.rxdogtag.p.u(id)) {
                val contact = UAirship.i().t
                if (!FeatureChecks.isEnabled(contact.features)) {
                    UALog.d(null, ContactLogMessages.disabled)
                    return
                }
                contact.operations.enqueue(ContactOperation.CLEAR)
                return
            }
            UAirship.i().t.identify(id)
        }

        @JvmStatic
        fun finishAction(handler: ActionHandler, error: String?, result: ActionArgumentValue, callbackKey: String) {
            // JSONObject.quote escapes the key and the error as JavaScript string literals. For
            // error "bad" and key cb1 the script is UAirship.finishAction(new Error("bad"),
            // <result>, "cb1"); and a null error becomes the literal null. The result's toString
            // is inserted as-is.
            val callback = JSONObject.quote(callbackKey)
            val errorScript: String
            if (error == null) {
                errorScript = "null"
            } else {
                errorScript = "new Error(" + JSONObject.quote(error) + ")"
            }
            val resultJson = result.toString()
            val script = "UAirship.finishAction($errorScript, $resultJson, $callback);"
            // The WebView is held weakly, so if it has been collected the result is dropped
            // silently. evaluateJavascript must run on the WebView's UI thread, which the caller
            // has to ensure.
            val view = (handler.webViewReference as WeakReference<*>).get() as WebView?
            if (view != null) {
                view.evaluateJavascript(script, null)
            }
        }

        @JvmStatic
        fun createAttributes(attributes: List<*>): TypeAttributeList {
            // An empty list returns the shared EMPTY instance, so no new list object is allocated.
            if (attributes.isEmpty()) {
                return TypeAttributeList.EMPTY
            }
            return TypeAttributeList(attributes)
        }

        @JvmStatic
        fun decodeActions(basicEncoding: Boolean, uri: Uri): HashMap<String, List<ActionArgumentValue>>? {
            // Each query parameter name is an action, and each of its values becomes one argument.
            val options = UriQueryParser.parse(uri)
            val decoded = HashMap<String, List<ActionArgumentValue>>()
            for (actionName in options.keys) {
                val arguments = ArrayList<ActionArgumentValue>()
                if (options[actionName] == null) {
                    UALog.w("No arguments to decode for actionName: %s", actionName)
                    // A name without values fails the whole decode, not just that action.
                    return null
                }
                val values = options[actionName] ?: continue
                for (value in values) {
                    try {
                        // With basicEncoding, ?add_tags=sale wraps "sale" as a JSON string; full
                        // decoding parses it instead, so the same unquoted sale is invalid JSON.
                        // Any invalid value makes the whole result null.
                        val jsonValue = if (basicEncoding) JsonValue.wrap(value) else JsonValue.parse(value)
                        arguments.add(ActionArgumentValue(jsonValue))
                    } catch (e: JsonException) {
                        UALog.w(e, "Invalid json. Unable to create action argument $actionName with args: $value")
                        return null
                    }
                }
                decoded[actionName] = arguments
            }
            // A query with no parameters returns null rather than an empty map, so runActions then
            // does nothing.
            if (decoded.isEmpty()) {
                UALog.w("Error no action names are present in the actions key set")
                return null
            }
            return decoded
        }
    }
}
