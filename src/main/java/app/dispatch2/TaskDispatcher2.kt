/*
 * Bundles many unrelated callbacks into one class: the integer kind, fixed by whichever
 * constructor ran, picks the branch in accept(Any) and execute(). The target field holds the
 * single collaborator each method works on. Every method casts target to the type it expects, so a
 * method only works on an instance whose constructor stored that type, and a mismatch throws
 * ClassCastException at the cast. The remaining methods cover several jobs: RecyclerView position
 * and payload bookkeeping, trim-path application, a session upsert, consent sanitising, and
 * reading a key event from an Intent's extras.
 */
package app.dispatch2

import ai.belmetor.bug.userConsent.a_2
import ai.belmetor.library.model.session.SessionLocalEntity
import ai.belmetor.library.model.session.SessionMapper
import analytics4.AnalyticsRepository
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseFeedbackFragment
import app.allshows.AllShowsRepository
import app.animation.content.TrimSegment
import app.animation.util.PathUtils
import app.cache.migration.SdkMigration
import app.chat.ChatConversation
import app.chatcache.HeaderSplitter
import app.coroutines.CoroutineLauncher
import app.database.DatabaseManager
import app.dbhelper.BugReportsDbHelper
import app.device.NetworkMonitor
import app.dispatch8.LayoutParams
import app.dispatch8.UpdateOp
import app.dispatch8.ViewHolderBase
import app.download6.DownloadManager2
import app.download6.DownloadManagerImpl
import app.download6.ReconcileTask
import app.entitlement2.PaywallTypeResolver
import app.errors.ErrorLogger
import app.events.EventHolder
import app.feedback.FeedbackPresenter
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import app.listeners.ChatView
import app.logging.AppLogger
import app.migration.MigrationCallback
import app.notifications.NotificationPreferenceRepository
import app.playback2.PlaybackController
import app.playback2.PlayerManager
import app.player3.PlaybackStatus
import app.player3.PlayerStatusCode
import app.player3.Stopped
import app.playerui.ErrorState
import app.playerui.PlayerState
import app.playerui.YoutubePlayerHolder
import app.resources2.TimedCache
import app.rpc.RpcCallback
import app.schedule.SchedulePolicy
import app.scheduling.AnimationFrameCallback
import app.scheduling.SchedulerRegistry
import app.sqlcallback.DriverCallback
import app.sqldriver.SqlDriver
import app.tasks.TaskHandler
import app.tracking.Tracker
import app.work.ExistingWorkPolicy
import app.work.OneTimeWorkRequest
import app.work.OneTimeWorkRequestBuilder
import app.work.WorkInfoItem
import app.work.WorkScheduler
import app.work.WorkState
import bugreport.consent.BugReportFeatures
import bugreport.consent.BugReportSettings
import com.apollographql.apollo.cache.normalized.sql.ApolloInitializer
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.lang.ref.WeakReference
import java.util.Collections

class TaskDispatcher2 :
    io.talbelia.functions.a_2,
    io.talbelia.b_2,
    Consumer<Any>,
    BiConsumer<Any, Any>,
    io.talbelia.i_2,
    AnimationFrameCallback,
    TaskHandler {

    /**
     * Set once by a constructor and never changed; accept(Any) branches on 2 and 4, and execute()
     * on 3 and 20, sending every other value to a default branch.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so callers may swap the collaborator after construction; each method
     * reads it fresh at call time.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is not read, and target stays null until it is assigned through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Lets a caller pair any target with an explicit kind, for example a RecyclerView or a
     * ChatView, which no typed constructor accepts.
     */
    constructor(target: Any?, sourceId: Int) {
        this.kind = sourceId
        this.target = target
    }

    /**
     * Kinds 14, 21 and 28 build their own target; any other sourceId gets an EntityConverters(0),
     * which is the object put() writes into.
     */
    constructor(sourceId: Int) {
        this.kind = sourceId
        when (sourceId) {
            14 -> this.target = TimedCache<Any?, Any?>(500L, 5)
            // This list is what accept(Path) later reads back as TrimSegment entries.
            21 -> this.target = ArrayList<Any?>()
            28 -> {
                // The context is read from ApolloInitializer at construction, so that initializer
                // must already hold a context before a kind-28 instance is built.
                val applicationContext: Context = ApolloInitializer.context
                val factory = BugReportsDbHelper(28)
                val callback = DriverCallback(emptyArray<MigrationCallback>())

                this.target =
                    SqlDriver(
                        factory.create(
                            PaywallDebugViewModel(
                                applicationContext,
                                "mobile-liskov-apollo.db",
                                callback,
                                false,
                                false,
                            ),
                        ),
                        null, 20,
                    )
            }

            else -> this.target = EntityConverters(0)
        }
    }

    /**
     * Each typed constructor below pins a kind; for example kind 25 with a DataStoreHelper reaches
     * the default branch of execute(), which sets DataStoreKeys.flagKey to true.
     */
    constructor(configs: BugReportFeatures) {
        this.kind = 1
        this.target = configs
    }

    /**
     * Only holder.payload is kept, read once here, not the holder itself.
     */
    constructor(holder: EventHolder) {
        this.kind = 8
        this.target = holder.payload
    }

    constructor(downloadManager: DownloadManager2) {
        this.kind = 20
        this.target = downloadManager
    }

    constructor(deviceStateRepository: NetworkMonitor) {
        this.kind = 5
        this.target = deviceStateRepository
    }

    constructor(playerProvider: PlayerManager) {
        this.kind = 7
        this.target = playerProvider
    }

    constructor(dataStore: DataStoreHelper) {
        this.kind = 25
        this.target = dataStore
    }

    constructor(analyticsRepository: AnalyticsRepository) {
        this.kind = 13
        this.target = analyticsRepository
    }

    constructor(paywallTypeRepository: PaywallTypeResolver) {
        this.kind = 9
        this.target = paywallTypeRepository
    }

    constructor(repository: NotificationPreferenceRepository) {
        this.kind = 26
        this.target = repository
    }

    constructor(workManager: WorkScheduler) {
        this.kind = 3
        this.target = workManager
    }

    constructor(allShowsRepository: AllShowsRepository) {
        this.kind = 23
        this.target = allShowsRepository
    }

    /**
     * Kinds 2 and 4 have their own branches; any other kind treats target as an Action and runs
     * it, ignoring o1.
     */
    override fun accept(o1: Any) {
        when (this.kind) {
            2 -> {
                val chatId: String = o1 as String
                val chatView = this.target as ChatView
                // The cache entry is used only when the cache exists and holds chatId; otherwise a
                // fresh ChatConversation with status 5 is shown instead.
                val chat: ChatConversation?
                if ((HeaderSplitter.getCache() != null) &&
                    HeaderSplitter.getChat(chatId) != null
                ) {
                    chat = HeaderSplitter.getChat(chatId)
                } else {
                    chat = ChatConversation()
                    chat.status = 5
                }
                chatView.currentChat = chat
                if (chat != null) {
                    chatView.showChat(chat)
                }
            }

            4 -> {
                val c: Throwable = o1 as Throwable

                val feedbackPresenter: FeedbackPresenter = this.target as FeedbackPresenter
                // The count drops before the view is reattached; the view is held weakly, so a
                // collected fragment reaches attachFeedbackView as null.
                feedbackPresenter.pendingCount--

                val ref = feedbackPresenter.view as WeakReference<*>?

                if (ref != null) {
                    FeedbackPresenter.attachFeedbackView(feedbackPresenter, ref.get() as BaseFeedbackFragment?)
                }
            }

            else -> (this.target as Action).run()
        }
    }

    /**
     * Fills a map keyed by the target function applied to each value; e.g. with a length function,
     * "ab" then "cd" both map to key 2 and the later put replaces the earlier value.
     */
    override fun accept(obj: Any, obj2: Any) {
        (obj as MutableMap<Any?, Any?>).put(
            (this.target as Function<Any?, Any?>).apply(obj2),
            obj2,
        )
    }

    /**
     * The tracker is flushed before the observer sees anything; then the SdkMigration target goes
     * to observer.d and observer.a is called.
     */
    override fun r(observer: io.talbelia.internal.operators.observable.a_2) {
        Tracker.getInstance().flush()
        observer.d(this.target as SdkMigration)
        observer.a()
    }

    override fun onSuccess() {
        (this.target as RpcCallback).complete(null)
    }

    /**
     * Counts unregistered policies: with count 3, a policy the registry cannot look up returns 4,
     * while a registered one returns 3 unchanged.
     */
    override fun accumulate(policy: SchedulePolicy, value: Any?, count: Any?): Any? {
        val total = count as Int
        return if ((this.target as SchedulerRegistry).lookup(policy) == null) total + 1 else total
    }

    /**
     * Upserts one session row inside a transaction, then signals the observer only after the
     * transaction has ended.
     */
    override fun M(observer: io.talbelia.internal.operators.completable.a_2) {
        val contentValues = SessionMapper.toContentValues(this.target as SessionLocalEntity)

        val database = DatabaseManager.instance().database()
        try {
            database.beginTransaction()
            // An insert result of -1 is taken as "row not inserted", and the same values are then
            // written over the row whose session_id matches the entity's id.
            if (database.insert("session_table", contentValues) == -1L) {
                database.update(
                    "session_table",
                    contentValues,
                    "session_id = ? ",
                    arrayOf((this.target as SessionLocalEntity).id.toString()),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            // Runs even when insert or update throws, in which case setTransactionSuccessful was
            // never reached and the exception propagates before observer.a().
            database.endTransaction()
            synchronized(database) {}
        }

        observer.a()
    }

    /**
     * Only valid when target is the EntityConverters built by the sourceId constructor; a
     * duplicate type overwrites the earlier string.
     */
    fun put(type: ChatsType, s: String) {
        (this.target as EntityConverters).values.put(type, s)
    }

    /**
     * Picks the job by kind: 3 schedules the prefetch worker, 20 starts a reconcile, and every
     * other kind sets a data-store flag.
     */
    suspend fun execute() {
        when (this.kind) {
            3 -> {
                val workScheduler = this.target as WorkScheduler
                val workInfos =
                    workScheduler.getWorkInfosForUniqueWork("BrowseEditionPrefetchWorker").future.get() as List<*>
                val workInfo = workInfos.firstOrNull() as WorkInfoItem?
                val state = workInfo?.state
                // With no recorded work, state is null and the worker is scheduled; only ENQUEUED,
                // RUNNING or BLOCKED skip scheduling.
                if (state != WorkState.ENQUEUED && state != WorkState.RUNNING && state != WorkState.BLOCKED) {
                    AppLogger.instance.debug("Prefetch: Executing worker...")
                    val builder = OneTimeWorkRequestBuilder(
                        BrowseEditionPrefetchWorker::class.java, 0,
                    )
                    builder.configure()
                    val workRequest =
                        (builder.addTag("browse-edition-prefetch-collection-worker") as OneTimeWorkRequestBuilder).build() as OneTimeWorkRequest
                    // Enqueued under the same unique name that was queried above, with KEEP, so an
                    // existing entry under that name is kept; getResult() waits on the enqueue
                    // result.
                    workScheduler.enqueueUniqueWork(
                        "BrowseEditionPrefetchWorker",
                        ExistingWorkPolicy.KEEP,
                        workRequest,
                    ).getResult()
                } else {
                    AppLogger.instance.debug("Prefetch: worker still running")
                }
            }

            20 -> {
                val manager = this.target as DownloadManager2
                // The reconcile needs the implementation's dispatcher, so a DownloadManager2 that
                // is not a DownloadManagerImpl throws here.
                val impl = manager as DownloadManagerImpl
                CoroutineLauncher.runInContext(impl.dispatcher, ReconcileTask(impl, null, 2))
            }

            else -> {
                (this.target as DataStoreHelper).set(DataStoreKeys.flagKey, true)
            }
        }
    }

    /**
     * Every state is emitted to the holder's scope first; an ErrorState is then also passed to the
     * event listener with its exception.
     */
    fun onLoadStateChanged(loadState: PlayerState) {
        val holder = this.target as YoutubePlayerHolder
        holder.coroutineScope.emit(loadState)
        if (loadState is ErrorState) {
            holder.eventListener.onError(loadState.exception)
        }
    }

    /**
     * Applies the segments from last to first, skipping null or disabled ones; start and end are
     * divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    fun accept(view: Path) {
        val measures = this.target as ArrayList<*>
        var i = measures.size - 1
        while (i >= 0) {
            val measure = measures.get(i) as TrimSegment?
            if (measure != null && !measure.disabled) {
                PathUtils.applyTrimPath(
                    view,
                    measure.start.value() / 100.0f,
                    measure.end.value() / 100.0f,
                    measure.offset.value() / 360.0f,
                )
            }
            i--
        }
    }

    /**
     * Maps op types 1, 2, 4 and 8 to added, removed, updated and moved calls with the same start
     * and count; any other type does nothing.
     */
    fun dispatchUpdate(op: UpdateOp) {
        val recyclerView = this.target as RecyclerView
        when (op.type) {
            1 -> recyclerView.n.onItemsAdded(op.positionStart, op.itemCount)
            2 -> recyclerView.n.onItemsRemoved(op.positionStart, op.itemCount)
            4 -> recyclerView.n.onItemsUpdated(op.positionStart, op.itemCount)
            8 -> recyclerView.n.onItemsMoved(op.positionStart, op.itemCount)
        }
    }

    /**
     * Touches holders whose position lies in [i, i + i2); e.g. i = 3 and i2 = 4 give i3 = 7, so
     * positions 3 to 6 are flagged, both attached and cached.
     */
    fun onItemRangeChanged(i: Int, i2: Int, obj: Any?) {
        val recyclerView = this.target as RecyclerView
        val childCount = recyclerView.f.unfilteredChildCount()
        val i3: Int = i2 + i
        for (i4 in 0 until childCount) {
            val child: View = recyclerView.f.unfilteredChildAt(i4)
            val holder: ViewHolderBase? = RecyclerView.N(child)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= i && position < i3) {
                    holder.addFlags(2)
                    // A null payload adds flag 1024, and a non-null payload is only stored while
                    // that flag is absent, so once a null arrives later payloads for that holder
                    // are not collected.
                    if (obj == null) {
                        holder.addFlags(1024)
                    } else if ((holder.flags and 1024) == 0) {
                        // Created lazily, and the read-only list wraps the same ArrayList, so it
                        // also shows payloads added afterwards.
                        if (holder.payloads == null) {
                            holder.payloads = ArrayList()
                            holder.unmodifiedPayloads = Collections.unmodifiableList(holder.payloads)
                        }
                        holder.payloads.add(obj)
                    }
                    (child.layoutParams as LayoutParams).dirty = true
                }
            }
        }
        // Walks the cached list from the end; each cached holder in range gets flag 2 and its
        // index is passed to recycler.i.
        val recycler = recyclerView.c
        val cachedViews = recycler.f as ArrayList<*>
        var i2_: Int = cachedViews.size - 1
        while (i2_ >= 0) {
            val cached = cachedViews[i2_] as ViewHolderBase?
            if (cached != null) {
                val c: Int = cached.position
                if (c >= i && c < i3) {
                    cached.addFlags(2)
                    recycler.i(i2_)
                }
            }
            i2_--
        }
        recyclerView.W0 = true
    }

    /**
     * Returns the first valid holder at position i that is not hidden; a matching hidden holder is
     * remembered but still yields null, with a debug log.
     */
    fun findViewHolderForPosition(i: Int): ViewHolderBase? {
        val recyclerView = this.target as RecyclerView
        var found: ViewHolderBase? = null
        val childCount = recyclerView.f.unfilteredChildCount()
        for (i2 in 0 until childCount) {
            val holder: ViewHolderBase? = RecyclerView.N(recyclerView.f.unfilteredChildAt(i2))
            // Invalid holders are skipped, so a holder at the right position that is invalid never
            // matches.
            if (((holder != null) && !holder.isInvalid()) && (holder.position == i)) {
                if (!recyclerView.f.hiddenViews.contains(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }

        if (found != null) {
            if (recyclerView.f.hiddenViews.contains(found.itemView)) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        "assuming view holder cannot be find because it is hidden",
                    )
                }
            } else {
                return found
            }
        }
        return null
    }

    suspend fun hasLoadedValue(s: String): Boolean {
        val playback = (this.target as PlayerManager).players[s] as PlaybackController?
        return if (playback != null) {
            val status = playback.controller?.status?.value as PlaybackStatus? ?: Stopped(
                PlayerStatusCode.IDLE,
            )
            status !is Stopped
        } else {
            false
        }
    }

    /**
     * Shifts every holder at or after i by i2; e.g. inserting 2 items at 3 moves a holder at 5 to
     * 7 and leaves one at 2 alone.
     */
    fun offsetPositionsForInsert(i: Int, i2: Int) {
        val recyclerView = this.target as RecyclerView
        val childCount = recyclerView.f.unfilteredChildCount()
        for (i3 in 0 until childCount) {
            val holder: ViewHolderBase = RecyclerView.N(recyclerView.f.unfilteredChildAt(i3)) ?: continue
            // Attached holders that shouldIgnore() are skipped; the cached loop below has no such
            // check.
            if (!holder.shouldIgnore() && (holder.position >= i)) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        StringBuilder().append("offsetPositionRecordsForInsert attached child ")
                            .append(i3)
                            .append(" holder ")
                            .append(holder)
                            .append(
                                " now at position ",
                            ).append(holder.position + i2).toString(),
                    )
                }

                // The logged new position is computed before this shift, so the log line and the
                // shift agree.
                holder.offsetPosition(i2, false)
                recyclerView.S0.structureChanged = true
            }
        }

        val cachedViews = recyclerView.c.f as ArrayList<*>
        val size = cachedViews.size
        for (i4 in 0 until size) {
            val cached = cachedViews[i4] as ViewHolderBase?
            if ((cached != null) && (cached.position >= i)) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        StringBuilder().append("offsetPositionRecordsForInsert cached ")
                            .append(
                                i4,
                            ).append(" holder ").append(cached).append(
                                " now at position ",
                            )
                            .append(cached.position + i2).toString(),
                    )
                }
                cached.offsetPosition(i2, false)
            }
        }

        recyclerView.requestLayout()
        recyclerView.V0 = true
    }

    /**
     * Moves the item at i to i2 and shifts the items between them by one; e.g. i = 2 and i2 = 5
     * set bounds 2..5 with step -1.
     */
    fun offsetPositionsForMove(i: Int, i2: Int) {
        val recyclerView = this.target as RecyclerView
        val i3: Int
        val childCount = recyclerView.f.unfilteredChildCount()
        val i4: Int
        val i5: Int
        if (i < i2) {
            i4 = i
            i5 = i2
            i3 = -1
        } else {
            i4 = i2
            i5 = i
            i3 = 1
        }
        for (i6 in 0 until childCount) {
            val holder: ViewHolderBase? = RecyclerView.N(recyclerView.f.unfilteredChildAt(i6))
            if ((holder != null) && ((holder.position >= i4) && (holder.position <= i5))) {
                if (RecyclerView.m1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForMove attached child ${i6} holder ${holder}")
                }
                // The moved item jumps by i2 - i (2 becomes 5), while holders at 3..5 step by i3
                // and become 2..4; for i > i2 the step is +1.
                if (holder.position == i) {
                    holder.offsetPosition(i2 - i, false)
                } else {
                    holder.offsetPosition(i3, false)
                }
                recyclerView.S0.structureChanged = true
            }
        }
        val cachedViews = recyclerView.c.f as ArrayList<*>
        val size = cachedViews.size
        for (i7 in 0 until size) {
            val cached = cachedViews[i7] as ViewHolderBase?
            if ((cached != null) && ((cached.position >= i4) && (cached.position <= i5))) {
                if (cached.position == i) {
                    cached.offsetPosition(i2 - i, false)
                } else {
                    cached.offsetPosition(i3, false)
                }
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        StringBuilder().append("offsetPositionRecordsForMove cached child ")
                            .append(
                                i7,
                            ).append(" holder ").append(cached).toString(),
                    )
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.V0 = true
    }

    /**
     * Returns null only for a null or blank key; otherwise key and description are trimmed, cut to
     * the configured maxima, and logged when the consent limit is reached.
     */
    fun sanitizeUserConsent(
        consent: a_2,
        set: Set<Any?>,
    ): a_2? {
        val configs = this.target as BugReportFeatures
        var candidate: a_2? = consent
        var result: a_2? = null
        val rawKey = consent.a
        if (rawKey == null || rawKey.isBlank()) {
            candidate = null
        }
        if (candidate != null) {
            val a = candidate.a
            val b = candidate.b
            val s: String? = if (a != null) a.trim() else null

            val s2: String? = if (b != null) b.trim() else null
            // The candidate is reused unchanged when trimming altered nothing, so a_2.a is called
            // only when key or description had surrounding whitespace.
            result = if (a == s && b == s2) candidate else null
            if (result == null) {
                result = a_2.a(candidate, s, s2, 28)
            }

            val a3 = result.a
            if (a3 != null) {
                val length = a3.length
                configs as BugReportSettings
                val e1 = BugReportSettings.maxKeyLength
                var a4: String? = a3
                // a4 stays set only when the key is too long; e.g. with a limit of 50, a
                // 60-character key is cut to its first 50 characters.
                if (length <= e1) {
                    a4 = null
                }
                if (a4 != null) {
                    b_2.P(
                        "BELMETOR-BR",
                        String.format(
                            "{BugReporting.addUserConsent} User consent key exceeded the maximum character limit (%s) so it will be trimmed.",
                            e1,
                        ),
                    )
                    val substring = a4.substring(0, e1)

                    result = a_2.a(
                        result,
                        substring,
                        null,
                        30,
                    )
                }
            }
            val b3 = result.b
            if (b3 != null) {
                // The description was already trimmed, so blank here means empty, and it is passed
                // on as null to a_2.a.
                if (b3.isBlank()) {
                    result = a_2.a(result, null, null, 29)
                } else {
                    val length2 = b3.length
                    configs as BugReportSettings
                    val f = BugReportSettings.maxDescriptionLength
                    if (length2 > f) {
                        b_2.P(
                            "BELMETOR-BR",
                            String.format(
                                "{BugReporting.addUserConsent} User consent description exceeded the maximum character limit (%s) so it will be trimmed.",
                                f,
                            ),
                        )
                        result = a_2.a(
                            result,
                            null,
                            b3.substring(0, f),
                            29,
                        )
                    }
                }
            }
            val size = set.size
            val settings = configs as BugReportSettings
            // Logs only when the set already holds at least maxConsents entries and this key is
            // not among them; result is returned either way.
            if (size >= settings.maxConsents() && !set.contains(result.a)) {
                b_2.P(
                    "BELMETOR-BR",
                    String.format(
                        "{BugReporting.addUserConsent} User consent with key \"%s\" was dropped as max allowed user consents reached. Please note that you can add up to %s user consents.",
                        result.a,
                        settings.maxConsents(),
                    ),
                )
            }
        }
        // Reached with null only from the null or blank key case above.
        if (result == null) {
            b_2.s(
                "BELMETOR-BR",
                "{BugReporting.addUserConsent} User consent wasn’t added. key can't be null or empty.",
            )
        }
        return result
    }

    companion object {
        /**
         * Reads the key event from the standard KEY_EVENT extra; missing extras or key give null,
         * and a RuntimeException while reading is logged and also gives null.
         */
        @JvmStatic
        fun getKeyEventFromIntent(intent: Intent): KeyEvent? {
            val extras = intent.extras
            if (extras != null) {
                try {
                    if (extras.containsKey("android.intent.extra.KEY_EVENT")) {
                        return extras.getParcelable<KeyEvent>("android.intent.extra.KEY_EVENT")
                    }
                } catch (e: RuntimeException) {
                    ErrorLogger.logErrorWithThrowable(
                        "DefaultActionFactory",
                        "Failed to get parcelable key event",
                        e,
                    )
                }
            }
            return null
        }
    }
}
