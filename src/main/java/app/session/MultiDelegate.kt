/*
 * Implements many unrelated callback interfaces over one untyped delegate field. Each method casts
 * delegate to the one type it needs, so an instance works only for the methods that match what it
 * was built with; any other call throws ClassCastException. The constructors and create() fix the
 * delegate, and create() assembles a network manager and attribute store into a sync client and
 * syncer. The methods cover video analytics, home-data id collection, selection labels, toolbar
 * menu changes, crypto provider choice, user attribute sync, metadata and header visitors, and
 * reading a cached settings file.
 */
package app.session

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TaskDebouncer
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.analytics.info.VideoPlayEventPlaceholder
import app.article.usecase.VideoTrackingParam
import app.config3.HomeCollectionRepository
import app.diagnostics.util.AppHelpers
import app.home.collection.BaseCollectionItem
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import app.home.collection.CollectionPodcastEpisodeItem
import app.analytics.video.VideoCompleteEvent
import app.analytics.video.VideoPlayEvent
import app.prefs.DownloadSettingsRepository
import app.sync.Arrangement
import app.sync4.HomeTabsRepository
import app.entitlement3.VideoParam
import app.video.VideoRepository
import attachments.DeletionCallback
import attributes.AttributesSyncClient
import callbacks.AttributesSyncCallback
import chapters.ChapterQuery
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.au_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView
import completion.CompletionHandler
import constants.ClassLiteral
import contentids.ContentIdsRequest
import crypto.EngineSource
import crypto.EngineSupplier
import errors.ErrorLogger
import experiments.GetExperimentBooleanUseCase
import header.HeaderArrayVisitor
import header.HeaderReader
import io.talbelia.functions.Consumer
import jobs.DebouncedRequest
import lambdas.ValueHandler
import logging.CoreLogger
import mapping.ResponseMapper
import menu.MenuModel
import menu.MenuModelCallback
import menuhost.MenuProviderEntry
import messages.FeaturedVideoComponents
import metadata.ArgumentVisitor
import metadata.ArrayArgumentVisitor
import names.ClassIdentifier
import names.Identifier
import networking.RequestBuilder
import networking.RequestHeader
import observe.ValueObserver
import org.json.JSONObject
import playback.PlaybackSession
import requests.RequestParams
import results.ResultListener
import room.RoomUtils
import selection.SelectionListener
import settings.CoreSettings
import status.StatusHolder
import storage.UserAttributesStore
import streams.StreamUtils
import tabs.TabsRequest
import targets.TargetHandle
import tasks.TaskCallback
import tracking.AnalyticsRepository
import traversal.VisitContext
import user.UserManager
import usecases.GetHomeDataUseCase
import usecases.UserAttributesSyncer
import visitor.NodeVisitor
import java.io.File
import java.io.FileInputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.NoSuchPaddingException

/** Shared callback holder; what [delegate] holds depends on the constructor and caller. */
class MultiDelegate() : EngineSource, ValueObserver, MenuModelCallback, NodeVisitor, ResultListener, TaskCallback,
    Consumer<Any?>, ArgumentVisitor, SelectionListener, DeletionCallback {

    /**
     * Public and mutable through JvmField, so callers can set or replace it after construction,
     * which is how create() fills it.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) : this() {
        this.delegate = delegate
    }

    constructor(settingsRepository: DownloadSettingsRepository) : this() {
        delegate = settingsRepository
    }

    /**
     * Bit 0 of flags picks null over the session: flags 1 stores null and flags 0 stores session.
     */
    constructor(session: PlaybackSession?, flags: Int) : this() {
        delegate = if ((flags and 1) != 0) null else session
    }

    constructor(getHomeDataUseCase: GetHomeDataUseCase) : this() {
        delegate = getHomeDataUseCase
    }

    constructor(getExperimentBooleanUseCase: GetExperimentBooleanUseCase) : this() {
        delegate = getExperimentBooleanUseCase
    }

    companion object {
        @JvmStatic
        fun create(context: Context): MultiDelegate {
            // Builds the sync chain bottom up: store and manager go into the client, and client
            // and mapper go into the syncer. syncUserAttributes later reads the client and store
            // back from that syncer.
            val manager = NetworkManager()
            val store = UserAttributesStore(context)
            val client = AttributesSyncClient(manager, store)
            val mapper = ResponseMapper(12)
            val syncer = UserAttributesSyncer(client, mapper)
            val multiDelegate = MultiDelegate()
            multiDelegate.delegate = syncer
            return multiDelegate
        }

        /**
         * Duration is rounded to the nearest whole value, so 12.5 becomes 13; progress passes
         * through unchanged and every other field is a fixed constant.
         */
        @JvmStatic
        fun buildVideoEvent(param: VideoTrackingParam) = VideoPlayEventPlaceholder(
            Math.round(param.videoDuration),
            param.videoProgress,
            1.0f, "youtube", "manual", "", false, "", "", 0, ""
        )
    }

    /**
     * Requires the delegate to be an AtomicReference and returns whatever context it holds at that
     * moment, possibly null.
     */
    fun currentContext(): SessionContext? = (delegate as AtomicReference<SessionContext?>).get()

    fun reportVideoEvent(param: VideoTrackingParam) {
        val contextFeatureData = param.navigationInfo
        val contentFeatureData = param.contentInfo
        // Only the two known event names produce an event; any other name yields null and nothing
        // is tracked.
        val buildVideoEvent = when (param.eventName) {
            "video_play" -> {
                val videoEvent = buildVideoEvent(param)
                VideoPlayEvent(contentFeatureData, videoEvent, contextFeatureData)
            }
            "video_complete" -> {
                val videoEvent = buildVideoEvent(param)
                VideoCompleteEvent(contentFeatureData, videoEvent, contextFeatureData)
            }
            else -> null
        }
        // Tracked with null as the second argument; the delegate must be an AnalyticsRepository
        // here.
        if (buildVideoEvent != null) (delegate as AnalyticsRepository).track(buildVideoEvent, null)
    }

    suspend fun fetchConfig(request: TabsRequest): Result<Any?> =
        (delegate as HomeTabsRepository).getTabs(request.type, request.refresh)

    fun updateSelection(selectedItems: List<*>, isSelectedAll: Boolean) {
        val listener = (delegate as MessageRecyclerView).listener
        // Without a listener nothing changes; otherwise the three action views are relabelled from
        // the current selection.
        if (listener != null) {
            val components = (listener as au_2).c as FeaturedVideoComponents
            val count = selectedItems.size
            val context = components.context

            // The toggle offers the opposite action: select none when everything is selected,
            // select all otherwise.
            components.selectAllView.text = if (isSelectedAll) {
                context.getString(R.string.ua_select_none)
            } else {
                context.getString(R.string.ua_select_all)
            }
            // Both labels receive the same selection size through formatCount, so three selected
            // items feed 3 into each string.
            components.markReadView.text = components.formatCount(R.string.ua_mark_read, count)
            components.deleteView.text = components.formatCount(R.string.ua_delete, count)
        }
    }

    suspend fun updateSettings(downloadNewEdition: Boolean) {
        (delegate as DownloadSettingsRepository).setDownloadNewEdition(downloadNewEdition)
    }

    fun fetchChapters(param: VideoParam): Arrangement {
        val repository = delegate as VideoRepository
        val videoId = param.videoId
        val dao = repository.chapterDao
        // The table-name array names chapters for the flow; the false and the query's 3 are passed
        // through as given.
        val flow = RoomUtils.createFlow(dao.database, false, arrayOf("chapters"), ChapterQuery(videoId, 3))
        return Arrangement(flow, 5)
    }

    suspend fun collectIds(request: ContentIdsRequest): List<String> {
        val useCase = delegate as GetHomeDataUseCase
        val collections = (useCase.repository as HomeCollectionRepository).getCollections(request.type)
        // Collections that AppHelpers.isTwibCollection accepts are dropped before any item is
        // read.
        val homeCollectionResponse = collections
            .filterNot { collection -> AppHelpers.isTwibCollection(collection.type) }
        val contentCollectionItems = homeCollectionResponse
            .map { it.items }
        // Articles contribute their teaser id and podcast episodes their own id. Game items map to
        // null, which mapNotNull discards, so [article, game, episode] yields two ids.
        val contentIdCollection = contentCollectionItems
            .map { collectionItem: List<BaseCollectionItem> ->
                collectionItem.mapNotNull { item ->
                    val contentId = when (item) {
                        is CollectionArticleItem -> item.article.teaser().id
                        is CollectionPodcastEpisodeItem -> item.episode.id
                        is CollectionGameItem -> null
                    }
                    contentId
                }
            }
        // Flattening keeps collection order, then item order within each collection, and duplicate
        // ids are kept.
        val contentIdCollectionList = contentIdCollection
            .flatten()
        return contentIdCollectionList
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = delegate as Toolbar
        val presenter = toolbar.a.v
        // Providers prepare unless an overflow menu is already showing; a missing presenter counts
        // as not showing.
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (entry in toolbar.I.c as CopyOnWriteArrayList<MenuProviderEntry>) {
                entry.provider.prepare()
            }
        }
        // The mode-change callback runs in every case, after any provider preparation.
        val callback = toolbar.t0
        if (callback != null) {
            callback.onModeChanged(menu)
        }
    }

    /**
     * Forwards every item, null included, straight to the delegate function.
     */
    override fun accept(t: Any?) {
        (delegate as ValueHandler).invoke(t)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean = false

    /** Tries the preferred providers in order, then falls back to the default provider. */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String): Any? {
        val supplier = delegate as EngineSupplier
        // Providers are looked up in this order and absent ones are skipped, so the list holds
        // zero, one or two entries.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        // The first provider whose create succeeds wins; an exception from one attempt is caught
        // and the next provider is tried.
        for (provider in providers) {
            try {
                return supplier.create(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // Reached when no named provider is installed or every attempt failed. Passes null as the
        // provider, and anything this call throws propagates to the caller.
        return supplier.create(algorithm, null)
    }

    fun syncUserAttributes() {
        // Returns early, with a debug log, when the user is not identified.
        if (!UserManager.isIdentified()) {
            CoreLogger.logDebug("BELMETOR-Core", "Couldn't sync attributes current user is not identified")
            return
        }
        val features = CoreSettings.getInstance().experimentalFeatures as ConcurrentHashMap<String, Any?>
        val isAvailable: Boolean
        // The feature counts as available only when its key is present with a non-null value,
        // which must be a Boolean or the cast throws; a missing or null entry means false.
        if (features.containsKey("BE_USER_ATTRIBUTES") && features["BE_USER_ATTRIBUTES"] != null) {
            CoreLogger.logVerbose(
                "BELMETOR-Core",
                "Experimental Feature BE_USER_ATTRIBUTES availability is " + features["BE_USER_ATTRIBUTES"]
            )
            isAvailable = features["BE_USER_ATTRIBUTES"] as Boolean
        } else {
            CoreLogger.logVerbose(
                "BELMETOR-Core",
                "Experimental Feature BE_USER_ATTRIBUTES availability not found, returning false"
            )
            isAvailable = false
        }
        if (!isAvailable) {
            CoreLogger.logDebug("BELMETOR-Core", "Couldn't sync attributes sync feature is not available")
            return
        }
        val uuid = UserManager.getUserUuid()
        val email = UserManager.getUserEmail()
        val syncer = delegate as UserAttributesSyncer
        val client = syncer.client as AttributesSyncClient
        // Without preferences or without a stored hash, the request is built with no If-Match
        // header.
        val preferences = (client.store as UserAttributesStore).preferences.value as SharedPreferences?
        var attributesHash: String? = null
        if (preferences != null) {
            val storedHash = preferences.getString("key_user_attrs_hash", null)
            if (storedHash != null) {
                attributesHash = storedHash
            }
        }
        val builder = RequestBuilder()
        builder.endpoint = "/users/attributes"
        builder.requestType = 1
        builder.method = "GET"
        RequestParams.addParameter("email", email, builder)
        if (attributesHash != null) {
            // If-Match makes the GET conditional on the attributes version last stored under
            // key_user_attrs_hash.
            builder.addHeader(RequestHeader("If-Match", attributesHash))
        }
        val request = builder.build()
        // The request goes to the client's debouncer rather than out directly; the callback
        // receives the syncer and the uuid read before the request was built.
        val callback = AttributesSyncCallback(syncer, uuid)
        (client.debouncer as TaskDebouncer).debounce(DebouncedRequest(24, client, request, callback))
    }

    override fun onValue(value: Comparable<*>) {
        // A non-Boolean value throws ClassCastException before the delegate is passed on or status
        // 1 is marked.
        val flag = value as Boolean
        com.bumptech.glide.c_2.i(delegate as TargetHandle)
        StatusHolder.current.mark(1)
    }

    override fun visit(context: VisitContext, element: Any?, extra: Any?): Any? {
        val ignored = extra as Void?
        (delegate as ArrayList<Any?>).add(element)
        return null
    }

    override fun onFailure(t: Throwable) {
        // Logs the failure with its cause, then marks status 1, the same mark onValue sets.
        ErrorLogger.logWithCause(t, StringBuilder("Deleting attachment file failed due to: "), "BELMETOR-BR", t)
        StatusHolder.current.mark(1)
    }

    override fun onSuccess() {
        (delegate as CompletionHandler).complete(null)
    }

    override fun visitEnd() {}

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) {}

    /**
     * Routes arrays by name: data and filePartClassNames get a HeaderArrayVisitor with argument 0,
     * strings gets one with argument 1, and any other name returns null so that array is not
     * visited.
     */
    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return HeaderArrayVisitor(this, 1)
            }
            return null
        }
        return HeaderArrayVisitor(this, 0)
    }

    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE; each message is written only when that
        // level is loggable for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = delegate as File
            // A missing file returns null without opening a stream; finally still runs, with
            // stream still null.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    LogInstrumentation.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            // The whole file is read as one string and parsed, so a read error or malformed JSON
            // falls into the catch, is logged and gives null.
            return JSONObject(StreamUtils.streamToString(stream))
        } catch (e: Exception) {
            LogInstrumentation.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every exit path, the early returns included, so any opened stream is always
            // passed to closeOrLog.
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return null
    }

    override fun visitEnum(name: Identifier, enumClass: ClassIdentifier, entry: Identifier) {}

    /**
     * Nested annotations get no visitor.
     */
    override fun visitAnnotation(classId: ClassIdentifier, name: Identifier): ArgumentVisitor? = null

    override fun visit(name: Identifier, value: Any?) {
        val reader = delegate as HeaderReader
        val key = name.asString()
        // version is stored only when the value is an IntArray; any other type leaves the reader's
        // existing version alone.
        if ("version" == key) {
            if (value is IntArray) {
                reader.version = value
                return
            }
        } else if ("multifileClassName" == key) {
            // multifileClassName is always overwritten and becomes null when the value is not a
            // String; other keys are ignored.
            reader.multifileClassName = if (value is String) value else null
        }
    }
}
