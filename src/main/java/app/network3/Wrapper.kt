/*
 * Wraps one target object chosen at construction and lets a single class answer many unrelated
 * callback and helper interfaces by casting that target to whatever each method needs. The
 * constructors set both `kind` and `target`, and most methods assume the target has a specific
 * type, so calling a method on an instance built for another target throws ClassCastException.
 * Where one interface method serves more than one target type, `kind` picks the branch, as in the
 * menu callbacks and `runSuspend`. The stream methods read big-endian unsigned values and whole
 * byte ranges from an InputStream target.
 */
package app.network3

import ai.belmetor.library.networkv2.NetworkManager
import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.data.DataRewinder
import com.google.android.gms.internal.ads.ia1_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.tm1
import com.google.android.gms.internal.ads.uw0
import com.google.android.gms.internal.ads.z80_2
import com.welredor.android.EventProperties
import activation.ExperimentActivator
import adslog.AdsLog
import adsresult.AdResult
import adsview.MediaViewHost
import adswrap.WrappedObject
import selsalio.WelredorProperties
import analytics.PropertiesProvider
import app.articles.ArticleRepository
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import app.common2.AppUtils
import app.feed.events.FeedAction
import app.feed.events.FeedViewModel
import app.feed.events.NavigateToPaywall
import app.list.LoadingDataHolder
import app.media4.UrlUtils
import app.playlist.sync.AudioPlaylistRepository
import app.playlist.sync.AudioPlaylistRepositoryImpl
import podcast.PodcastFeedItem
import app.sync.UploadProgressBlock
import app.sync.model.ActivityType
import app.sync.model.RemoteProgress
import app.sync5.BrirarixHistoryRepository
import billing.BillingRepository
import browse.BrowseSection
import callbacks.ScreenCallbacks
import calls.ApiCall
import calls.ExecuteCallBlock
import handlers.ResponseHandler
import chunks.ChunkHelper
import compat.CompatDelegate
import config.ConfigStore
import downloads.DownloadManager
import downloads.DownloadManagerImpl
import downloads.DownloadTaskBlock
import exitinfo.ExitRecord
import experiments.Definition
import experiments.ExperimentStore
import feedsource.FeedSource
import foryou.ForYouTopicsRepository
import handlers.DefaultResponseHandler
import insets.InsetsListener
import insets.WindowInsetsData
import kotlinx.coroutines.withContext
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import menuview.OverflowMenuPresenter
import app.paywall4.PaywallType
import podcastutil.guidAsLong
import requests.RequestBuilder
import requests.RequestParameter
import session.RequestSession
import sheet.SheetDialog
import sheet.SheetInsetsCallback
import sleeptimer.SleepTimerOption
import source.ValueSource
import state.ValueObserver
import staticfeed.StaticFeedSource
import surveys.AnnouncementsCallback
import text.TextJoiner
import textview.TextViewStyler
import topics.TopicsRefreshBlock
import util.CoroutineUtils
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque

open class Wrapper : ByteReader, MenuCallback, DataRewinder<Any>, PropertiesProvider, InsetsListener,
    ScreenCallbacks, ValueSource, BrowseSection, n81_2, ValueObserver {

    /**
     * Set once by a constructor and used to pick a branch where one method serves several target
     * types; the typed constructors fix it, while the two-argument constructor takes it from the
     * caller.
     */
    @JvmField
    val kind: Int

    /**
     * Everything the methods act on; its runtime type must match what the called method casts it
     * to.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, flag: Int) {
        // No check ties the caller's flag to the target's type, so the caller must keep them
        // consistent.
        this.kind = flag
        this.target = target
    }

    constructor(flag: Int) {
        this.kind = flag

        // Each flag gets a fresh target: 8 gets an empty HashMap, 10 an empty pool deque, 15 a
        // Handler on the main looper, and any unlisted flag falls back to a new NetworkManager.
        target = when (flag) {
            5 -> WelredorProperties.defaultProperties()
            8 -> HashMap<String, String>(3)
            10 -> ArrayDeque<ChunkHelper>(0)
            15 -> Handler(Looper.getMainLooper())
            25 -> ExperimentStore()
            28 -> ExperimentActivator()
            else -> NetworkManager()
        }
    }

    constructor(activityManager: ActivityManager) {
        this.kind = 20
        target = activityManager
    }

    constructor(configs: ConfigStore) {
        this.kind = 11
        target = configs
    }

    constructor(billingRepository: BillingRepository) {
        this.kind = 19
        target = billingRepository
    }

    constructor(downloadManager: DownloadManager) {
        this.kind = 4
        target = downloadManager
    }

    constructor(dataStoreHelper: DataStoreRepository) {
        this.kind = 21
        target = dataStoreHelper
    }

    constructor(articleRepository: ArticleRepository) {
        this.kind = 18
        target = articleRepository
    }

    constructor(audioTrackRepository: AudioPlaylistRepository) {
        this.kind = 23
        target = audioTrackRepository
    }

    constructor(forYouTopicsRepository: ForYouTopicsRepository) {
        this.kind = 26
        target = forYouTopicsRepository
    }

    constructor(requestSession: RequestSession) {
        this.kind = 17
        target = requestSession
    }

    constructor(brirarixHistoryRepository: BrirarixHistoryRepository) {
        this.kind = 6
        target = brirarixHistoryRepository
    }

    constructor(view: TextView) {
        this.kind = 9
        target = TextViewStyler(view)
    }

    /**
     * Catch-all for any other object, marked with kind 29; overload resolution sends typed
     * arguments to the narrower constructors above.
     */
    constructor(referent: Any) {
        this.kind = 29
        target = referent
    }

    fun activateExperiment(definition: Definition) {
        // Any failure result from activation is turned into a thrown exception rather than
        // returned.
        CoroutineUtils.throwIfFailure((target as ExperimentActivator).activate(definition))
    }

    @Synchronized
    fun recycle(holder: ChunkHelper) {
        // Clearing both references before pooling keeps a recycled holder from pinning old chunk
        // data; the method is synchronized on this instance because ArrayDeque is not thread-safe.
        holder.data = null
        holder.header = null
        (target as ArrayDeque<ChunkHelper>).offer(holder)
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType?) {
        val delegate = (target as MediaViewHost).delegate
        // The call is skipped unless a delegate exists and a scale type is given.
        if (delegate != null && scaleType != null) {
            try {
                delegate.z2(WrappedObject(scaleType))
            } catch (e: RemoteException) {
                // A RemoteException is logged and swallowed, so the caller never sees the failure.
                AdsLog.error(
                    "Unable to call setMediaViewImageScaleType on delegate",
                    e
                )
            }
        }
    }

    override fun getMaxAgeMillis(): Long? {
        return null
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun rewindAndGet(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun cleanup() {
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the first byte becomes the high half, so bytes 0x12 then 0x34 give 0x1234
        // (4660); an end of stream on either read throws EndOfStream from getUInt8.
        val high = getUInt8().toInt() shl 8
        return getUInt8().toInt() or high
    }

    override fun execute(command: MenuModel, mayInterruptIfRunning: Boolean) {
        // Kind 1 hands the item to the compat delegate; every other kind treats the target as an
        // overflow menu presenter.
        when (kind) {
            1 -> {
                (target as CompatDelegate).checkCloseActionMenu(command)
            }
            else -> {
                // Picking an item in a submenu closes the whole menu tree from its root before the
                // presenter's callback is told.
                if (command is SubMenuModel) {
                    command.parentMenu.getRootMenu().close(false)
                }
                val callback = (target as OverflowMenuPresenter).callback
                callback?.execute(command, mayInterruptIfRunning)
            }
        }
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream? {
        // Hands out the trace stream held by the exit record; this wrapper neither opens nor
        // closes it.
        return (target as ExitRecord).info.traceInputStream
    }

    override fun post(newValue: Any) {
    }

    /**
     * Returns the wrapped target itself; `post` ignores new values, so it never changes.
     */
    override fun get(): Any? {
        return this.target
    }

    override fun getProperties_2(): EventProperties {
        return target as EventProperties
    }

    override fun getTitle(): String {
        return "shows"
    }

    override fun getUrl(): String {
        return "https://www.newsapp.example/audio/podcasts"
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun onPaywallRequested(paywallType: PaywallType) {
        (target as FeedViewModel).emitEvent(NavigateToPaywall(paywallType, false))
    }

    override fun onOpenSubMenu(mi: MenuModel): Boolean {
        return when (kind) {
            1 -> {
                // Kind 1 forwards the open to the window callback when there is one and always
                // reports the submenu as handled.
                val callback: Window.Callback? = (target as CompatDelegate).window.callback
                // 108 is the support action bar window feature id
                callback?.onMenuOpened(108, mi)
                true
            }
            else -> {
                val presenter = target as OverflowMenuPresenter
                var result = false
                // Opening the presenter's own root menu is not forwarded and yields false, as does
                // a missing callback.
                if (mi !== presenter.menu) {
                    val callback = presenter.callback
                    if (callback != null) {
                        result = callback.onOpenSubMenu(mi)
                    }
                }
                result
            }
        }
    }

    override fun observer(): ValueObserver {
        // The wrapper is its own observer.
        return this
    }

    override fun onClose() {
        (target as FeedViewModel).handleAction(FeedAction(8))
    }

    @Throws(IOException::class)
    override fun readFully(pos: Int, bytes: ByteArray): Int {
        var totalBytesRead = 0
        var bytesRead = 0

        while (totalBytesRead < pos) {
            bytesRead =
                (target as InputStream).read(bytes, totalBytesRead, pos - totalBytesRead)

            if (bytesRead != -1) {
                totalBytesRead += bytesRead
            } else {
                break
            }
        }
        // EndOfStream is thrown only when the stream ended before any byte arrived; wanting 8
        // bytes with 5 left returns 5 with no exception.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfStream()
        }
        return totalBytesRead
    }

    override fun applyWindowInsets(
        view: View,
        insets: WindowInsetsData
    ): WindowInsetsData {
        val controller =
            target as SheetDialog

        // The previous callback is unregistered before a new one is built from the latest insets,
        // so only one insets callback stays on the sheet behavior at a time.
        val overlay = controller.insetsCallback
        if (overlay != null) {
            controller.behavior.removeBottomSheetCallback(overlay)
        }

        val newOverlay = SheetInsetsCallback(controller.sheetView, insets)
        controller.insetsCallback = newOverlay
        newOverlay.setWindow(controller.window)

        // Registers the callback only once
        controller.behavior.addBottomSheetCallback(newOverlay)

        // The insets are returned unchanged; the callback only records them.
        return insets
    }

    fun fetchAnnouncements(locale: String?, callback: AnnouncementsCallback?) {
        // Builds a GET request for the announcements endpoint with the locale as a parameter and
        // fixed Accept and version headers, then queues it through the network manager with the
        // caller's callback wrapped.
        AppUtils.log("BELMETOR-Surveys", "fetching announcements")
        val requestBuilder = RequestBuilder()
        requestBuilder.endpoint = "/announcements/v2"
        requestBuilder.method = "GET"
        requestBuilder.addParameter(RequestParameter("locale", locale))
        requestBuilder.addHeader(RequestParameter("Accept", "application/vnd.instabug.v2"))
        requestBuilder.addHeader(RequestParameter("version", "2"))
        val request = requestBuilder.build()
        (this.target as NetworkManager)
            .doRequest("ANNOUNCEMENTS", 1, request, AnnouncementsCallback(callback, 18))
    }

    @Throws(IOException::class)
    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = target as TextJoiner
        // Writes entries as key=value with the joiner's separator only between entries, so {a=1,
        // b=2} with "&" becomes "a=1&b=2" and an empty iterator adds nothing; every element must
        // be a Map.Entry.
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(TextJoiner.toText(entry.key))
            builder.append("=")
            builder.append(TextJoiner.toText(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val next = iterator.next() as Map.Entry<*, *>
                builder.append(TextJoiner.toText(next.key))
                builder.append("=")
                builder.append(TextJoiner.toText(next.value))
            }
        }
    }

    suspend fun execute(call: ApiCall): Any? {
        // Same as `executeWith` with a default response handler.
        return executeWith(call, DefaultResponseHandler(4))
    }

    suspend fun executeWith(
        call: ApiCall,
        errorHolder: ResponseHandler
    ): Any? = withContext(
        z81.d_2.a, ExecuteCallBlock(this, call, errorHolder, null, 0)
    )

    override fun s(o: Any?) {
        // The result is wrapped and handed to the target while holding the target's own monitor,
        // so it never runs alongside the `z` call below on the same target.
        val binder: tm1 = target as z80_2
        val result = o as AdResult
        synchronized(binder) {
            binder.O1(uw0(result, 18))
        }
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // InputStream.skip may return 0 without being at the end, so a single read tells a
            // stalled skip apart from true end of stream.
            if (skipped <= 0L) {
                // Nothing skipped: read one byte to detect the end of the stream
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        // Asking for 10 bytes with 4 left skips 4 and returns 4.
        return total - remaining
    }

    fun createHolder(): LoadingDataHolder {
        val source = target as FeedSource
        // Only a static source has items ready now; its page items are copied into the new holder,
        // and any other source gets an empty holder.
        if (source is StaticFeedSource) {
            val items = source.page.items
            val holder = LoadingDataHolder(22)
            (holder.items as ArrayList<Any?>).addAll(items)
            return holder
        }
        return LoadingDataHolder(22)
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStream()
        }
        return read.toShort()
    }

    suspend fun handlePlaybackEvent(
        event: SleepTimerOption,
        startedAt: Long = System.currentTimeMillis()
    ) {
        val profileRepo = this.target as DataStoreRepository

        when (event) {
            is SleepTimerOption.Off -> {
                // Turning the timer off clears all four keys.
                profileRepo.remove(PreferenceKeys.sleepTimerMode)
                profileRepo.remove(PreferenceKeys.sleepTimerStartedAt)
                profileRepo.remove(PreferenceKeys.sleepTimerDuration)
                profileRepo.remove(PreferenceKeys.sleepTimerLabel)
            }
            is SleepTimerOption.EndOfTrack -> {
                // End-of-track keeps only the mode and clears the timed fields so stale duration,
                // label and start time do not linger.
                profileRepo.put(PreferenceKeys.sleepTimerMode, "end_of_track")
                profileRepo.remove(PreferenceKeys.sleepTimerStartedAt)
                profileRepo.remove(PreferenceKeys.sleepTimerDuration)
                profileRepo.remove(PreferenceKeys.sleepTimerLabel)
            }
            is SleepTimerOption.Timed -> {
                // A timed choice writes all four keys together, duration and label taken from the
                // event.
                profileRepo.put(PreferenceKeys.sleepTimerMode, "timed")
                profileRepo.put(PreferenceKeys.sleepTimerDuration, event.duration)
                profileRepo.put(PreferenceKeys.sleepTimerLabel, event.label)
                profileRepo.put(PreferenceKeys.sleepTimerStartedAt, startedAt)
            }
        }
    }

    suspend fun runSuspend(): Any? {
        // Kind 4 runs a download task on the manager's dispatcher and returns Unit; kind 23
        // returns the loaded tracks or null on failure.
        return when (kind) {
            4 -> {
                val downloads = target as DownloadManager
                val manager = downloads as DownloadManagerImpl
                withContext(manager.dispatcher, DownloadTaskBlock(manager, null, 2))
                Unit
            }

            23 -> {
                val tracks = target as AudioPlaylistRepository
                (tracks as AudioPlaylistRepositoryImpl).loadTracks().getOrNull()
            }

            else -> {
                // Every other kind, not just the topics one, lands here and needs a
                // ForYouTopicsRepository target.
                val work = this.target as ForYouTopicsRepository
                withContext(
                    work.dispatcher, TopicsRefreshBlock(work, null, 21)
                )
            }
        }
    }

    suspend fun syncEpisodes(episodes: List<PodcastFeedItem>) {
        // Each episode yields zero or more progress records, one per usable media entry, and the
        // per-episode lists are flattened into one.
        val progressList = episodes.map { episode ->
            val mediaList = episode.mediaGroup?.contents
            val itunes = episode.itunes

            // An episode with no media contributes nothing.
            if (mediaList.isNullOrEmpty()) {
                emptyList<RemoteProgress>()
            } else {
                // Resolve feed-level artwork
                val feedArtworkUrl = itunes?.image
                    ?.let { raw -> if (raw.isBlank()) null else UrlUtils.normalize(raw) }

                // A media entry is dropped when its type matches no ActivityType name ignoring
                // case, when it has neither a non-blank URL nor an episode link, or when it has no
                // guid.
                mediaList.mapNotNull { media ->
                    // Determine ActivityType
                    val type = ActivityType.entries.find { it.name.equals(media.type, ignoreCase = true) }
                        ?: return@mapNotNull null

                    // Choose media URL or fallback to episode link
                    val mediaUrl = media.url?.takeIf { it.isNotBlank() } ?: episode.link
                    if (mediaUrl.isNullOrBlank()) return@mapNotNull null

                    // Resolve guid
                    val guidValue = media.guidAsLong() ?: return@mapNotNull null

                    // Resolve positionMs
                    val positionMs = media.position?.coerceAtLeast(0)?.toLong()?.times(1000) ?: 0L

                    // Resolve durationMs
                    val durationMs = media.duration?.takeIf { it > 0 }?.toLong()?.times(1000)

                    // A null completed flag counts as not completed.
                    val isCompleted = media.completed == true

                    // The media title wins when non-blank, then the feed title, otherwise null;
                    // seconds become milliseconds above, so position 90 gives 90000, a negative
                    // position gives 0, and a duration of 0 or less gives null.
                    val title = (media.title).takeIf { !it.isNullOrBlank() } ?:
                      (itunes?.title.takeIf { !it.isNullOrBlank() })

                    // Construct RemoteProgress
                    RemoteProgress(
                        mediaUrl,
                        type,
                        positionMs,
                        durationMs,
                        isCompleted,
                        guidValue,
                        feedArtworkUrl,
                        title,
                        true
                    )
                }
            }
        }.flatten()

        // Nothing is uploaded when no entry survived filtering.
        if (progressList.isEmpty()) return
        val brirarixHistoryRepository = this.target as BrirarixHistoryRepository
        val sync = brirarixHistoryRepository.sync
        // The upload runs on the sync component's own dispatcher.
        withContext(sync.dispatcher, UploadProgressBlock(progressList, sync, null))
    }

    override fun z(e: Throwable) {
        // The throwable's message, which may be null, is wrapped and handed to the target under
        // the same monitor used by `s`.
        val bulk: tm1 = target as z80_2
        val message = e.message
        synchronized(bulk) {
            bulk.O1(ia1_2(message, 7))
        }
    }

    companion object {
        /**
         * Starts as null and nothing in this class assigns it.
         */
        @JvmField
        var instance: Wrapper? = null
    }
}
