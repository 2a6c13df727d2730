/*
 * Wraps one object in wrapped and lets each member cast it to the type that member needs, so one
 * class acts as event properties, a request header transformer, a content-info builder,
 * signal-collection callbacks, a podcast store front, a map of work tokens and database
 * transaction bookkeeping. The constructor chosen decides what wrapped holds, and only members
 * matching that object can run without a ClassCastException. The companion keeps a lazily built
 * shared instance around a preferences client and offers factories for a bit set and an
 * accessibility collection item. The transaction members expect a DatabaseDriver whose current
 * transaction, when present, gathers queued table names until the outermost transaction finishes.
 */
package app.topics

import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity
import ai.belmetor.library.networkv2.NetworkManager
import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo
import app.actions.ActionHandler
import app.adflags.AdFlags
import app.adslog.AdLogger
import app.adsruntime.AdsRuntime
import app.analytics.AnalyticsEventIface
import app.analytics.info.NavigationInfo
import app.apm.ApmPlugin
import app.articles.ArticleRepository
import app.playlist.sync.AudioPlaylistRepository
import app.audio.AudioTrackRepository
import app.audiotasks.AudioTrackTask
import app.callbacks.TableCallback
import app.chapters.ChapterLocalDataSource
import app.common.BitSetState
import app.common.StoreValidator
import app.compat31.ContentInfoApi31
import app.contentcompat.ContentInfoBuilder
import app.contentcompat.ContentPayload
import app.contentimpl.ContentInfoCompat31
import app.conviva.ConvivaMetadataProvider
import app.core.AppContextHolder
import app.coroutines.CoroutineLauncher
import app.coroutines.TaskDispatcher
import app.database.DatabaseDriver
import app.database.Transaction
import app.dialogs.ProgressDialogView
import app.executor.BackgroundExecutor
import app.featuremodel.FeatureDraft
import app.featureprefs.FeatureRequestPrefs
import app.diagnostics5.ListenerHolder
import app.diagnostics5.NewFeatureFragment
import app.diagnostics5.NewFeaturePresenter
import app.featureservice.FeaturesService
import app.featuretasks.FeatureSubmitTask
import app.graphql.GraphQlService
import app.coroutines.CoroutineLambda
import app.lookup.LookupService
import app.metadata.TypeProto
import app.metadata.TypeTableProto
import app.network.HttpRequest
import app.network.RequestTransformer
import app.networkinfo.RequestHeaderInfo
import app.player.MediaItem
import app.playerconfig.PlayerConfigRepository
import app.podcastarticles.PodcastArticleLocalDataSource
import app.audio.track.EpisodeDao
import app.podcastdb.PodcastsDao
import app.podcaststore.PodcastStore
import app.podcastsync.FetcherFactory
import app.podcastsync.ReadFactory
import app.podcastsync.SourceFactory
import app.content.status.ListenedContentRepository
import app.progress.ReadRepository
import app.protolite.MessageNotInitializedException
import app.resolve.ValueResolver
import app.resolvekeys.ResolveKey
import app.screens.ScreenTracker
import app.bundler.SdkCore
import app.sdk.SdkSettings
import app.sdklog.SdkLogger
import app.session.SessionIdProvider
import app.settings.SettingsRepository
import app.signalreport.SignalReporter
import app.signals.SignalGenerator
import app.signals.WebViewInitResult
import androidx.datastore.preferences.core.PreferencesFactory
import app.store.ReadableStore
import app.store.StoreFactories
import app.store.StoreRequest
import app.storebuild.StoreAssembler
import app.theme.ThemeUtils
import app.thumbnails.ThumbnailTarget
import app.video.VideoItemState
import app.work.WorkId
import app.worktokens.WorkToken
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.ol_2
import java.util.BitSet

/**
 * Adapter around a single object: every member treats [wrapped] as the type it needs
 * and forwards to it.
 */
class DelegatingWrapper(
    @JvmField var wrapped: Any?
) :
    AnalyticsEventIface,
    ReadableStore,
    ConvivaMetadataProvider,
    RequestTransformer,
    ApmPlugin,
    n81_2,
    ValueResolver,
    ContentInfoBuilder,
    ActionHandler {

    companion object {
        /**
         * Shared instance built by getInstance; it stays null until an application context is
         * available.
         */
        @JvmField
        var cachedInstance: DelegatingWrapper? = null

        @JvmStatic
        fun getInstance(): DelegatingWrapper? {
            // Nothing is cached while the context is null, so such a call returns null and a later
            // call tries again.
            if (cachedInstance == null && AppContextHolder.getContext() != null) {
                val client = PreferencesFactory.create(AppContextHolder.getContext(), "instabug_chat")
                // The Int constructor leaves wrapped null, and the preferences client is stored
                // before the wrapper is published in cachedInstance.
                val wrapper = DelegatingWrapper(0)
                wrapper.wrapped = client
                cachedInstance = wrapper
            }
            return cachedInstance
        }

        /**
         * Each call gives a new, empty bit set, so callers never share bits through it.
         */
        @JvmStatic
        fun newBitSetWrapper(): BitSetState = BitSetState(BitSet())

        /**
         * The heading argument is always false and only selection can be set; for example (2, 1,
         * 0, 3, true) describes a selected item in row 2 spanning one row and columns 0 to 2.
         */
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): DelegatingWrapper =
            DelegatingWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
    }

    constructor(playerConfigRepository: PlayerConfigRepository) : this(playerConfigRepository as Any?)

    constructor(audioTrackRepository: AudioTrackRepository) : this(audioTrackRepository as Any?)

    /**
     * wrapped holds the BitSet returned by bits, and copyBits is what produces a separate clone of
     * it.
     */
    constructor(bits: BitSetState) : this(bits.bits as BitSet)

    constructor(articleRepository: ArticleRepository) : this(articleRepository as Any?)

    constructor(settingsRepository: SettingsRepository) : this(settingsRepository as Any?)

    // Marks every type from the first nullable index onward as nullable.
    constructor(typeTable: TypeTableProto) : this(null) {
        // The table's own list is kept unchanged when bit 1 of bitField is clear.
        var types: List<TypeProto> = typeTable.typeList
        // With 5 types and firstNullable 3, entries 3 and 4 are replaced by nullable copies while
        // entries 0 to 2 stay the same objects.
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            types = types.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    val builder = TypeProto.newBuilder(type)
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    // buildPartial skips validation, so the isInitialized check below throws
                    // MessageNotInitializedException for a copy with missing required fields, as a
                    // full build would.
                    val nullableType = builder.buildPartial()
                    if (!nullableType.isInitialized()) {
                        throw MessageNotInitializedException()
                    }
                    nullableType
                } else {
                    type
                }
            }
        }
        // wrapped becomes the List of TypeProto that getTypeAt indexes into.
        wrapped = types
    }

    // Builds the podcast store from its remote fetcher and local source of truth.
    constructor(
        ioDispatcher: TaskDispatcher,
        podcastsDao: PodcastsDao,
        podcastEpisodesDao: EpisodeDao,
        chapterLocalDataSource: ChapterLocalDataSource,
        graphQlService: GraphQlService,
        readRepository: ReadRepository,
        listenedContentRepository: ListenedContentRepository,
        podcastArticleLocalDataSource: PodcastArticleLocalDataSource
    ) : this(null) {
        // Remote data comes through a fetcher that runs on the given dispatcher with the GraphQL
        // service.
        val fetcher = StoreFactories.fetcher(FetcherFactory(ioDispatcher, graphQlService, null, 0))
        // The source of truth pairs one factory over the podcast, episode and chapter sources with
        // a second that also receives the read, listened-content and podcast-article sources.
        val sourceOfTruth = StoreFactories.sourceOfTruth(
            SourceFactory(ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource, null, 0),
            ReadFactory(
                ioDispatcher,
                podcastsDao,
                podcastEpisodesDao,
                chapterLocalDataSource,
                readRepository,
                listenedContentRepository,
                podcastArticleLocalDataSource,
                null
            )
        )
        val builder = StoreAssembler(fetcher, sourceOfTruth)
        val validatorBlock = CoroutineLambda(2, 18, null)
        val validator = StoreValidator(validatorBlock)
        // The validator has to be set on the assembler before build, since build produces the
        // store stored in wrapped.
        builder.validator = validator
        wrapped = builder.build()
    }

    /**
     * Wraps an empty insertion-ordered map, the state used by getOrCreate, removeById and
     * removeWorkSpecEntries.
     */
    constructor() : this(LinkedHashMap<WorkId, WorkToken>())

    /**
     * wrapped holds a platform ContentInfo builder made from the clip and flags, which the setters
     * and build then use in place.
     */
    constructor(clip: ClipData, flags: Int) : this(ContentInfoApi31.createBuilder(clip, flags) as Any?)

    /**
     * The Int value is ignored; wrapped starts null and has to be assigned before any member is
     * called.
     */
    constructor(unused: Int) : this(null)

    /**
     * Map plus gives the right-hand map precedence, so a navigation property named event_name or
     * event_type would replace the fixed value.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf(
            "event_name" to "cancel_topics",
            "event_type" to "topic"
        ) + (wrapped as NavigationInfo).toProperties()
    }

    override fun getEventName(): String = "cancel_topics"

    /**
     * A false flag forwards the lookup to the wrapped resolver with a null flag, a true flag
     * returns value as it is, and a null flag fails the Boolean cast.
     */
    override fun fallbackOrValue(key: ResolveKey, flag: Any?, value: Any?): Any? {
        return if (!(flag as Boolean)) {
            (wrapped as ValueResolver).fallbackOrValue(key, null, value)
        } else value
    }

    /**
     * The result is only type-checked; the success log is always written, while the report and the
     * initialized mark depend on the flag read from the shared store.
     */
    override fun s(result: Any?) {
        result as WebViewInitResult
        AdLogger.info("Initialized webview successfully for SDKCore.")
        val signalFlag = ol_2.eb
        if (AdFlags.shared.store.read(signalFlag) as Boolean) {
            val generator = wrapped as SignalGenerator
            val pairs = arrayOf(
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", 6.toString()),
                Pair("scar", "true"),
                Pair("sgi_rn", generator.retryCount.get().toString())
            )
            // The report carries the current retry count as sgi_rn.
            SignalReporter.report(generator.reportTarget, "sgs", pairs)
            // Setting initialized makes later failures in z skip the retry.
            generator.initialized.set(true)
        }
    }

    /**
     * Each setter changes the wrapped builder through the API 31 helper, so it needs the ClipData
     * constructor to have been used.
     */
    override fun setContentFlags(flags: Int) {
        ContentInfoApi31.setFlags(wrapped as ContentInfo.Builder, flags)
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(wrapped as ContentInfo.Builder, bundle)
    }

    override fun setContentUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(wrapped as ContentInfo.Builder, uri)
    }

    /**
     * The built platform ContentInfo is wrapped first in the API 31 compat type and then in the
     * payload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(
            ContentInfoCompat31((wrapped as ContentInfo.Builder).build())
        )
    }

    /**
     * The exception report, the failure signal with the error message and retry count, and the
     * error log are always sent before any retry decision.
     */
    override fun z(error: Throwable) {
        AdsRuntime.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = wrapped as SignalGenerator
        val pairs = arrayOf(
            Pair("sgf_reason", error.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", 6.toString()),
            Pair("scar", "true"),
            Pair("sgi_rn", generator.retryCount.get().toString())
        )
        SignalReporter.report(generator.reportTarget, "sgf", pairs)
        AdLogger.error("Failed to initialize webview for loading SDKCore. ", error)
        val signalFlag = ol_2.eb
        val flags = AdFlags.shared
        // Retry initialization while the configured retry limit allows it.
        if (flags.store.read(signalFlag) as Boolean && !generator.initialized.get()) {
            // getAndIncrement returns the value before adding one, so with a limit of 3 the
            // failures seeing 0, 1 and 2 retry and the one seeing 3 stops; the count grows on
            // every check.
            val attempt = generator.retryCount.getAndIncrement()
            val retryLimitFlag = ol_2.fb
            if (attempt < flags.store.read(retryLimitFlag) as Int) {
                generator.initializeWebView()
            }
        }
    }

    /**
     * Returns a new request instead of changing the input: method, url and extra are passed
     * through, headers are merged and params are copied into fresh maps.
     */
    override fun transform(request: HttpRequest): HttpRequest {
        val headerInfo = wrapped as RequestHeaderInfo
        // The fixed SDK headers come from the wrapped header info; the variant header is added
        // only when a variant exists.
        val deviceHeaders = buildMap<String, String> {
            put("IBG-APP-TOKEN", headerInfo.appToken)
            put("IBG-APP-VERSION", headerInfo.appVersion)
            put("IBG-SDK-VERSION", headerInfo.sdkVersion)
            put("IBG-OS", headerInfo.os)
            put("IBG-OS-VERSION", headerInfo.osVersion)
            put("IBG-RAW-SESSION-ID", headerInfo.rawSessionId)
            put("IBG-LAUNCH-ID", headerInfo.launchId)
            headerInfo.appVariant?.let { variant -> put("IBG-APP-VARIANT", variant) }
            put("IBG-PLATFORM", "android")
        }

        // Request headers take precedence over the SDK headers.
        val mergedHeaders = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, Any>()
        mergedHeaders.putAll(deviceHeaders)
        // putAll replaces existing keys, so a request that already carries, say, its own OS header
        // keeps that value.
        mergedHeaders.putAll(request.headers)
        params.putAll(request.params)

        return HttpRequest(
            request.method,
            request.url,
            mergedHeaders.toMap(),
            params.toMap(),
            request.extra
        )
    }

    /**
     * Reads the stored setting from the repository's local preferences and returns true when the
     * key was never written.
     */
    fun isPwiloEnabled(): Boolean? {
        return (wrapped as SettingsRepository)
            .localSource
            .preferences.getBoolean("setting_pwilo_enabled", true)
    }

    /**
     * The index must be inside the list built by the TypeTableProto constructor, or the list
     * access throws IndexOutOfBoundsException.
     */
    fun getTypeAt(index: Int): TypeProto {
        return (wrapped as List<*>)[index] as TypeProto
    }

    /**
     * BitSet.clone copies the bits, so changes to the returned state don't reach wrapped.
     */
    fun copyBits(): BitSetState {
        return BitSetState((wrapped as BitSet).clone() as BitSet)
    }

    /**
     * The cast only checks that wrapped is an SdkCore; the product of the global speed factor and
     * duration is truncated toward zero, so 1.5 and 1001 give 1501.
     */
    fun scaleDuration(duration: Long): Long {
        wrapped as SdkCore
        return (SdkSettings.getInstance().speedFactor * duration).toLong()
    }

    /**
     * Suspends until the wrapped service's fetch finishes and returns its Result unchanged.
     */
    suspend fun lookupSuspending(key: String): Result<Any?> {
        val service = wrapped as LookupService
        return service.fetch(key)
    }

    override fun performRequest(request: StoreRequest) =
        (wrapped as PodcastStore).performRequest(request)

    /**
     * A null bitmap is ignored, and nothing is set when the target has no image view.
     */
    override fun setThumbnail(bitmap: Bitmap?) {
        bitmap?.let {
            (wrapped as ThumbnailTarget).imageView?.setImageBitmap(it)
        }
    }

    /**
     * wrapped has to be both an AudioTrackRepository and an AudioPlaylistRepository; the task for
     * index runs on the playlist repository's own dispatcher.
     */
    suspend fun loadAudioTrack(index: Int) {
        val audioTrackRepository = wrapped as AudioTrackRepository
        val playlistRepository = audioTrackRepository as AudioPlaylistRepository
        CoroutineLauncher.runIn(
            playlistRepository.dispatcher,
            AudioTrackTask(playlistRepository, index, null, 9)
        )
    }

    override fun buildConvivaMetadata(
        track: MediaItem,
        sessionId: String?,
        deviceId: String
    ): Map<String, Any?> {
        // Any media item other than VideoItemState gives an empty map.
        if (track !is VideoItemState) {
            return emptyMap()
        }

        val metadata = HashMap<String, Any?>()
        metadata["Conviva.playerName"] = "Liskov App Android"
        val packageId = track.playlistId
        val id = track.id
        val showTitle = track.title
        metadata["Conviva.isLive"] = track.isLive
        metadata["Conviva.assetName"] = showTitle
        // A missing stream URL is reported as an empty string, not null.
        metadata["Conviva.streamUrl"] = track.getStreamUrl() ?: ""
        metadata["Conviva.duration"] = track.durationMs / 1000
        metadata["c3.cm.id"] = id
        metadata["c3.cm.contentType"] = track.contentType.value
        metadata["c3.cm.categoryType"] = "Video"
        metadata["c3.cm.showTitle"] = showTitle
        // The id, the title and the playlist id are each written under more than one key.
        metadata["econ.id"] = id
        metadata["econ.title"] = showTitle
        metadata["econ.isStream"] = true
        metadata["econ.playlistId"] = packageId
        metadata["econ.contentCategory"] = "Vertical Video"
        metadata["econ.collectionId"] = packageId

        // Only known screens are reported.
        val screenName = when ((wrapped as ScreenTracker).currentScreen) {
            "home" -> "home"
            "video" -> "video"
            "video_insider" -> "video_insider"
            else -> null
        }
        // Any other screen, null included, leaves the econ.screenName key out of the map instead
        // of storing null.
        if (screenName != null) {
            metadata["econ.screenName"] = screenName
        }

        return metadata
    }

    /**
     * Does nothing unless the fragment has a presenter and its view has both a title and an email.
     */
    override fun submitFeatureRequest() {
        val basePresenter = (wrapped as NewFeatureFragment).presenter
        if (basePresenter != null) {
            val presenter = basePresenter as NewFeaturePresenter
            val view = presenter.view
            if (view != null && view.getTitle() != null) {
                FeatureRequestPrefs.getInstance()
                FeatureRequestPrefs.getInstance()
                if (view.getEmail() != null && presenter.view != null) {
                    FeatureRequestPrefs.getInstance()
                    val nameView = presenter.view
                    val nameInput = nameView.nameInput
                    // Name and email are stored first, as empty strings when an input or its text
                    // is missing, and then read back for the draft.
                    SessionIdProvider.setName(
                        if (nameInput != null && nameInput.text != null) nameView.nameInput.text.toString() else ""
                    )
                    val emailView = presenter.view
                    val emailInput = emailView.emailInput
                    SessionIdProvider.setEmail(
                        if (emailInput != null && emailInput.text != null) emailView.emailInput.text.toString() else ""
                    )
                    val hostView = presenter.view
                    // The progress dialog is shown only when the view has a host activity, which
                    // must be a FeaturesRequestActivity for the cast to succeed.
                    if (hostView.getHostActivity() != null) {
                        val activity = hostView.getHostActivity() as FeaturesRequestActivity
                        val message = activity.getString(R.string.feature_requests_new_adding_your_suggestion)
                        val primaryColor = ThemeUtils.getPrimaryColor()
                        val dialog = ProgressDialogView(activity, primaryColor, message)
                        activity.C = dialog
                        dialog.show()
                    }

                    FeatureRequestPrefs.getInstance()
                    val name = SessionIdProvider.getName()
                    FeatureRequestPrefs.getInstance()
                    val email = SessionIdProvider.getEmail()
                    val uuid = SdkCore.getUuid()
                    // The draft combines the stored name and email with the SDK uuid; title and
                    // description fall back to empty strings.
                    val feature = FeatureDraft(name, email, uuid)
                    feature.title = if (presenter.view.getTitle() != null) presenter.view.getTitle() else ""
                    val descriptionView = presenter.view
                    val descriptionInput = descriptionView.descriptionInput
                    feature.description =
                        if (descriptionInput != null && descriptionInput.text != null) {
                            descriptionView.descriptionInput.text.toString()
                        } else {
                            ""
                        }

                    // Without an application context the draft is built but not sent.
                    if (AppContextHolder.getContext() != null) {
                        // Lazily create the shared service (double-checked locking).
                        if (FeaturesService.instance == null) {
                            synchronized(FeaturesService::class.java) {
                                if (FeaturesService.instance == null) {
                                    val newService = FeaturesService()
                                    if (FeaturesService.instance != null) {
                                        throw RuntimeException("Use getInstance() method to get the single instance of this class")
                                    }
                                    newService.networkManager = NetworkManager()
                                    FeaturesService.instance = newService
                                }
                            }
                        }
                        val service = FeaturesService.instance
                        val callback = ListenerHolder(presenter, feature)
                        SdkLogger.debug("BELMETOR-FR", "Sending new feature")
                        // The submission runs on the background executor, and the presenter
                        // reaches the task only through the ListenerHolder.
                        BackgroundExecutor.execute(FeatureSubmitTask(18, service, feature, callback))
                    }
                }
            }
        }
    }

    /**
     * Returns the stored token for id or stores a new one, so repeated calls with the same id give
     * the same token.
     */
    fun getOrCreate(id: WorkId): WorkToken {
        val cache = wrapped as LinkedHashMap<WorkId, WorkToken>
        return cache.getOrPut(id) { WorkToken(id) }
    }

    /**
     * Returns null when no token is stored for id.
     */
    fun removeById(id: WorkId): WorkToken? {
        return (wrapped as LinkedHashMap<WorkId, WorkToken>)
            .remove(id)
    }

    /**
     * With two entries for spec "a" and one for "b", removing "a" returns both "a" tokens in
     * insertion order and keeps "b"; no match gives an empty list.
     */
    fun removeWorkSpecEntries(workSpecId: String): List<WorkToken> {
        val groupedEntries = (wrapped as LinkedHashMap<WorkId, WorkToken>)
            .filterTo(LinkedHashMap<WorkId, WorkToken>()) { it.key.workSpecId == workSpecId }

        // Matches are copied out first so the wrapped map isn't modified while it is being
        // filtered.
        groupedEntries.keys.forEach {
            (wrapped as LinkedHashMap<WorkId, WorkToken>).remove(it)
        }

        return groupedEntries.values.toList()
    }

    /**
     * An outermost transaction either notifies listeners and runs commit hooks or runs rollback
     * hooks, a nested one passes all of its state to enclosingTransaction, and in every case a
     * given exception is rethrown at the end.
     */
    fun finishTransaction(
        transaction: Transaction,
        enclosingTransaction: Transaction?,
        exception: Throwable?,
        config: Any?
    ) {
        val queryIds = transaction.queryIds
        val pendingTables = transaction.pendingTables
        val commitHooks = transaction.commitHooks
        val rollbackHooks = transaction.rollbackHooks

        if (enclosingTransaction == null) {
            // Commit needs both successful and childrenSuccessful, the latter written by nested
            // transactions when they finish.
            if (transaction.successful && transaction.childrenSuccessful) {
                // Outermost transaction succeeded: notify listeners and run the commit hooks.
                if (pendingTables.isNotEmpty()) {
                    // Listeners get, in one call, every table gathered by this transaction and the
                    // nested ones it absorbed.
                    val tables = pendingTables.toTypedArray()
                    (wrapped as DatabaseDriver).notifyListeners(*tables)
                }

                // Clear and recycle in anticipation of the next transaction.
                pendingTables.clear()
                queryIds.clear()

                // Hooks run in the order they were added, nested transactions' hooks included,
                // after listeners have been notified.
                for (operation in commitHooks) {
                    operation()
                }
                commitHooks.clear()
            } else {
                // If a rollback hook throws with no original exception, that exception propagates;
                // otherwise both are joined in one Throwable whose cause is the rollback
                // exception.
                try {
                    for (operation in rollbackHooks) {
                        operation()
                    }
                } catch (fallbackException: Throwable) {
                    if (exception == null) {
                        throw fallbackException
                    }

                    throw Throwable(
                        """
                            Exception while rolling back from an exception.
                            Original exception: $exception
                            with cause ${exception.cause}
                            
                            Rollback exception: $fallbackException
                            """.trimIndent(),
                        fallbackException,
                    )
                }

                rollbackHooks.clear()
            }
        } else {
            // We feed the opened transaction information into the enclosing
            // transaction since the real transaction won't take place until
            // the outermost transaction completes.
            enclosingTransaction.childrenSuccessful = transaction.successful && transaction.childrenSuccessful

            // Any hooks need to go in the enclosing transaction's lists so they'll be invoked
            // when the nesting transaction completes.
            enclosingTransaction.commitHooks.addAll(commitHooks)
            enclosingTransaction.rollbackHooks.addAll(rollbackHooks)
            // Query ids and pending tables move up too, so enqueueUpdate deduplication and the
            // final listener notification cover the nested work.
            enclosingTransaction.queryIds.addAll(queryIds)
            enclosingTransaction.pendingTables.addAll(pendingTables)
        }

        // The original exception is rethrown after the commit or rollback handling, so callers
        // still see it.
        if (exception != null) {
            throw exception
        }
    }

    /**
     * tableProvider gets a callback that takes table names; inside a transaction the names go to
     * that transaction, otherwise they are collected and listeners are notified right away.
     */
    fun enqueueUpdate(
        identifier: Int,
        tableProvider: ((String) -> Unit) -> Unit
    ) {
        val driver = wrapped as DatabaseDriver
        val transaction = driver.currentTransaction.get() as Transaction?
        if (transaction != null) {
            // Batch changes if in a transaction.
            if (transaction.queryIds.add(identifier)) {
                tableProvider(TableCallback(transaction, 8))
            }
            return
        }
        // The LinkedHashSet drops repeated table names and keeps first-seen order for the
        // immediate notification.
        val tables = LinkedHashSet<String>()
        tableProvider(TableCallback(tables, 9))
        val tablesArray = tables.toTypedArray()
        driver.notifyListeners(*tablesArray)
    }
}
