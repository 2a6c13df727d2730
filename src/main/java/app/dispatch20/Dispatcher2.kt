/*
 * Dispatcher2 stores one dependency in an untyped value plus an integer tag, and each public
 * method casts value to the one type that method needs. A method works only on an instance built
 * with the matching dependency; any other instance fails the cast with a ClassCastException. The
 * methods cover several areas: buffering thread-dump lines, image request options, error drawables
 * and transitions, time-based IDs, message-center actions, config and onboarding lookups, video
 * progress, and capture or recording callbacks. Only load() reads the tag, to choose between two
 * repositories. currentId() returns the AtomicReference's initial value until generateId() has run
 * on the same instance.
 */
package app.dispatch20

import adexec.AdExecutors
import adrequest.AdRequestParams
import adsconfig.ClientSettings
import adsignals.SignalCallback
import ai.belmetor.bug.internal.video.ScreenRecordingService
import analytics4.AnalyticsRepository
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import appconfig.ConfigProvider
import appversion.AppVersionRepository
import autofill.VisibilityNotifier
import billing.BillingRepository
import callbacks.ActionCallback
import capture.CaptureController
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.pm
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import delayed.DelayedTask
import diagnostics.LoggingCheck
import events.StateEvent
import gifting.StoryGiftingRepository
import imagerequest.ImageCachePolicy
import imagerequest.ImageErrorResult
import imagerequest.ImageOptions
import imagerequest.ImageRequest
import imagerequest.NullRequestDataException
import imagesize.ImageScale
import imagesize.ImageSize
import imagesize.SizeDimension
import imagesource.ImageDataSource
import imageutil.BitmapConfigs
import imageutil.RequestUtils
import imageutil.SystemCallbacks
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import app.logging.Logger
import measurement.MeasurementService
import messagecenter.DeleteMessagesAction
import messagecenter.MarkReadAction
import messagecenter.MessageActionHandler
import messagecenter.RefreshAction
import messagelist.MessageListView
import messagelist.MessageListViewModel
import onboarding.OnboardingRepository
import onboardstate.InsiderUpgradeOnboardingState
import progress.ProgressCalculator
import reports.ReportStore
import runnables.SessionTask
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import tasks.TaskRunnable
import threaddump.ThreadBlockWriter
import timeformat.DurationFormatter
import tooltip.TooltipManager
import tracking.Tracker
import transition.DefaultImageTransition
import transition.ImageTransition
import transition.ImageTransitionFactory
import transition.NoImageTransition
import updates.UpdateRequestDto
import usecase.GetVideoPuwiloHistoryUseCase
import videohistory.VideoHistoryRequest
import videohistory.VideoItem
import videoui.VideoProgressState
import viewactions.ViewAction
import workers.WorkerPool

/**
 * One class serves several unrelated interfaces. Which interface method is safe to call depends
 * entirely on what the chosen constructor placed in value.
 */
class Dispatcher2 : RecordingErrorListener, MessageActionHandler, LoggingCheck, io.talbelia.functions.a_2<StateEvent>, ImageTransitionFactory, VisibilityNotifier {

    /**
     * Fixed by the constructor and never changed afterwards. load() uses it to decide how to read
     * value, and the single-Int constructor uses it to decide what value starts as.
     */
    val type: Int
    /**
     * Held as Any?, so each method's cast is the only check of what it holds. create() is the one
     * method that writes to it after construction.
     */
    var value: Any? = null

    /**
     * The source argument is accepted but not stored.
     */
    constructor(type: Int, source: Any?, value: Any?) {
        this.value = value
        this.type = type
    }

    /**
     * The flag is not stored, and value stays null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Same parameters as the three-argument form minus source, in swapped order, so the two can be
     * told apart.
     */
    constructor(value: Any?, type: Int) {
        this.value = value
        this.type = type
    }

    /**
     * Each typed constructor fixes its own tag. For example, 19 selects the app-version branch of
     * load(), and 23 (onboarding) falls to load()'s default branch.
     */
    constructor(tooltipManager: TooltipManager) {
        this.value = tooltipManager
        this.type = 4
    }

    constructor(billingRepository: BillingRepository) {
        this.value = billingRepository
        this.type = 10
    }

    constructor(config: ConfigProvider) {
        this.value = config
        this.type = 1
    }

    constructor(onboardingRepository: OnboardingRepository) {
        this.value = onboardingRepository
        this.type = 23
    }

    constructor(appVersionRepository: AppVersionRepository) {
        this.value = appVersionRepository
        this.type = 19
    }

    constructor(storyGiftingRepository: StoryGiftingRepository) {
        this.value = storyGiftingRepository
        this.type = 8
    }

    constructor(dataStoreHelper: DataStoreHelper) {
        this.value = dataStoreHelper
        this.type = 14
    }

    constructor(
        getVideoBrirarixHistoryUseCase: GetVideoPuwiloHistoryUseCase
    ) {
        this.value = getVideoBrirarixHistoryUseCase
        this.type =  21
    }

    constructor(analyticsRepository: AnalyticsRepository) {
        this.value = analyticsRepository
        this.type = 15
    }

    /**
     * Tag 7 gives flushThreadBlock its StringBuilder. Tag 11 gives a Tracker built from this
     * instance. Every other tag gives the AtomicReference used by generateId() and currentId().
     */
    constructor(type: Int) {
        this.type = type
        this.value = when (type) {
            7 -> StringBuilder()
            11 -> Tracker(this)
            else -> AtomicReference("")
        }
    }

    /**
     * The ComposeView is ignored; value is the FrameLayout, which may be null.
     */
    constructor(viewGroup: FrameLayout?, composeView: ComposeView?) {
        this.value = viewGroup
        this.type  = 18
    }

    companion object {

        // Hands the collected thread block to the writer once a blank line arrives, then starts a new block.
        @JvmStatic
        suspend fun flushThreadBlock(dispatcher: Dispatcher2, writer: ThreadBlockWriter, line: String) {
            // Non-blank lines are appended to the builder and wait for the blank line.
            if (!line.isBlank()) {
                (dispatcher.value as StringBuilder).append(line).append('\n')
                return
            }
            // isBlank() also counts whitespace-only lines as the terminator. Each buffered line
            // ends with a newline, so lines "a" and "b" followed by "" write "a\nb\n". Clearing
            // afterwards keeps the next block from including this one.
            val threadBlockBuilder = dispatcher.value as StringBuilder
            writer.write(threadBlockBuilder.toString())
            (dispatcher.value as StringBuilder).clear()
        }

        /**
         * For NullRequestDataException the request's fallback drawable is tried before its error
         * drawable, with the defaults used at each step. Every other throwable goes straight to
         * the error drawable. The resulting drawable may still be null, and it is passed along as
         * is.
         */
        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ImageErrorResult {
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val defaults = request.defaults
                drawable = RequestUtils.getDrawable(request, request.fallbackDrawable, defaults.fallback)
                if (drawable == null) {
                    drawable = RequestUtils.getDrawable(request, request.errorDrawable, defaults.error)
                }
            } else {
                drawable = RequestUtils.getDrawable(request, request.errorDrawable, request.defaults.error)
            }
            return ImageErrorResult(drawable, request, throwable)
        }

        /**
         * ol_2.a(context) runs before either check. Only when both Boolean checks pass is the work
         * handed to the background executor, with an early return. Otherwise du_2 handles the
         * callback on the calling thread. A check whose value is not a Boolean throws at the cast.
         */
        @JvmStatic
        fun generate(context: Context, request: AdRequestParams, callback: SignalCallback) {
            ol_2.a(context)
            if (pm.j.r() as Boolean) {
                val flag = ol_2.Cc
                if (ClientSettings.instance.flags.get(flag) as Boolean) {
                    AdExecutors.background.execute(TaskRunnable(18, context, request, callback, false))
                    return
                }
            }
            du_2(0, context, request.payload).H(callback)
        }
    }

    /**
     * The event's contents are not read. Each event received while the report store holds at least
     * one item posts a separate DelayedTask to the main thread after one second.
     */
    override fun accept(event: StateEvent) {
        val state = (value as CaptureController).state
        if ((state.c as ReportStore).items() != null && !(state.c as ReportStore).items()!!.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 9), 1000L)
        }
    }

    /**
     * The session's name is posted to the worker pool only when a session exists. The service then
     * removes its foreground notification and stops itself in every case.
     */
    override fun onError(error: Throwable) {
        val service = value as ScreenRecordingService
        val session = service.c
        if (session != null) {
            val name = session.name as String
            WorkerPool.post(SessionTask(22, session, name))
        }
        service.stopForeground(true)
        service.stopSelf()
    }

    /**
     * Memory-cache hits get no transition. All other sources share one DefaultImageTransition,
     * created on first use and kept in value. The cast requires value to be null or already a
     * DefaultImageTransition.
     */
    override fun create(dataSource: ImageDataSource): ImageTransition {
        if (dataSource == ImageDataSource.MEMORY_CACHE) {
            return NoImageTransition.INSTANCE
        }
        if (value as DefaultImageTransition? == null) {
            value = DefaultImageTransition()
        }
        return value as DefaultImageTransition
    }

    @Suppress("UNCHECKED_CAST")
    fun generateId(): String {
        val currentTimeMillis = System.currentTimeMillis()
        // The bound 16777216 is 16^6 and is exclusive, so the suffix is always six hex digits from
        // 000000 to ffffff. For example, time 42 with draw 255 gives "42_0000ff".
        val id = "${currentTimeMillis}_" + "%06x".format(Random.nextInt(0, 16777216))
        (value as AtomicReference<String>).set(id)
        return id
    }

    /**
     * Returns the last ID stored by generateId(), or the reference's initial value if none has
     * been generated.
     */
    @Suppress("UNCHECKED_CAST")
    fun currentId(): String {
        return (value as AtomicReference<String>).get()
    }

    suspend fun frequencyCount(period: String): Int {
        val values = (value as ConfigProvider).source.fetch()
        // The fetched count is used only when values exist and period is exactly "weekly"
        // (case-sensitive). Any other period, or a null fetch, yields 1.
        return if (values != null && period == "weekly") values.count else 1
    }

    /**
     * Tag 19 decodes the update-request remote config as a JSON list and maps it; a decode or
     * mapping failure is logged and yields null. Every other tag reads a stored ordinal, default
     * 0. An ordinal with no matching entry falls back to NONE rather than failing.
     */
    suspend fun load(): Any? {
        when (type) {
            19 -> {
                val repository = value as AppVersionRepository
                val response = repository.remoteConfig.getString(RemoteConfigKey.UPDATE_REQUEST)
                var result: Any? = null
                try {
                    val list = repository.json.decodeFromString<List<UpdateRequestDto>>(response)
                    result = repository.mapper.map(list)
                } catch (e: Exception) {
                    Logger.instance.debug("Invalid response for " + RemoteConfigKey.UPDATE_REQUEST, e)
                }
                return result
            }
            else -> {
                val preferences = (value as OnboardingRepository).preferences
                val stored = preferences.getInt("InsiderUpgradeOnboardingState", 0)
                val state = InsiderUpgradeOnboardingState.entries.firstOrNull { it.ordinal == stored }
                return state ?: InsiderUpgradeOnboardingState.NONE
            }
        }
    }

    suspend fun loadProgress(item: VideoItem): VideoProgressState {
        val history = (value as GetVideoPuwiloHistoryUseCase).execute(VideoHistoryRequest(item.id))
        val position = history?.position
        val duration = history?.duration
        val finished = history?.finished
        // All three history fields must be present. If any is missing, or there is no history at
        // all, the result is the zero state: no position, not finished, no remaining text.
        if (position != null && duration != null && finished != null) {
            val progress = ProgressCalculator.fraction(position, duration)
            val remaining = DurationFormatter.format(ProgressCalculator.remaining(position, duration))
            return VideoProgressState(position, finished, remaining, progress)
        }
        return VideoProgressState(0L, false, null, 0.0f)
    }

    suspend fun saveFlag(enabled: Boolean) {
        (value as DataStoreHelper).save(DataStoreKeys.flagKey, enabled)
    }

    suspend fun loadGifting(): Result<Any?> {
        return (value as StoryGiftingRepository).fetch()
    }

    suspend fun requestBilling(id: String): Result<Any?> {
        return (value as BillingRepository).request(id)
    }

    /**
     * No typed constructor stores an AutofillManager, so value must come through one of the
     * generic constructors.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    /**
     * Delete and mark-read both announce a count message through the view before changing the
     * inbox. The announcement happens only when feedback is set, but the inbox change happens
     * either way. Refresh only triggers an inbox refresh with a callback. Other action types do
     * nothing.
     */
    fun handle(action: ViewAction) {
        val viewModel = value as MessageListViewModel
        when (action) {
            is DeleteMessagesAction -> {
                val feedback = viewModel.feedback
                if (feedback != null) {
                    val size = action.messages.size
                    val view = feedback.first as MessageListView
                    val resources = (feedback.second as MessageCenterListFragment).D()
                    // The size serves as both the plural selector and the format argument. For
                    // example, 3 picks the plural form for 3 and inserts "3".
                    val quantityString = resources.getQuantityString(R.plurals.ua_mc_description_deleted, size, size)
                    view.announce(quantityString)
                }
                viewModel.inbox().delete(action.messages)
            }
            is MarkReadAction -> {
                val feedback = viewModel.feedback
                if (feedback != null) {
                    val size = action.messages.size
                    val view = feedback.first as MessageListView
                    val resources = (feedback.second as MessageCenterListFragment).D()
                    val quantityString = resources.getQuantityString(R.plurals.ua_mc_description_marked_read, size, size)
                    view.announce(quantityString)
                }
                viewModel.inbox().markRead(action.messages)
            }
            is RefreshAction -> viewModel.inbox().refresh(ActionCallback(action, 25))
        }
    }

    fun createOptions(request: ImageRequest, size: ImageSize): ImageOptions {
        val transformations = request.transformations
        var config = request.bitmapConfig
        // When transformations are present and the config is not in the supported set, ARGB_8888
        // is forced. Otherwise the requested config is kept, except HARDWARE, which falls back to
        // ARGB_8888 unless the request allows hardware bitmaps.
        if (transformations.isEmpty() || config in BitmapConfigs.supported) {
            val hardware = Bitmap.Config.HARDWARE
            if (config == hardware && config == hardware && !request.allowHardware) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = SizeDimension.UNDEFINED
        // The request's own scale applies only when both width and height are defined; otherwise
        // FIT is used.
        val scale = if (width != undefined && size.height != undefined) request.scale else ImageScale.FIT
        // RGB_565 is allowed only if the request allows it, there are no transformations, and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return ImageOptions(
            request.context,
            config,
            null,
            size,
            scale,
            RequestUtils.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    // Turns off network cache reads while the device is offline.
    fun updateOptions(options: ImageOptions): ImageOptions {
        var result = options
        val config = options.config
        var networkCachePolicy = options.networkCachePolicy
        val changed: Boolean
        if (networkCachePolicy.readEnabled) {
            val callbacks = value as SystemCallbacks
            // Registration and the online read happen under the callbacks' lock, so the status is
            // read from registered callbacks.
            val online = synchronized(callbacks) {
                callbacks.register()
                callbacks.isOnline
            }
            if (!online) {
                networkCachePolicy = ImageCachePolicy.DISABLED
                changed = true
            } else {
                changed = false
            }
        } else {
            changed = false
        }
        // A new ImageOptions is built only when network reads were switched off. Otherwise the
        // same instance is returned unchanged.
        if (changed) {
            result = ImageOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkCachePolicy
            )
        }
        return result
    }

    /**
     * The logger is checked for initialization before its tag is read. The result is whether
     * Android logging for that tag is enabled at DEBUG level.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (value as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        return Log.isLoggable(logger.logTag(), Log.DEBUG)
    }
}
