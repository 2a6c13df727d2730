/*
 * Adapts one object to many callback interfaces. The constructor stores a `target` and a `kind`,
 * and most methods cast `target` to the type they need (codec, service, repository, view, latch
 * and so on) before forwarding to it. In run_2 and accept, `kind` picks the branch, and each typed
 * secondary constructor fixes the kind that goes with its target type. The only mutable state is
 * `target`, which setProductList overwrites. A method called on an instance whose target has
 * another type fails at its cast with a ClassCastException.
 */
package app.dispatch2

import action.Action
import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import audio.AudioServiceController
import bus.EventBus
import catalog.CatalogItem
import codec.CryptoData
import codec.InputBufferQueue
import com.priraro.lamarr.R
import com.priraro.liskov.player.video.service.VideoSessionService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import config.ConfigRepository
import configflow.ConfigCollector
import configflow.ConfigErrorStep
import configflow.ConfigStartStep
import connectivity.StateListener
import continuation.SettingsContinuation
import crashreport.CrashReportController
import crashsettings.AppSettings
import crashsettings.SettingsRequest
import data.Repository
import db.DbQueries
import downloads.DownloadManager
import downloads.DownloadManagerImpl
import events.SdkEvent
import flows.FlowStage
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import layoutinfo.ItemBounds
import logging.CodecLog
import mappers.DownloadStatusMapper
import markup.AnnotationScreen
import media.PlaybackNotifier
import notifications.NotificationBuilder
import notifications.NotificationPoster
import notifications.TextStyle
import onboarding.OnboardingRepository
import podcasts.PodcastsFeedRepository
import positions.ReadPosition
import readposition.ReadPositionQuery
import readposition.ReadPositionRequest
import readposition.WeeklyPdfReadPositionDao
import app.text.Position
import screenshot.ScreenshotCallback
import screenshot.ScreenshotRequest
import sdk.CallbackDispatcher
import sdk.SdkCallback
import session.SessionSnapshot
import settings.SettingsManager
import settings.SettingsState
import state.StateSnapshot
import streams.MappedFlow
import support.AudioRenderer
import support.CoreBridge
import support.ErrorDispatchTask
import threading.TaskRunner
import widgets.DeferredTask
import widgets.ItemHolder
import widgets.MoveAnimator
import work.WorkHost

class ActionHandler(
    var target: Any?,
    val kind: Int,
) : Action,
    SettingsContinuation,
    io.talbelia.functions.a_2,
    StateListener,
    PlaybackNotifier,
    io.talbelia.b_2,
    ScreenshotCallback,
    io.reactivex.functions.g,
    InputBufferQueue,
    com.bumptech.glide.load.data.g,
    CallbackDispatcher {

    /**
     * Leaves target null, so only members that never cast target, or cast it to a nullable type
     * (run_2 and transform), can work on such an instance.
     */
    constructor(kind: Int) : this(null, kind)
    /**
     * Each typed constructor pairs its target with a fixed kind. None of these kinds (13, 16, 24,
     * 18, 2, 26, 23) is one that run_2 or accept handles specially, so those methods take their
     * default branch for them.
     */
    constructor(onboardingRepository: OnboardingRepository) : this(onboardingRepository, 13)
    constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDao) : this(
        weeklyPdfReadPositionDao,
        16,
    )

    constructor(podcastsFeedRepository: PodcastsFeedRepository) : this(podcastsFeedRepository, 24)
    constructor(audioServiceController: AudioServiceController) : this(audioServiceController, 18)
    constructor(configRepository: ConfigRepository) : this(configRepository, 2)

    constructor(repository: Repository) : this(
        repository,
        26,
    )

    constructor(downloadManager: DownloadManager) : this(downloadManager, 23)

    /**
     * The buffer is always queued from offset 0, with the crypto info taken from the wrapper.
     */
    override fun queueSecureInput(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.cryptoInfo, presentationTimeUs, flags)
    }

    override fun run_2() {
        when (kind) {
            0 -> {
                // Notifies plugins when the requested locale differs from the current one
                if (CoreRegistry.current() != null) {
                    // current() is read again after the null check, so the `!!` relies on it still
                    // being non-null.
                    val delegate = CoreRegistry.current()!!.delegate as CoreDelegate
                    val newLocale = target as Locale?
                    SettingsManager.getInstance()
                    val context: Context = delegate.getContext()
                    // The locale stored in settings is the old value: plugins receive it first and
                    // the requested locale second.
                    val locale = SettingsManager.getLocale(context)
                    // A null requested locale never equals the stored one here, so it is still
                    // written to the user state and broadcast.
                    if (!locale.equals(newLocale)) {
                        CoreBridge.getUserState().locale = newLocale
                        // Plugins are notified one after another while f_2.a is held, and only
                        // when f_2.d returns true for this call name.
                        synchronized(ai.belmetor.library.core.plugin.f_2.a) {
                            if (ai.belmetor.library.core.plugin.f_2.d("notifyPluginsLocaleChanged()")) {
                                for (plugin in ai.belmetor.library.core.plugin.f_2.b as ArrayList<ai.belmetor.library.core.plugin.a_2>) {
                                    plugin.onLocaleChanged(locale, newLocale)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 lands here, and target must be a Position or null.
                val buttonPosition = target as Position?
                io.talbelia.internal.functions.d_2.w()
                // The position is logged and stored only when d_2.A() returns true; otherwise the
                // call has no effect.
                if (io.talbelia.internal.functions.d_2.A()) {
                    android.support.v4.media.session.b_2.r(
                        "BELMETOR-BR",
                        "setVideoRecordingFloatingButtonPosition: $buttonPosition",
                    )
                    SettingsManager.getInstance()
                    SettingsState.get().recordingButtonPosition = buttonPosition
                }
            }
        }
    }

    override fun b() {}
    /**
     * Builds and posts a notification saying that playback cannot resume. The channel is created
     * on first use, and the service's session activity, if there is one, becomes the tap target.
     */
    override fun notifyPlaybackCannotResume() {
        val service: VideoSessionService = target as VideoSessionService

        // Posting requires the notification permission from API 33 on
        if (Build.VERSION.SDK_INT >= 33 &&
            service.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
        ) {
            // Without the permission nothing is posted and no channel is created.
            return
        }
        val notificationManagerCompat = NotificationPoster(service)
        val notificationManager: NotificationManager = notificationManagerCompat.notificationManager
        // The channel is created only when it is missing, so repeated calls reuse it.
        if (notificationManager.getNotificationChannel("video_playback_session_notification_channel_id") == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "video_playback_session_notification_channel_id",
                    "Playback cannot be resumed",
                    3,
                ),
            )
        }
        val builder =
            NotificationBuilder(
                service,
                "video_playback_session_notification_channel_id",
            )
        builder.notification.icon = R.drawable.media3_notification_small_icon
        builder.contentTitle = NotificationBuilder.limitLength("Playback cannot be resumed")
        val style = TextStyle(0)
        style.bigText =
            NotificationBuilder.limitLength(
                "Press on the play button on the media notification if it\n    is still present, otherwise please open the app to start the playback and re-connect the session\n    to the controller",
            )
        builder.setStyle(style)
        builder.setFlag(2, true)
        builder.priority = 0
        builder.setFlag(16, true)
        // Without a session activity intent, the notification is posted with no content intent.
        val sessionActivityPendingIntent: PendingIntent? = service.sessionActivityIntent()
        if (sessionActivityPendingIntent != null) {
            builder.contentIntent = sessionActivityPendingIntent
        }
        notificationManagerCompat.notify(
            null,
            1002,
            builder.build(),
        )
    }

    /**
     * flush, start, shutdown and waitForPendingInput do nothing, because queueInput and
     * queueSecureInput hand buffers straight to the codec and this class keeps nothing to flush or
     * wait for.
     */
    override fun flush() {}
    /**
     * Rewinds the wrapped buffer to position 0 before returning it, so a reader starts at the
     * beginning; the limit is left as it was.
     */
    override fun d(): Any {
        val byteBuffer = (target as ByteBuffer)
        (byteBuffer as Buffer).position(0)
        return byteBuffer
    }

    override fun setCodecParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun queueInput(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * The type of target depends on kind: ReportingContainerActivity for 5, AnnotationScreen for
     * 19, a consumer for 21, and a Function1 for every other kind.
     */
    override fun accept(`object`: Any?) {
        when (kind) {
            5 -> {
                val state = `object` as FeatureAvailability?
                if (state == FeatureAvailability.DISABLED) {
                    val plugin: ai.belmetor.library.core.plugin.a_2? =
                        ai.belmetor.library.core.plugin.f_2.a(BugPlugin::class.java) as BugPlugin?
                    if (plugin != null) {
                        // The plugin is looked up by class and may be absent; the event and P()
                        // still run without it.
                        plugin.setState(0)
                    }
                    EventBus.getInstance().post(SdkEvent(3, null))
                    (target as ReportingContainerActivity).P()
                }
            }

            19 ->{
                val bitmap = `object` as Bitmap?
                val annotationsView = target as AnnotationScreen
                // The progress view is hidden before the image is shown. A null bitmap still makes
                // the image view visible, just empty.
                annotationsView.progressView.visibility = View.INVISIBLE
                annotationsView.imageView.visibility = View.VISIBLE
                annotationsView.imageView.setImageBitmap(bitmap)
                annotationsView.imageView.requestFocusFromTouch()
            }
            21 ->{
                val consumer = target as io.reactivex.functions.g
                // Each value is wrapped in l_2 before the inner consumer sees it, so that consumer
                // receives the wrapper rather than the raw value.
                io.reactivex.internal.functions.i_2.b(`object`, "value is null")
                consumer.accept(io.reactivex.l_2(`object`))
            }
            else -> { (target as Function1<Any?, Any?>).invoke(`object`) }
        }
    }

    override fun start() {}
    /**
     * Logs the error, then posts an ErrorDispatchTask to the event dispatcher's Handler. With no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        CodecLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(ErrorDispatchTask(eventDispatcher, e, 1))
        }
    }

    /**
     * Does not run the callback here. It wraps this handler and the callback in a DeferredTask and
     * posts that through TaskRunner.
     */
    fun dispatchCallback(callback: SdkCallback) {
        TaskRunner.post(
            DeferredTask(
                21,
                this,
                callback
            )
        )
    }

    override fun shutdown() {}
    /**
     * Logs the failure, then forwards it to the request's callback. The in-progress flag in
     * SettingsState is cleared only when such a callback exists.
     */
    override fun onScreenshotError(e: Throwable) {
        CoreBridge.logError(
            e,
            StringBuilder("initial screenshot capturing got error: "),
            "BELMETOR-Core",
            e,
        )
        val bugReportingListener = (target as ScreenshotRequest).callback as ScreenshotCallback?
        if (bugReportingListener != null) {
            bugReportingListener.onScreenshotError(e)
            SettingsManager.getInstance()
            SettingsState.get().screenshotCaptureInProgress = false
        }
    }

    /**
     * Deletes the file at the target Uri's path while holding this object's lock and returns
     * whether it was deleted. It returns false for a null Uri, a null path or a failed delete, and
     * also for any exception, which is logged rather than thrown.
     */
    override fun transform(`object`: Any?): Any =
        synchronized(this) {
            try {
                val uri: Uri? = target as Uri?
                uri != null && uri.path != null && File(uri.path).delete()
            } catch (e: Exception) {
                android.support.v4.media.session.b_2.t(
                    "BELMETOR-Core",
                    "Error while deleting ANR state file",
                    e,
                )
                false
            }
        }

    /**
     * With null settings it only logs a warning. Otherwise it calls beginSend, hands the send to
     * reportSender with the worker's executor, and completes `completion` with null. Both paths
     * return the task from Tasks.d(null).
     */
    override fun then(`object`: Any?): Task<Void> {
        val appSettings = `object` as AppSettings?
        val skipSendingReports = target as SettingsRequest
        return if (appSettings == null) {
            LogInstrumentation.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null,
            )
            Tasks.d(null)
        } else {
            val controller = skipSendingReports.controller as CrashReportController
            CrashReportController.beginSend(controller)
            controller.reportSender.send(null, controller.worker.executor)
            controller.completion.complete(null)
            Tasks.d(null)
        }
    }

    override fun waitForPendingInput() {}
    /**
     * Forwards the bitmap only when the request has a callback; unlike onScreenshotError, it
     * changes no settings.
     */
    override fun onScreenshotCaptured(bitmap: Bitmap) {
        val bugReportingListener = (target as ScreenshotRequest).callback as ScreenshotCallback?
        bugReportingListener?.onScreenshotCaptured(bitmap)
    }

    /**
     * Each state change counts the latch down by one whatever the snapshots hold, so a waiter on a
     * latch of count 3 wakes after three changes.
     */
    override fun onStateChanged(previous: StateSnapshot?, current: StateSnapshot?) {
        (target as CountDownLatch).countDown()
    }

    fun createBugComponent(): ai.belmetor.bug.n_2 {
        return ai.belmetor.bug.n_2((target as WorkHost).getWorkController())
    }

    /**
     * Looks up the read position for the request's id and returns null when the query finds no
     * row.
     */
    suspend fun getReadPosition(request: ReadPositionRequest): Int? {
        val dao = target as WeeklyPdfReadPositionDao
        val id = request.id
        val readPosition =
            DbQueries.performSuspending(dao.database, true, false, ReadPositionQuery(id, 4)) as ReadPosition?
        if (readPosition != null) {
            return readPosition.position
        }
        return null
    }

    /**
     * Suspends while collecting the repository's config flow. The start step wraps the source, the
     * error step wraps that stage, and each value reaches a ConfigCollector bound to this handler.
     */
    suspend fun collectConfig() {
        val source = (target as ConfigRepository).observeConfig()
        val started = FlowStage(ConfigStartStep(2, 0, null), source)
        val guarded = FlowStage(started, ConfigErrorStep(3, 0, null))
        guarded.collect(
            ConfigCollector(
                this,
                0,
            ),
        )
    }

    /**
     * Requires the manager to be a DownloadManagerImpl, because it reads that class's
     * downloadStates directly. The returned flow maps those states through a DownloadStatusMapper
     * for item d.
     */
    fun observeDownload(d: CatalogItem): MappedFlow {
        val states = ((target as DownloadManager) as DownloadManagerImpl).downloadStates
        val mapper =
            DownloadStatusMapper(
                d,
                null,
                8,
            )
        return MappedFlow(
            FlowStage(states, mapper, 5),
            14,
        )
    }

    /**
     * Emits exactly one value, the target SessionSnapshot, before calling emitter.a().
     */
    override fun r(emitter: io.talbelia.internal.operators.observable.a_2) {
        emitter.d(target as SessionSnapshot)
        emitter.a()
    }

    // Animates a move when the bounds changed, otherwise fades the item in
    fun animateAppearance(
        holder: ItemHolder,
        evmPre: ItemBounds?,
        evmPost: ItemBounds?,
    ) {
        val recyclerView = target as RecyclerView
        holder.setRecyclable(false)
        val animator = recyclerView.T as MoveAnimator
        val animated: Boolean
        // evmPost is asserted non-null whenever evmPre exists, so evmPost may be null only
        // together with a null evmPre. For example, pre (0,0) and post (0,120) move the item; pre
        // (0,0) with post (0,0), or a null pre, fades it in from alpha 0.
        if (evmPre != null && (evmPre.left != evmPost!!.left || evmPre.top != evmPost.top)) {
            animated = animator.animateMove(holder, evmPre.left, evmPre.top, evmPost.left, evmPost.top)
        } else {
            animator.endAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.pendingAdditions.add(holder)
            animated = true
        }
        // In the fade branch animated is always true, so Y() runs; after a move, it runs only if
        // animateMove returned true.
        if (animated) {
            recyclerView.Y()
        }
    }

    // Animates a move when the bounds changed, otherwise queues the item for removal
    fun animateDisappearance(
        holder: ItemHolder,
        evmPre: ItemBounds,
        evmPost: ItemBounds?,
    ) {
        val recyclerView = target as RecyclerView
        recyclerView.c.n(holder)
        recyclerView.h(holder)
        holder.setRecyclable(false)
        val animator = recyclerView.T as MoveAnimator
        val oldLeft = evmPre.left
        val oldTop = evmPre.top
        val itemView = holder.itemView
        // With no post bounds, the view's current left and top become the target. For example, pre
        // (10,20), post null and the view at (10,80) lay the view out at (10,80) and move it from
        // (10,20).
        val newLeft = if (evmPost == null) itemView.left else evmPost.left
        val newTop = if (evmPost == null) itemView.top else evmPost.top
        val animated: Boolean
        // Removed holders always go to pendingRemovals, even when their bounds changed.
        if (!holder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is laid out at the new position, keeping its width and height, before
            // animateMove starts from the old position.
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            animated = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.endAnimation(holder)
            animator.pendingRemovals.add(holder)
            animated = true
        }
        if (animated) {
            recyclerView.Y()
        }
    }

    /**
     * The list must be non-empty, and every entry whose `b` is not "play_pass_subs" must share one
     * `b` value. For example, b values subs, subs, play_pass_subs pass; subs, inapp throw; a list
     * of only play_pass_subs entries passes. On success target is replaced by r_2.t(productList),
     * which later casts of target then see.
     */
    fun setProductList(productList: ArrayList<com.android.billingclient.api.t>) {
        if (productList.isEmpty()) {
            throw IllegalArgumentException(
                "Product list cannot be empty.",
            )
        }
        val productType = HashSet<String?>()
        for (product in productList) {
            if ("play_pass_subs" == product.b) {
                continue
            }
            productType.add(
                product.b,
            )
        }
        if (productType.size > 1) {
            throw IllegalArgumentException(
                "All products should be of the same product type.",
            )
        }
        target = com.google.android.gms.internal.play_billing.r_2.t(productList)
    }

}
