/*
 * Keeps eight untyped slots, and each method casts the slots it needs to the collaborators it
 * expects. That lets one instance act as a view description parsed from JSON, a bundle of
 * work-runtime inputs, an ad web-view loader, a remote-config receiver, a push channel registrar,
 * a purchase entitlement helper or a download analytics recorder, depending on which constructor
 * filled it. A method called on an instance whose slots hold other types fails with a cast
 * exception. Channel registration flows from runRegistrationFlow through updateChannel or
 * registerNewChannel to createChannel and handleCreateResult, all sharing the channel id and last
 * registration record kept in the preference store. For downloads, onDownloadStarted puts a trace
 * into the map in backingCache under the entity id, and recordDownloadMetrics stops and removes it
 * once metrics are sent.
 */
@file:Suppress("UNCHECKED_CAST")

package app.bridge

import adsclick.AdClickHandler
import adsconfig.AdVersionInfo
import adsruntime.AdsRuntime
import download.event.DownloadEvent
import analyticsevents.DownloadFailedEvent
import app.download.event.DownloadPerformanceEvent
import analyticsmodel.ContentFormat
import analyticsmodel.ContentItem
import analyticsmodel.DownloadContext
import analyticsmodel.ListPosition
import analyticsmodel.PageInfo
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.work.Configuration
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import billing.PurchaseRepository
import channel.ChannelPayload
import channel.ChannelPayloadBuilder
import channel.ChannelResponse
import channel.DefaultCreateOption
import channel.RegistrationInfo
import channel.RegistrationResult
import com.android.billingclient.api.Purchase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.Image
import com.google.android.gms.internal.ads.bj_2
import com.google.android.gms.internal.ads.bp_2
import com.google.android.gms.internal.ads.e00_2
import com.google.android.gms.internal.ads.fj_2
import com.google.android.gms.internal.ads.g00_2
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.i81_2
import com.google.android.gms.internal.ads.lf_2
import com.google.android.gms.internal.ads.sh0_2
import com.google.android.gms.internal.ads.vd0_2
import com.google.android.gms.internal.ads.w0
import com.google.android.gms.internal.ads.zp0_2
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonPredicate
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import com.urbanairship.json.optionalList
import com.urbanairship.json.optionalMap
import com.urbanairship.json.requireField
import configsink.ConfigSink
import configstore.ConfigStore
import contenttype.DownloadType
import core.PreferenceStore
import core.PrivacyGate
import core.Shared
import corelogging.LcqLogger
import dateconversion.DateConverter
import dateformats.DisplayDatePattern
import dateformats.IsoDatePattern
import dateformats.IsoDateTimePattern
import dateformats.IsoOffsetPattern
import dateparsing.DateParser
import downloadanalytics.DownloadTimings
import downloadanalytics.EditionDownloadInfo
import downloadmetrics.DownloadMetrics
import downloadmetrics.EditionDownloadMetrics
import downloadmetrics.PdfDownloadMetrics
import downloadmetrics.PodcastDownloadMetrics
import downloadqueue.DownloadQueue
import downloadrequests.DownloadRequest
import downloadrequests.EditionDownloadCommand
import downloadretry.RetryInfo
import downloads.DownloadWithFiles
import editionrepo.EditionRepository
import com.priraro.lamarr.core.models.Edition
import entitlement.EntitlementService
import futures.ResultFuture
import http.RequestResult
import java.io.IOException
import java.text.ParseException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import layoutinfo.ViewInfo
import layoutinfo.ViewOverrides
import layoutinfo.VisibilityInfo
import layoutproperty.Border
import layoutproperty.Color
import layoutproperty.EnableBehaviorType
import layoutproperty.EventHandler
import layoutproperty.ViewType
import layouttrigger.StateTrigger
import layouttrigger.TriggerActions
import app.logging.Logger
import logsupport.LogExtensions
import mediafiles.MediaFileResolver
import network.NetworkMonitor
import org.json.JSONObject
import platform.ChannelApiClient
import platform.ConfigSnapshot
import platform.ErrorReporter
import podcastrepo.EpisodeRepository
import podcastrepo.SeriesRepository
import podcast.Episode
import podcasts.Series
import products.ProductCatalog
import products.ProductTier
import remoteconfig.RemoteConfigService
import runtime.RuntimeConfig
import subscriptionapi.SubscriptionApi
import subscriptionmodel.SubscriptionRequest
import subscriptionstore.SubscriptionStore
import textutil.TextCompare
import time.Clock
import tracing.Trace
import analytics4.AnalyticsTracker

/**
 * The eight slots below hold different collaborators depending on which constructor filled them.
 */
class ContentSyncManager : i81_2, ViewInfo {
    /**
     * backingService is read as a ViewType, Configuration, Context, ConfigStore, PreferenceStore,
     * CoroutineContext, SubscriptionApi or MediaFileResolver, depending on which method uses it.
     */
    @JvmField var backingService: Any? = null
    @JvmField var backingClient: Any? = null
    @JvmField var backingClock: Any? = null
    @JvmField var backingRemote: Any? = null
    @JvmField var backingHandler: Any? = null
    @JvmField var backingSettings: Any? = null
    /**
     * state starts as an empty HashMap for event names, holds ViewOverrides for JSON views and the
     * application context for work inputs, and other methods cast it to ErrorReporter,
     * MutableStateFlow or RemoteConfigService.
     */
    @JvmField var state: Any? = null
    /**
     * backingCache holds the parsed state triggers, fresh RuntimeExtras, the ad URL string, the
     * latest ConfigCacheMeta, a DownloadQueue, or the map of running traces keyed by download
     * entity id.
     */
    @JvmField var backingCache: Any? = null

    /**
     * Leaves every slot null, so any method that casts a slot to a non-null type fails until that
     * field is assigned directly.
     */
    constructor()

    /**
     * Stores each argument unchanged in the slot of the same name, with no type check; a wrong
     * type only shows up when a method later casts that slot.
     */
    constructor(
        backingService: Any?,
        backingClient: Any?,
        backingClock: Any?,
        backingRemote: Any?,
        backingHandler: Any?,
        backingSettings: Any?,
        state: Any?,
        backingCache: Any?,
    ) {
        this.backingService = backingService
        this.backingClient = backingClient
        this.backingClock = backingClock
        this.backingRemote = backingRemote
        this.backingHandler = backingHandler
        this.backingSettings = backingSettings
        this.state = state
        this.backingCache = backingCache
    }

    /**
     * Only backingService and state are set; the other six slots stay null.
     */
    constructor(eventName: String) {
        backingService = eventName
        state = HashMap<Any?, Any?>()
    }

    /**
     * The type key is the only required one: requireField throws JsonException when it is missing
     * or not a string. A map holding only a type key leaves the other seven slots null.
     */
    constructor(json: JsonMap) {
        val typeName = json.requireField<String>("type")
        val viewType = ViewType.from(typeName)
        backingService = viewType
        backingClient = json.optionalMap("background_color")?.let { Color.fromJson(it) }
        backingClock = json.optionalMap("border")?.let { Shared.parseBorder(it) }
        backingRemote = json.optionalMap("visibility")?.let { VisibilityInfo(it) }
        // requireMap and requireString throw on any entry of another JSON type, so one bad handler
        // or enabled entry fails the whole parse.
        backingHandler = json.optionalList("event_handlers")?.map { EventHandler(it.requireMap()) }
        backingSettings = json.optionalList("enabled")?.map { EnableBehaviorType.from(it.requireString()) }
        state = json.optionalMap("view_overrides")?.let { ViewOverrides(it) }
        // Each trigger needs identifier, trigger_when_state_matches and on_trigger; if any of them
        // is missing, requireField throws and the view is not built.
        backingCache = json.optionalList("state_triggers")?.map { value ->
            val triggerJson = value.requireMap()
            val identifier = triggerJson.requireField<String>("identifier")
            val triggerPredicate = JsonPredicate.parse(triggerJson.requireField<JsonValue>("trigger_when_state_matches"))
            // get is used instead of requireField, so a missing reset predicate becomes null
            // rather than an error.
            val resetPredicate = triggerJson.get("reset_when_state_matches")?.let { JsonPredicate.parse(it) }
            val onTrigger = triggerJson.requireField<JsonMap>("on_trigger")
            // An on_trigger map without state_actions gives TriggerActions built with a null list.
            val actions = onTrigger.optionalList("state_actions")?.map { b_2.v(it) }
            StateTrigger(identifier, triggerPredicate, resetPredicate, TriggerActions(actions))
        }
    }

    /**
     * The slots take the work-runtime inputs in argument order; the tags list is kept by reference
     * rather than copied.
     */
    constructor(
        context: Context,
        configuration: Configuration,
        workTaskExecutor: TaskExecutor,
        foregroundProcessor: ForegroundProcessor,
        workDatabase: WorkDatabase,
        workSpec: WorkSpec,
        tags: ArrayList<String>,
    ) {
        backingService = configuration
        backingClient = workTaskExecutor
        backingClock = foregroundProcessor
        backingRemote = workDatabase
        backingHandler = workSpec
        backingSettings = tags
        // The application context is stored instead of the given context, so the instance does not
        // keep a shorter-lived context such as an Activity reachable.
        val applicationContext = context.applicationContext
        state = applicationContext
        // RuntimeExtras starts empty here; callers fill it through backingCache afterwards.
        backingCache = WorkerParameters.RuntimeExtras()
    }

    /**
     * These getters read the slots filled by the JSON constructor. type throws if backingService
     * is not a ViewType; the nullable ones return null for keys that were absent. The list getters
     * cast to ArrayList.
     */
    override val type: ViewType
        get() = backingService as ViewType

    override val visibility: VisibilityInfo?
        get() = backingRemote as VisibilityInfo?

    override val enableBehaviors: List<EnableBehaviorType>?
        get() = backingSettings as ArrayList<EnableBehaviorType>?

    override val viewOverrides: ViewOverrides?
        get() = state as ViewOverrides?

    override val stateTriggers: List<StateTrigger>?
        get() = backingCache as ArrayList<StateTrigger>?

    override val border: Border?
        get() = backingClock as Border?

    override val eventHandlers: List<EventHandler>?
        get() = backingHandler as ArrayList<EventHandler>?

    override val backgroundColor: Color?
        get() = backingClient as Color?

    @Throws(g00_2::class)
    override fun a(): ResultFuture {
        // The context comes from backingService, lf_2 from backingClient, version info from
        // backingClock and the click handler from backingRemote; backingHandler, backingSettings
        // and state hold the three configs passed to bp_2.f.
        val webViewFactory: bp_2 = AdsRuntime.instance.webViewFactory
        val context = backingService as Context
        val adSize = w0(0, 0, 0)
        val clickHandler = backingRemote as AdClickHandler
        val clientHolder = fj_2()
        val handlerConfig = backingHandler as sh0_2
        val rendererConfig = backingSettings as zp0_2
        val viewConfig = state as vd0_2
        val versionInfo = backingClock as AdVersionInfo
        val webView = bp_2.f(
            context, adSize, "", false, false, backingClient as lf_2, null, versionInfo, null,
            clickHandler, clientHolder, null, null, handlerConfig, rendererConfig, viewConfig,
        )
        // The future wraps the created web view and is returned to the caller while loading goes
        // on.
        val future = bj_2(webView)
        // The future is wired into the view before loadUrl starts the load, so it is already
        // attached when the load begins.
        webView.v0().g = e00_2(future, 0)
        // backingCache must hold the URL as a String here, or the cast fails before anything
        // loads.
        webView.loadUrl(backingCache as String)
        return future
    }

    /**
     * Handles a successful config fetch in three stages: parse, persist, dispatch. A body that
     * cannot be parsed leaves the stored config and meta untouched. A persist failure stops before
     * dispatch, so sinks never get a config that was not saved.
     */
    fun onConfigResponse(response: ConfigResponse) {
        val reporter = state as ErrorReporter
        val store = backingService as ConfigStore
        val logger = backingSettings as LcqLogger
        val rawConfig = response.body
        // runCatching turns any decoding or parsing failure into null, including JSON whose top
        // level is not an object, which JSONObject rejects.
        val parsed = runCatching {
            JSONObject(String(rawConfig, Charsets.UTF_8))
        }.getOrNull()
        if (parsed == null) {
            LogExtensions.warn(logger, "LCQ-Core", "config", "BE 200 body unparseable \u2014 keeping prior config")
            return
        }
        // A body without ttl gets 0; lastChecked is the value from the h1 in backingRemote.
        val meta = ConfigCacheMeta(
            ttlMicros = parsed.optLong("ttl", 0L),
            lastChecked = (backingRemote as h1).a(),
            etag = response.etag,
        )
        // Raw bytes are saved before the meta. If saveRawConfig throws, no meta is written.
        // backingCache changes only after both saves succeed, so on failure it keeps the previous
        // meta.
        try {
            store.saveRawConfig(rawConfig)
            store.saveMeta(meta)
            backingCache = meta
        } catch (e: IOException) {
            LogExtensions.warn(logger, "LCQ-Core", "config", "config persist failed \u2014 skipping distribute this cycle")
            Shared.reportFailure(reporter, e, "config", "persist", 0)
            return
        }
        // The snapshot wraps the already-parsed object, so sinks receive the same content that was
        // just saved.
        val snapshot = ConfigSnapshot(parsed, store.environment)
        LogExtensions.info(logger, "LCQ-Core", "config", "distributing config (hasRemoteConfig=true)")
        // Sink failures are logged and reported with stage sink but not rethrown; the saved config
        // and meta stay in place.
        val failure = runCatching { (backingClock as ConfigSink).dispatch(snapshot) }.exceptionOrNull()
        if (failure != null) {
            LogExtensions.error(logger, "LCQ-Core", "config", "config dispatch failed", failure)
            Shared.reportFailure(reporter, failure, "config", "sink", 0)
        }
    }

    /**
     * Handles a not-modified reply by refreshing only lastChecked, keeping the cached ttl and
     * etag. Without a cached etag nothing changes, so the next trigger fetches the full config.
     */
    fun onNotModified(meta: ConfigCacheMeta?) {
        val logger = backingSettings as LcqLogger
        if (meta == null || meta.etag == null) {
            LogExtensions.warn(logger, "LCQ-Core", "config", "304 with no cached etag \u2014 re-fetch next trigger")
            return
        }
        val checkedAt = (backingRemote as h1).a()
        val refreshed = ConfigCacheMeta(
            ttlMicros = meta.ttlMicros,
            lastChecked = checkedAt,
            etag = meta.etag,
        )
        // A failed meta save is only logged. backingCache is still updated, so the in-memory check
        // time can be newer than the stored one.
        val saveResult = runCatching { (backingService as ConfigStore).saveMeta(refreshed) }
        if (saveResult.exceptionOrNull() != null) {
            LogExtensions.warn(logger, "LCQ-Core", "config", "meta persist failed")
        }
        backingCache = refreshed
    }

    /**
     * Returns null until a channel has been created and its id stored by handleCreateResult.
     */
    fun getChannelId(): String? =
        (backingService as PreferenceStore).getString("com.urbanairship.push.CHANNEL_ID", null)

    /**
     * Returns null when nothing is stored and also when the stored value is not a map or
     * RegistrationInfo rejects it with JsonException, so a corrupt record just counts as having no
     * record.
     */
    fun getLastChannelRegistrationInfo(): RegistrationInfo? {
        val json = (backingService as PreferenceStore)
            .getJsonValue("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO") ?: return null
        return try {
            RegistrationInfo(json.requireMap())
        } catch (e: JsonException) {
            null
        }
    }

    /**
     * Returns true when there is no stored record or its location differs from the current one.
     * For the same location, if the privacy gate reports any feature enabled, a negative elapsed
     * time or, with periodic refresh on, a record older than 86,400,000 ms (24 hours) forces an
     * update. Otherwise the result is whether the payload differs from the stored one.
     */
    fun shouldUpdate(payload: ChannelPayload, info: RegistrationInfo?, location: String): Boolean {
        if (info != null && info.location == location) {
            if ((backingHandler as PrivacyGate).isAnyFeatureEnabled(false)) {
                val elapsed = (backingRemote as Clock).currentTimeMillis() - info.date
                // && binds tighter than ||, so a negative elapsed time (clock moved back) forces
                // an update even with periodic refresh off. Example: date 1,000 and now 86,402,000
                // give elapsed 86,401,000, which exceeds the limit and returns true only when
                // refresh is enabled.
                if (elapsed < 0L || (backingClock as RuntimeConfig).periodicRefreshEnabled && elapsed > 86400000L) {
                    return true
                }
            }
            return !payload.isEquivalent(info.payload, false)
        }
        return true
    }

    /**
     * Returns false with no channel id. Returns true when the payload provider in backingSettings
     * is absent or yields null, since there is nothing to compare.
     */
    suspend fun isChannelUpToDate(): Boolean {
        val channelId = getChannelId() ?: return false
        val payload = (backingSettings as (suspend () -> ChannelPayload?)?)?.invoke() ?: return true
        val location = (backingClient as ChannelApiClient).channelLocation(channelId).toString()
        return !shouldUpdate(payload, getLastChannelRegistrationInfo(), location)
    }

    /**
     * Classifies a create result. A failure or empty body counts as FAILED for server errors,
     * status 429 or a thrown exception; any other failure, such as status 400, counts as SUCCESS,
     * so the caller does not retry it. On success it stores the id, optionally the registration
     * record, publishes the id and then checks again for changes.
     */
    suspend fun handleCreateResult(
        result: RequestResult,
        payload: ChannelPayload?,
        saveRegistrationInfo: Boolean,
    ): RegistrationResult {
        val store = backingService as PreferenceStore
        val clock = backingRemote as Clock
        val response = result.value
        if (!result.isSuccessful() || response == null) {
            if (!result.isServerError()) {
                val status = result.status
                if (status != 429 && result.exception == null) {
                    return RegistrationResult.SUCCESS
                }
            }
            return RegistrationResult.FAILED
        }
        UALog.i { "Channel created: $result" }
        val channelResponse = response as ChannelResponse
        val channelId = channelResponse.id
        // The id is stored before the up-to-date check at the end, so getChannelId there sees the
        // new channel.
        store.putString("com.urbanairship.push.CHANNEL_ID", channelId)
        if (saveRegistrationInfo) {
            val date = clock.currentTimeMillis()
            // A create sends the whole payload, so both the record date and the last full upload
            // date are set to the current time.
            val lastFullUploadDate = clock.currentTimeMillis()
            val info = jsonMapOf(
                "date" to date,
                "last_full_upload_date" to lastFullUploadDate,
                "payload" to payload,
                "location" to channelResponse.location,
            ).toJsonValue()
            // The stored payload is the one passed in, and the next update compares against it.
            store.putJson("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO", info)
        }
        (state as MutableStateFlow<String?>).value = channelId
        // state holds a MutableStateFlow here and has just been given the new id. NEEDS_UPDATE
        // means the payload provider now returns something that differs from what was stored.
        return if (isChannelUpToDate()) RegistrationResult.SUCCESS else RegistrationResult.NEEDS_UPDATE
    }

    /**
     * Registration info is always saved for a fresh channel.
     */
    suspend fun createChannel(payload: ChannelPayload?): RegistrationResult {
        val result = (backingClient as ChannelApiClient).createChannel(payload)
        UALog.i { "Channel create request finished: $result" }
        return handleCreateResult(result, payload, true)
    }

    /**
     * Returns FAILED without any request when no payload provider is set or it yields null.
     */
    suspend fun registerNewChannel(): RegistrationResult {
        val payload = (backingSettings as (suspend () -> ChannelPayload?)?)?.invoke()
            ?: return RegistrationResult.FAILED
        val option = DefaultCreateOption
        if (option != DefaultCreateOption) {
            throw NoWhenBranchMatchedException()
        }
        return createChannel(payload)
    }

    /**
     * Sends nothing, the full payload, or a delta holding only changed fields. A delta is built
     * only when a stored record exists, its location matches, and the last full upload is at most
     * 86,400,000 ms old. Example: last full upload at 0 and now at 86,400,000 still takes the
     * delta path; at 86,400,001 the full payload is sent.
     */
    suspend fun updateChannel(channelId: String): RegistrationResult {
        val payload = (backingSettings as (suspend () -> ChannelPayload?)?)?.invoke()
            ?: return RegistrationResult.FAILED
        val info = getLastChannelRegistrationInfo()
        val api = backingClient as ChannelApiClient
        // The full payload stays in place whenever any delta condition fails, which sets a new
        // last full upload date later.
        var updatePayload: ChannelPayload? = payload
        if (info != null) {
            val currentLocation = api.channelLocation(channelId).toString()
            if (currentLocation == info.location) {
                val lastFullUpload = info.lastFullUploadDate
                if (lastFullUpload != null &&
                    (backingRemote as Clock).currentTimeMillis() - lastFullUpload <= 86400000L
                ) {
                    // If shouldUpdate finds nothing to send, updatePayload becomes null and the
                    // method returns SUCCESS without a request.
                    updatePayload = if (!shouldUpdate(payload, info, currentLocation)) {
                        null
                    } else {
                        // Only send the fields that changed since the last full upload.
                        val lastPayload = info.payload
                        val permissions = payload.permissions
                        val contactId = payload.contactId
                        val carrier = payload.carrier
                        val apiVersion = payload.apiVersion
                        val deviceModel = payload.deviceModel
                        val sdkVersion = payload.sdkVersion
                        val appVersion = payload.appVersion
                        val locationSettings = payload.locationSettings
                        val country = payload.country
                        val language = payload.language
                        val timezone = payload.timezone
                        val tags = payload.tags
                        val setTags = payload.setTags
                        if (lastPayload != null) {
                            val lastTags = lastPayload.tags
                            // The builder starts as a copy of the current payload, and fields that
                            // match the last upload are then cleared one by one.
                            val builder = ChannelPayloadBuilder()
                            builder.optIn = payload.optIn
                            builder.backgroundEnabled = payload.backgroundEnabled
                            builder.deviceType = payload.deviceType
                            builder.pushAddress = payload.pushAddress
                            builder.setTags = setTags
                            builder.tags = tags
                            builder.tagChanges = payload.tagChanges
                            builder.userId = payload.userId
                            builder.timezone = timezone
                            builder.language = language
                            builder.country = country
                            builder.locationSettings = locationSettings
                            builder.appVersion = appVersion
                            builder.sdkVersion = sdkVersion
                            builder.deviceModel = deviceModel
                            builder.apiVersion = apiVersion
                            builder.carrier = carrier
                            builder.accengageDeviceId = payload.accengageDeviceId
                            builder.namedUserId = payload.namedUserId
                            builder.contactId = contactId
                            builder.deliveryType = payload.deliveryType
                            builder.permissions = permissions
                            // userId and accengageDeviceId are always left out of a delta, even
                            // when the current payload sets them.
                            builder.userId = null
                            builder.accengageDeviceId = null
                            // Tag handling applies only when both payloads set tags and the last
                            // tags are known. Identical tags drop tags entirely. Different tags
                            // send tagChanges computed from the last tags; if that throws
                            // JsonException, the payload's own tagChanges stay and the error is
                            // logged.
                            if (lastPayload.setTags && setTags && lastTags != null) {
                                if (lastTags == tags) {
                                    builder.setTags = false
                                    builder.tags = null
                                } else {
                                    try {
                                        builder.tagChanges = payload.tagChangesFrom(lastTags)
                                    } catch (e: JsonException) {
                                        UALog.d(e, "ChannelRegistrationPayload - Failed to wrap tag changes to JsonMap")
                                    }
                                }
                            }
                            // Attribute fields are trimmed only when the contact is unchanged or
                            // absent. A new contact id resends country, language, timezone,
                            // location settings, versions, model and carrier.
                            if (contactId == null || TextCompare.same(lastPayload.contactId, contactId)) {
                                if (TextCompare.same(lastPayload.country, country)) {
                                    builder.country = null
                                }
                                if (TextCompare.same(lastPayload.language, language)) {
                                    builder.language = null
                                }
                                if (TextCompare.same(lastPayload.timezone, timezone)) {
                                    builder.timezone = null
                                }
                                val lastLocationSettings = lastPayload.locationSettings
                                // locationSettings and apiVersion compare with == and are dropped
                                // only when the last value is non-null, so a null stored value
                                // always resends them.
                                if (lastLocationSettings != null && lastLocationSettings == locationSettings) {
                                    builder.locationSettings = null
                                }
                                if (TextCompare.same(lastPayload.appVersion, appVersion)) {
                                    builder.appVersion = null
                                }
                                if (TextCompare.same(lastPayload.sdkVersion, sdkVersion)) {
                                    builder.sdkVersion = null
                                }
                                if (TextCompare.same(lastPayload.deviceModel, deviceModel)) {
                                    builder.deviceModel = null
                                }
                                if (TextCompare.same(lastPayload.carrier, carrier)) {
                                    builder.carrier = null
                                }
                                val lastApiVersion = lastPayload.apiVersion
                                if (lastApiVersion != null && lastApiVersion == apiVersion) {
                                    builder.apiVersion = null
                                }
                            }
                            // Permissions are trimmed regardless of contact change, and only when
                            // the current value is non-null and equal to the stored one.
                            if (permissions != null && permissions == lastPayload.permissions) {
                                builder.permissions = null
                            }
                            ChannelPayload(builder)
                        } else {
                            // With no stored payload to compare against, the full payload is sent.
                            payload
                        }
                    }
                }
            }
        }
        if (updatePayload == null) {
            UALog.v { "Channel registration is up to date" }
            return RegistrationResult.SUCCESS
        }
        val result = api.updateChannel(channelId, updatePayload)
        UALog.i { "Channel update request finished: $result" }
        // If the payload sent equals the full payload, this counts as a full upload and the
        // current time becomes the new last full upload date. Otherwise the stored date is read
        // again and carried forward.
        val lastFullUploadDate: Long? = if (payload == updatePayload) {
            (backingRemote as Clock).currentTimeMillis()
        } else {
            getLastChannelRegistrationInfo()?.lastFullUploadDate
        }
        val succeeded = result.isSuccessful()
        val status = result.status
        val response = result.value
        // Failures are classified as in handleCreateResult, except status 409. Examples: 404 gives
        // SUCCESS, 429 or a server error gives FAILED, and 409 discards the channel and creates a
        // new one.
        if (!succeeded || response == null) {
            if (status == null || status != 409) {
                return if (!result.isServerError() && status != 429 && result.exception == null) {
                    RegistrationResult.SUCCESS
                } else {
                    RegistrationResult.FAILED
                }
            }
            UALog.d { "Channel conflict, creating a new channel" }
            val store = backingService as PreferenceStore
            // The record and the id are cleared before registerNewChannel, so nothing from the
            // conflicting channel survives if the create then fails.
            store.put("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO", null)
            store.putString("com.urbanairship.push.CHANNEL_ID", null)
            return registerNewChannel()
        }
        UALog.i { "Channel updated" }
        val now = (backingRemote as Clock).currentTimeMillis()
        val location = (response as ChannelResponse).location
        val store = backingService as PreferenceStore
        // The full current payload is stored, not the delta, so the next delta is computed against
        // every field.
        val info = jsonMapOf(
            "date" to now,
            "last_full_upload_date" to lastFullUploadDate,
            "payload" to payload,
            "location" to location,
        ).toJsonValue()
        store.putJson("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO", info)
        return if (isChannelUpToDate()) RegistrationResult.SUCCESS else RegistrationResult.NEEDS_UPDATE
    }

    /**
     * Updates when a channel id is stored and creates one otherwise; updateChannel always returns
     * a result, so the elvis branch runs only when there is no id.
     */
    suspend fun runRegistrationFlow(): RegistrationResult =
        getChannelId()?.let { updateChannel(it) } ?: registerNewChannel()

    /**
     * The registration runs detached from the caller: this returns at once, the result is
     * discarded, and cancelling the caller does not cancel the registration.
     */
    suspend fun registerInBackground() {
        GlobalScope.launch { runRegistrationFlow() }
    }

    /**
     * Queues an edition zip download with origin auto. Both outcomes are only logged, so a
     * rejected request does not reach the caller.
     */
    suspend fun requestEditionDownload(editionId: String, title: String) {
        val request = DownloadRequest(
            type = DownloadType.EDITION_ZIP,
            contentId = editionId,
            title = title,
            origin = "auto",
        )
        val result = (backingCache as DownloadQueue).enqueue(request)
        result.onSuccess { queuedId ->
            Logger.tree.debug("Put download edition request | edition id = $queuedId")
        }
        result.onFailure { error ->
            Logger.tree.debug("Put download edition request failed. $error")
        }
    }

    suspend fun dispatchEditionDownload(command: EditionDownloadCommand) {
        // The enqueue runs on the CoroutineContext held in backingService.
        withContext(backingService as CoroutineContext) {
            requestEditionDownload(command.editionId, command.title)
        }
    }

    /**
     * Returns the first product of the purchase that the catalog places in the CORE tier, or null.
     * Example: products a and b with only b in CORE gives b.
     */
    fun getPurchaseProductId(purchase: Purchase): String? {
        val catalog = backingRemote as ProductCatalog
        val coreProducts = ProductCatalog.filterByTier(catalog.productIds.value, ProductTier.CORE)
        return purchase.products.firstOrNull { product -> coreProducts.contains(product) }
    }

    /**
     * Looks for a purchase in priority order: an active core purchase, then any active purchase,
     * then a historical one. Returns null when none exists. A core purchase without a recognised
     * core product falls back to its first product id.
     */
    suspend fun resolvePurchaseEntitlement(): Any? {
        val purchases = backingClock as PurchaseRepository
        val corePurchase = purchases.activeCorePurchase()
        if (corePurchase != null) {
            val productId = getPurchaseProductId(corePurchase) ?: corePurchase.products.first()
            return sendPurchaseReceipt(corePurchase, productId)
        }
        val purchase = purchases.activePurchase() ?: purchases.historicalPurchase() ?: return null
        return sendPurchaseReceipt(purchase, purchase.products.first())
    }

    /**
     * The purchase token is the receipt; the country may be null when the billing lookup fails or
     * times out. The registration runs on the API's own ioContext.
     */
    suspend fun sendPurchaseReceipt(purchase: Purchase, subscriptionId: String): Any? {
        val api = backingService as SubscriptionApi
        val receipt = purchase.purchaseToken
        val country = getBillingCountry()
        val request = SubscriptionRequest.forGooglePlay(
            subscriptionId = subscriptionId,
            receipt = receipt,
            country = country,
        )
        return withContext(api.ioContext) { api.registerSubscription(request) }
    }

    suspend fun getBillingCountry(): String? {
        try {
            // The lookup is limited to 2000 ms; a timeout gives null without throwing.
            val country = withTimeoutOrNull(2000L) {
                (backingClock as PurchaseRepository).billingCountry()
            }
            // A blank country is treated like a missing one, so only non-blank codes reach the
            // subscription request.
            if (country != null && !country.isBlank()) {
                return country
            }
            return null
        } catch (e: Exception) {
            // ensureActive rethrows if this coroutine was cancelled, so cancellation is not
            // swallowed. Any other exception is logged by class name only and yields null.
            coroutineContext.ensureActive()
            val tree = Logger.tree
            tree.tag("AutoCrossEntitleUseCase")
            tree.info("Play Billing country lookup threw: %s", e::class.simpleName)
            return null
        }
    }

    /**
     * Returns the service's answer. An IOException is logged and gives false; any other exception
     * reaches the caller.
     */
    suspend fun claimLanneRix(purchase: Purchase, countryCode: String, origin: String): Boolean {
        return try {
            (backingHandler as EntitlementService).claim(purchase.purchaseToken, countryCode, origin)
        } catch (e: IOException) {
            val tree = Logger.tree
            tree.tag("AutoCrossEntitleUseCase")
            tree.warn(e, "Cross-entitlement claim request failed")
            false
        }
    }

    /**
     * Returns false when there is no active core purchase or it holds no core product. Otherwise
     * the stored product id is read on the store's dispatcher, and a missing stored id counts as a
     * change.
     */
    suspend fun hasPurchaseChanged(): Boolean {
        val purchase = (backingClock as PurchaseRepository).activeCorePurchase() ?: return false
        val productId = getPurchaseProductId(purchase) ?: return false
        val store = backingClient as SubscriptionStore
        val storedProductId = withContext(store.dispatcher) { store.storedProductId() }
        return storedProductId != productId
    }

    /**
     * Reports whether the active network is metered only when the remote flag is on; null lets
     * metrics leave the field out.
     */
    fun getMeteredNetworkConfigValue(): Boolean? {
        val remoteConfig = state as RemoteConfigService
        if (remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_NETWORK_METERED_LOGS_ENABLED)) {
            return (backingSettings as NetworkMonitor).connectivityManager.isActiveNetworkMetered
        }
        return null
    }

    /**
     * Behind the same flag, reads the monitor's lastMetered value instead of asking the
     * connectivity manager.
     */
    fun getMeteredAtStartConfigValue(): Boolean? {
        val remoteConfig = state as RemoteConfigService
        if (remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_NETWORK_METERED_LOGS_ENABLED)) {
            return (backingSettings as NetworkMonitor).lastMetered
        }
        return null
    }

    /**
     * Finds the file whose variant matches the primary file id and returns its finish minus start
     * in ms. Returns -1 when the file or its progress is missing or either timestamp is -1.
     * Example: start 1,000 and finish 4,500 give 3,500.
     */
    suspend fun getPrimaryFileDuration(download: DownloadWithFiles): Long {
        val fileId = (backingService as MediaFileResolver).primaryFileId(download.entity.contentId)
        val file = download.files.firstOrNull { it.file.variantId == fileId }
        var duration = -1L
        if (file != null) {
            val progress = file.progress
            if (progress != null) {
                val finished = if (progress.finishedAt != -1L && progress.startedAt != -1L) progress else null
                if (finished != null) {
                    duration = finished.finishedAt - finished.startedAt
                }
            }
        }
        return duration
    }

    /**
     * Same rules as getPrimaryFileDuration, applied to the secondary file id.
     */
    suspend fun getSecondaryFileDuration(download: DownloadWithFiles): Long {
        val fileId = (backingService as MediaFileResolver).secondaryFileId(download.entity.contentId)
        val file = download.files.firstOrNull { it.file.variantId == fileId }
        var duration = -1L
        if (file != null) {
            val progress = file.progress
            if (progress != null) {
                val finished = if (progress.finishedAt != -1L && progress.startedAt != -1L) progress else null
                if (finished != null) {
                    duration = finished.finishedAt - finished.startedAt
                }
            }
        }
        return duration
    }

    suspend fun loadEditionInfo(download: DownloadWithFiles, now: Long): EditionDownloadInfo? {
        val entity = download.entity
        // PDF downloads are looked up by pdfId and others by contentId; a null pdfId ends with
        // null.
        val id = (if (entity.type == DownloadType.EDITION_PDF) entity.pdfId else entity.contentId)
            ?: return null
        // Ids get the /content/ prefix unless they already have it, so abc becomes /content/abc.
        val path = if (!id.startsWith("/content/")) "/content/" + id else id
        // A failed fetch gives null rather than an exception, so callers skip the metrics.
        val edition = (backingClock as EditionRepository).fetchEdition(path).getOrNull() ?: return null
        val publishedDate = edition.publishedDate
        val images = edition.images
        // Prefer the cover published for the UK market.
        var image: Image? = images.firstOrNull { candidate ->
            candidate.regions.any { region -> region == "UK" || region == "GB" }
        }
        // The fallback is the first image of any region; an edition with no images gets an empty
        // cover URL.
        if (image == null) {
            image = images.firstOrNull()
        }
        val coverUrl = image?.url ?: ""
        // formatPublishedDate throws ParseException when no pattern fits, and the exception passes
        // up to the caller's catch.
        return EditionDownloadInfo(
            edition,
            coverUrl,
            formatPublishedDate(publishedDate),
            toSeconds(DateParser.parse(publishedDate, listOf(IsoOffsetPattern, IsoDateTimePattern)).time),
            buildTimings(download, now),
        )
    }

    /**
     * Starts a trace for a supported download and sends the download_start event. Unsupported
     * types do nothing.
     */
    suspend fun onDownloadStarted(download: DownloadWithFiles) {
        val entity = download.entity
        val type = entity.type
        if (!isDownloadable(entity.type)) {
            return
        }
        // The trace name is chosen by enum ordinal rather than by constant, so reordering
        // DownloadType changes the names; any ordinal other than 0, 1 or 3 gets
        // QueueTrackDownload.
        val traceName = when (type.ordinal) {
            0 -> "MiveViaDownload"
            1 -> "MiveViaPdfDownload"
            3 -> "PodcastEpisodeDownload"
            else -> "QueueTrackDownload"
        }
        val trace = (backingClient as AnalyticsTracker).startTrace(traceName, emptyMap())
        // The trace is kept only when the tracker returns one. It is stored under the entity id
        // and replaces any earlier trace for that id.
        if (trace != null) {
            trace.start()
            (backingCache as HashMap<Long, Trace>)[entity.id] = trace
        }
        if (type == DownloadType.PODCAST_EPISODE) {
            trackPodcastEvent(download, "download_start")
            return
        }
        trackEditionEvent(download, "download_start")
    }

    /**
     * Maps the event name to DownloadEvent codes 0 to 3 (cancelled, complete, delete, start); any
     * other name sends nothing. A missing id or edition also ends quietly.
     */
    suspend fun trackEditionEvent(download: DownloadWithFiles, eventName: String) {
        if (!isDownloadable(download.entity.type)) {
            return
        }
        try {
            val entity = download.entity
            val id = (if (entity.type == DownloadType.EDITION_PDF) entity.pdfId else entity.contentId) ?: return
            val path = if (!id.startsWith("/content/")) "/content/" + id else id
            val edition = (backingClock as EditionRepository).fetchEdition(path).getOrNull() ?: return
            val item = buildEditionItem(edition)
            val context = DownloadContext(download.entity.source ?: "", "")
            val position = buildListPosition(download)
            val page = buildPageInfo(download, "weekly")
            // PDF editions report weekly_pdf and zip editions report weekly; the edition context's
            // media type stays empty.
            val format = ContentFormat(if (download.entity.type == DownloadType.EDITION_PDF) "weekly_pdf" else "weekly")
            val event = when (eventName) {
                "download_cancelled" -> DownloadEvent(item, position, context, format, 0)
                "download_complete" -> DownloadEvent(item, position, context, format, 1)
                "download_delete" -> DownloadEvent(item, position, context, format, 2)
                "download_start" -> DownloadEvent(item, position, context, format, 3)
                else -> null
            }
            if (event != null) {
                (backingClient as AnalyticsTracker).track(event, page)
            }
        } catch (e: CancellationException) {
            // Cancellation is logged and rethrown so the coroutine still stops. Other exceptions
            // are logged and swallowed so analytics never break the download flow.
            Logger.tree.verbose(e)
            throw e
        } catch (e: Exception) {
            Logger.tree.error(e)
        }
    }

    suspend fun trackPodcastEvent(download: DownloadWithFiles, eventName: String) {
        if (!isDownloadable(download.entity.type)) {
            return
        }
        try {
            // The series is fetched only when the episode has a series id; a failed fetch gives
            // null and an empty series title.
            val episode = (backingRemote as EpisodeRepository).findEpisode(download.entity.contentId)
            val seriesId = episode?.seriesId
            val series: Series? = if (episode == null || seriesId == null) {
                null
            } else {
                (backingHandler as SeriesRepository).fetchSeries(seriesId).getOrNull()
            }
            // Without an episode no event is sent, even though the series lookup has already been
            // skipped.
            if (episode == null) {
                return
            }
            val item = buildPodcastItem(episode, download, series)
            // Video downloads report media type video and others podcast; the format stays podcast
            // either way.
            val mediaType = if (isVideo(download)) "video" else "podcast"
            val context = DownloadContext(download.entity.source ?: "", mediaType)
            val position = buildListPosition(download)
            val page = buildPageInfo(download, "podcasts")
            val format = ContentFormat("podcast")
            val event = when (eventName) {
                "download_cancelled" -> DownloadEvent(item, position, context, format, 0)
                "download_complete" -> DownloadEvent(item, position, context, format, 1)
                "download_delete" -> DownloadEvent(item, position, context, format, 2)
                "download_start" -> DownloadEvent(item, position, context, format, 3)
                else -> null
            }
            if (event != null) {
                (backingClient as AnalyticsTracker).track(event, page)
            }
        } catch (e: CancellationException) {
            Logger.tree.verbose(e)
            throw e
        } catch (e: Exception) {
            Logger.tree.error(e)
        }
    }

    /**
     * Sends a failure event for supported types, choosing by type. The catch here covers both
     * helpers, which have none of their own.
     */
    suspend fun trackDownloadFailure(download: DownloadWithFiles, errorCode: Int, errorMessage: String) {
        if (!isDownloadable(download.entity.type)) {
            return
        }
        try {
            if (download.entity.type == DownloadType.PODCAST_EPISODE) {
                trackPodcastFailure(download, errorCode, errorMessage)
            } else {
                trackEditionFailure(download, errorCode, errorMessage)
            }
        } catch (e: CancellationException) {
            Logger.tree.verbose(e)
            throw e
        } catch (e: Exception) {
            Logger.tree.error(e)
        }
    }

    /**
     * Uses the same id, path and format rules as trackEditionEvent, adding the error code and
     * message.
     */
    suspend fun trackEditionFailure(download: DownloadWithFiles, errorCode: Int, errorMessage: String) {
        val entity = download.entity
        val id = (if (entity.type == DownloadType.EDITION_PDF) entity.pdfId else entity.contentId) ?: return
        val path = if (!id.startsWith("/content/")) "/content/" + id else id
        val edition = (backingClock as EditionRepository).fetchEdition(path).getOrNull() ?: return
        val item = buildEditionItem(edition)
        val context = DownloadContext(download.entity.source ?: "", "")
        val position = buildListPosition(download)
        val page = buildPageInfo(download, "weekly")
        val format = ContentFormat(if (download.entity.type == DownloadType.EDITION_PDF) "weekly_pdf" else "weekly")
        val event = DownloadFailedEvent(item, position, context, format, errorCode, errorMessage)
        (backingClient as AnalyticsTracker).track(event, page)
    }

    suspend fun trackPodcastFailure(download: DownloadWithFiles, errorCode: Int, errorMessage: String) {
        val episode = (backingRemote as EpisodeRepository).findEpisode(download.entity.contentId)
        val seriesId = episode?.seriesId
        // The series lookup runs only with both an episode and a series id.
        val series: Series? = if (episode != null && seriesId != null) {
            (backingHandler as SeriesRepository).fetchSeries(seriesId).getOrNull()
        } else {
            null
        }
        if (episode == null) {
            return
        }
        val item = buildPodcastItem(episode, download, series)
        val mediaType = if (isVideo(download)) "video" else "podcast"
        val context = DownloadContext(download.entity.source ?: "", mediaType)
        val position = buildListPosition(download)
        val page = buildPageInfo(download, "podcasts")
        val format = ContentFormat("podcast")
        // The failure event carries the code and message unchanged next to the podcast item.
        val event = DownloadFailedEvent(item, position, context, format, errorCode, errorMessage)
        (backingClient as AnalyticsTracker).track(event, page)
    }

    /**
     * Because failed is true, metrics are recorded but no download_complete event follows.
     */
    suspend fun onDownloadFailed(download: DownloadWithFiles, restarted: Boolean) {
        trackDownloadMetrics(download, failed = true, restarted = restarted)
    }

    /**
     * All flags default to false and retry to null, which is the normal completion case; errors
     * other than cancellation are logged and dropped.
     */
    suspend fun trackDownloadMetrics(
        download: DownloadWithFiles,
        retry: RetryInfo? = null,
        cancelled: Boolean = false,
        failed: Boolean = false,
        restarted: Boolean = false,
    ) {
        if (!isDownloadable(download.entity.type)) {
            return
        }
        try {
            recordDownloadMetrics(download, retry, cancelled, failed, restarted)
        } catch (e: CancellationException) {
            Logger.tree.verbose(e)
            throw e
        } catch (e: Exception) {
            Logger.tree.error(e)
        }
    }

    /**
     * Builds metrics by type ordinal and sends a DownloadPerformanceEvent with no page. The trace
     * is stopped and removed only when metrics were built, so a failed edition lookup leaves it in
     * the map. Afterwards a completion event is sent unless the download was cancelled or failed.
     */
    suspend fun recordDownloadMetrics(
        download: DownloadWithFiles,
        retry: RetryInfo?,
        cancelled: Boolean,
        failed: Boolean,
        restarted: Boolean,
    ) {
        val traces = backingCache as HashMap<Long, Trace>
        val entity = download.entity
        val type = entity.type
        val id = entity.id
        val trace = traces[id]
        val traceStarted = trace != null
        val metrics: DownloadMetrics? = if (isDownloadable(type)) {
            when (type.ordinal) {
                0 -> buildEditionMetrics(download, traceStarted, retry, cancelled, failed, restarted)
                1 -> buildPdfMetrics(download, traceStarted, retry, cancelled, failed, restarted)
                // Podcast metrics take no restarted flag, and their argument order puts retry
                // before traceStarted.
                3 -> buildPodcastMetrics(download, retry, traceStarted, cancelled, failed)
                else -> null
            }
        } else {
            null
        }
        if (metrics != null) {
            (backingClient as AnalyticsTracker).track(DownloadPerformanceEvent(metrics), null)
            // The trace is stopped with the metrics' own attributes and counters, then removed, so
            // a second call for the same id reports traceStarted false.
            if (trace != null) {
                trace.stop(metrics.attributes(), metrics.counters())
                traces.remove(id)
            }
        }
        if (cancelled || failed) {
            return
        }
        // A retried download skips the completion event only while the retry-limit flag is on.
        // Example: retry set and flag off still sends download_complete.
        if (retry != null) {
            if ((state as RemoteConfigService).isEnabled(RemoteConfigKey.ENG_DOWNLOAD_TO_QUEUE_RETRY_LIMIT_ENABLED)) {
                return
            }
        }
        if (download.entity.type == DownloadType.PODCAST_EPISODE) {
            trackPodcastEvent(download, "download_complete")
            return
        }
        trackEditionEvent(download, "download_complete")
    }

    /**
     * Returns null when edition info cannot be loaded. Durations are whole seconds, and -1 stays
     * -1 for unknown values. Times come from System.currentTimeMillis, not the clock slot.
     */
    suspend fun buildEditionMetrics(
        download: DownloadWithFiles,
        traceStarted: Boolean,
        retry: RetryInfo?,
        cancelled: Boolean,
        failed: Boolean,
        restarted: Boolean,
    ): EditionDownloadMetrics? {
        val info = loadEditionInfo(download, System.currentTimeMillis()) ?: return null
        val timings = info.timings
        val trigger = timings.trigger
        val source = timings.source
        val edition = info.edition
        val name = edition.name
        val id = edition.id
        val coverUrl = info.coverUrl
        val formattedDate = info.formattedDate
        val publishedSeconds = info.publishedSeconds
        val queueSeconds = timings.queueSeconds
        val downloadSeconds = timings.downloadSeconds
        // Total comes from the entity; primary and secondary come from file progress, which is -1
        // when unfinished.
        val totalSeconds = toSeconds(download.entity.totalDurationMillis)
        val primarySeconds = toSeconds(getPrimaryFileDuration(download))
        val secondarySeconds = toSeconds(getSecondaryFileDuration(download))
        return EditionDownloadMetrics(
            name, id, totalSeconds, secondarySeconds, primarySeconds, trigger, source, coverUrl,
            formattedDate, publishedSeconds, queueSeconds, downloadSeconds, timings.sinceRequestedSeconds,
            timings.sinceStartedSeconds, retry, cancelled, traceStarted, restarted, failed, timings.networkType,
            getMeteredNetworkConfigValue(), getMeteredAtStartConfigValue(), isVideo(download),
        )
    }

    suspend fun buildPdfMetrics(
        download: DownloadWithFiles,
        traceStarted: Boolean,
        retry: RetryInfo?,
        cancelled: Boolean,
        failed: Boolean,
        restarted: Boolean,
    ): PdfDownloadMetrics? {
        // Same lookup as buildEditionMetrics; PDF metrics carry a short id instead of file
        // durations.
        val info = loadEditionInfo(download, System.currentTimeMillis()) ?: return null
        val timings = info.timings
        val trigger = timings.trigger
        val source = timings.source
        val edition = info.edition
        val name = edition.name
        val id = edition.id
        val contentId = download.entity.contentId
        // The short id is the text after the last underscore, or the whole id if none: abc_123
        // gives 123 and abc gives abc.
        val shortId = contentId.substringAfterLast('_', contentId)
        return PdfDownloadMetrics(
            name, id, shortId, trigger, source, info.coverUrl, info.formattedDate, info.publishedSeconds,
            timings.queueSeconds, timings.downloadSeconds, timings.sinceRequestedSeconds,
            timings.sinceStartedSeconds, retry, cancelled, traceStarted, restarted, failed, timings.networkType,
            getMeteredNetworkConfigValue(), getMeteredAtStartConfigValue(), isVideo(download),
        )
    }

    suspend fun buildPodcastMetrics(
        download: DownloadWithFiles,
        retry: RetryInfo?,
        traceStarted: Boolean,
        cancelled: Boolean,
        failed: Boolean,
    ): PodcastDownloadMetrics? {
        // Returns null when the episode is not found.
        val episode = (backingRemote as EpisodeRepository).findEpisode(download.entity.contentId) ?: return null
        // An episode without a series id still triggers a lookup with an empty id; a failure gives
        // a null series and an empty category.
        val series = (backingHandler as SeriesRepository).fetchSeries(episode.seriesId ?: "").getOrNull()
        val timings = buildTimings(download, System.currentTimeMillis())
        val trigger = timings.trigger
        val source = timings.source
        val episodeId = episode.id
        val publishedDate = episode.publishedDate
        val seriesId = episode.seriesId ?: ""
        val category = series?.category ?: ""
        val webUrl = episode.webUrl
        val title = episode.title
        val formattedDate = formatPublishedDate(publishedDate)
        // The published date is parsed with offset and then plain date-time patterns; time is
        // epoch milliseconds, converted to whole seconds.
        val publishedSeconds =
            toSeconds(DateParser.parse(publishedDate, listOf(IsoOffsetPattern, IsoDateTimePattern)).time)
        return PodcastDownloadMetrics(
            episodeId, webUrl, category, seriesId, trigger, source, title, formattedDate, publishedSeconds,
            timings.queueSeconds, timings.downloadSeconds, timings.sinceRequestedSeconds,
            timings.sinceStartedSeconds, retry, cancelled, failed, traceStarted, timings.networkType,
            getMeteredNetworkConfigValue(), getMeteredAtStartConfigValue(), isVideo(download),
        )
    }

    companion object {
        /**
         * Returns an empty string for empty input. Otherwise tries the date-time pattern and then
         * the date-only pattern in GMT with the US locale, returning the first conversion that
         * works. If both fail it throws ParseException with offset 0.
         */
        @JvmStatic
        fun formatPublishedDate(timestamp: String): String {
            val possibleInputFormats = listOf(IsoDateTimePattern, IsoDatePattern)
            val timeZone = TimeZone.getTimeZone("GMT")
            val locale = Locale.US
            val outputFormat = DisplayDatePattern
            if (timestamp.isEmpty()) {
                return ""
            }
            for (format in possibleInputFormats) {
                try {
                    return DateConverter.convert(timestamp, format, outputFormat, locale, timeZone)
                } catch (e: ParseException) {
                    Logger.tree.debug("Parse failed, try next given format")
                }
            }
            throw ParseException("Unable to parse date with given input formats: '$timestamp'", 0)
        }

        /**
         * Edition items use the edition id as both content and edition id, an empty headline, and
         * an empty image URL when there is no cover.
         */
        @JvmStatic
        fun buildEditionItem(edition: Edition): ContentItem {
            val publishedDate = edition.publishedDate
            val coverImageUrl = edition.coverImageUrl ?: ""
            val id = edition.id
            return ContentItem(
                contentId = id,
                headline = "",
                imageUrl = coverImageUrl,
                contentType = "edition",
                editionId = id,
                editionDate = publishedDate,
            )
        }

        /**
         * Podcast items take the content id from the download entity; a missing series or section
         * becomes an empty string.
         */
        @JvmStatic
        fun buildPodcastItem(episode: Episode, download: DownloadWithFiles, series: Series?): ContentItem {
            val entity = download.entity
            return ContentItem(
                contentId = entity.contentId,
                headline = episode.title,
                seriesTitle = series?.title ?: "",
                publishedDate = episode.publishedDate,
                contentType = "podcast_episode",
                section = entity.articleSection ?: "",
            )
        }

        /**
         * Only these three types are tracked; every tracking and metrics method returns early for
         * any other type.
         */
        @JvmStatic
        fun isDownloadable(type: DownloadType): Boolean =
            type == DownloadType.EDITION_ZIP || type == DownloadType.EDITION_PDF || type == DownloadType.PODCAST_EPISODE

        /**
         * A download counts as video if the entity says so or any of its files does.
         */
        @JvmStatic
        fun isVideo(download: DownloadWithFiles): Boolean {
            if (!download.entity.isVideo) {
                return download.files.any { it.file.isVideo }
            }
            return true
        }

        /**
         * Negative values pass through unchanged so the -1 sentinel stays -1 rather than dividing
         * to 0. Positive values truncate: 3,500 ms gives 3.
         */
        @JvmStatic
        fun toSeconds(millis: Long): Long {
            if (millis < 0L) {
                return millis
            }
            return millis / TimeUnit.SECONDS.toMillis(1L)
        }

        /**
         * Missing timestamps (-1) give -1 elapsed times. A missing trigger becomes foreground and
         * a missing source becomes manual. Any network type other than exactly wifi, null
         * included, reports mobile. Example: requested at 10,000 and now 25,500 gives 15 seconds.
         */
        @JvmStatic
        fun buildTimings(download: DownloadWithFiles, now: Long): DownloadTimings {
            val entity = download.entity
            val requestedAt: Long? = entity.requestedAt.takeIf { it != -1L }
            val sinceRequested = if (requestedAt != null) now - requestedAt else -1L
            val startedAt: Long? = entity.startedAt.takeIf { it != -1L }
            val sinceStarted = if (startedAt != null) now - startedAt else -1L
            val trigger = entity.trigger ?: "foreground"
            val source = entity.source ?: "manual"
            val networkType = if (entity.networkType != "wifi") "mobile" else "wifi"
            return DownloadTimings(
                trigger,
                source,
                networkType,
                toSeconds(sinceRequested),
                toSeconds(sinceStarted),
                toSeconds(entity.queueDurationMillis),
                toSeconds(entity.downloadDurationMillis),
            )
        }

        /**
         * An item position of -1 becomes null; the list position passes through unchanged.
         */
        @JvmStatic
        fun buildListPosition(download: DownloadWithFiles): ListPosition {
            val entity = download.entity
            return ListPosition(
                screenName = entity.screenName ?: "",
                screenSection = entity.screenSection ?: "",
                itemPosition = entity.itemPosition.takeIf { it != -1 },
                listPosition = entity.listPosition,
            )
        }

        /**
         * Missing screen name or section become empty strings; pageType is weekly for editions and
         * podcasts for episodes at the call sites.
         */
        @JvmStatic
        fun buildPageInfo(download: DownloadWithFiles, pageType: String): PageInfo {
            val entity = download.entity
            return PageInfo(entity.screenName ?: "", entity.screenSection ?: "", pageType)
        }
    }
}
