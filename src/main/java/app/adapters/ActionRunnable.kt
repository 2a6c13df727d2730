package app.adapters

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.app.Service
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.annotation.AnnotationFragment
import app.binding.ReportingStepPreviewFragment
import app.bootstrap.AppUtils
import app.bridge3.HsdpClient
import app.bridge3.OverlayRegistry
import app.bridge3.TargetOverlay
import app.bridge4.DelegatingHandler
import app.dispatch2.ActionHandler
import app.dispatch2.TaskRunnable2
import app.dispatch8.ActionTask
import app.dispatch8.ExecutorHolder
import app.dispatch8.TaggedRunnable
import app.dispatch8.TaskFactory
import app.executor2.AppComponent
import app.feedback.FeedbackPresenter
import app.listeners.AttachmentFragment
import app.measurement.service.AppLogger
import app.measurement.service.AppMeasurement
import app.measurement.service.JobService2
import app.media4.ActionRequest
import app.media4.ActionValue
import app.navigation.replaceFragment
import app.storage.Attachment
import app.video.VideoPlayerFragment
import app.view.ViewRegistry
import app.view.ViewTransitions
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import fragment.TransactionRecord
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * One Runnable that carries out six unrelated actions, chosen by kind. What code, payload, extra
 * and context mean depends on kind, as the typed constructors show.
 */
class ActionRunnable : Runnable {

    companion object {
        private const val ATTACHMENT = 0
        private const val EAI = 1
        private const val EXECUTION = 2
        private const val FINISH_AND_FLUSH_ERROR = 3
        private const val RUN_IF_ACCEPTED = 4
        private const val FINISH_AND_FLUSH = 5
    }

    @JvmField val code: Int
    @JvmField val kind: Int
    @JvmField val payload: Any?
    @JvmField val extra: Any?
    @JvmField val context: Any?

    constructor(code: Int, kind: Int, payload: Any?, extra: Any?, context: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.code = code
        this.context = context
    }

    /**
     * startId goes into code and is later passed to stopSelfResult.
     */
    constructor(delegatingHandler: DelegatingHandler?, startId: Int, accessory: AppLogger?, intent: Intent?) {
        this.kind = FINISH_AND_FLUSH
        this.payload = delegatingHandler
        this.code = startId
        this.extra = accessory
        this.context = intent
    }

    /**
     * code holds the id of the tapped view, which picks the branch in run.
     */
    constructor(fragment: BaseFeedbackFragment?, attachment: Int, view: View?, target: Attachment?) {
        this.kind = ATTACHMENT
        this.context = fragment
        this.code = attachment
        this.payload = view
        this.extra = target
    }

    constructor(notificationManager: ExecutorHolder?, targetActions: List<Any?>?, handler: List<Any?>?, reportingTargetId: Int) {
        this.kind = EXECUTION
        this.context = notificationManager
        this.payload = targetActions
        this.extra = handler
        this.code = reportingTargetId
    }

    override fun run() {
        when (kind) {

            ATTACHMENT -> {
                val attachment = extra as Attachment
                val fragment = context as BaseFeedbackFragment
                // If code matches none of the ids, only the pending-runnable cleanup below runs.
                when (code) {
                    R.id.instabug_attachment_img_item, R.id.instabug_btn_image_edit_attachment -> {
                        val attachmentView = payload as View
                        val presenter = fragment.presenter
                        // The attachment is acted on only if the presenter's list does not already
                        // hold it and it is not locked.
                        if (presenter != null &&
                            !(presenter as FeedbackPresenter).attachments.contains(attachment) &&
                            !attachment.isLocked
                        ) {
                            fragment.prepareAttachmentAction()
                            val path = attachment.path
                            if (path != null) {
                                val imageAttachment =
                                    attachmentView.findViewById<ImageView>(R.id.instabug_img_attachment)
                                if (imageAttachment != null) {
                                    // With TalkBack on, a step preview opens in the reporting
                                    // container. The annotation screen with a shared-element
                                    // transition is used only when TalkBack is off.
                                    if (AppUtils.isTalkBackEnabled()) {
                                        val contentDescription = imageAttachment.contentDescription.toString()
                                        val currentPresenter = fragment.presenter
                                        // If the presenter is gone, the title falls back to the
                                        // image's content description.
                                        val title = if (currentPresenter != null) {
                                            (currentPresenter as FeedbackPresenter).currentScreenTitle()
                                        } else {
                                            contentDescription
                                        }
                                        val reportingHost = fragment.reportingHost
                                        if (reportingHost != null) {
                                            (reportingHost as ReportingContainerActivity).apply {
                                                prepareFragmentContainer()
                                                val fm = obtainFragmentManager()
                                                val fragmentToAdd = ReportingStepPreviewFragment()
                                                val bundle = Bundle().apply {
                                                    putString("title", title)
                                                    putString("screen_name", contentDescription)
                                                    putString("uri", path)
                                                }
                                                fragmentToAdd.setArguments(bundle)
                                                replaceFragment(
                                                    fragmentManager = fm,
                                                    fragmentToAdd = fragmentToAdd,
                                                    tag = "visual_user_step_preview",
                                                    addToBackStack = true
                                                )
                                            }
                                        }
                                    } else {
                                        val currentPresenter = fragment.presenter
                                        if (currentPresenter != null) {
                                            val title = (currentPresenter as FeedbackPresenter).currentScreenTitle()
                                            if (attachment.path != null) {
                                                val fragmentManager = fragment.fragmentManager
                                                if (fragmentManager != null &&
                                                    fragmentManager.findFragmentById(R.id.instabug_fragment_container) is AttachmentFragment
                                                ) {
                                                    fragment.fragmentManager.findFragmentById(R.id.instabug_fragment_container) as AttachmentFragment
                                                }
                                                val currentManager = fragment.fragmentManager
                                                val fragmentTransaction =
                                                    if (currentManager != null) TransactionRecord(currentManager) else null
                                                val fileUri = Uri.fromFile(File(attachment.path))
                                                val views = ViewRegistry.views
                                                val transitionNameStr = ViewTransitions.getTransitionName(imageAttachment)
                                                // The shared element is registered only when the
                                                // image has a transition name.
                                                if (transitionNameStr != null && fragmentTransaction != null) {
                                                    fragmentTransaction.addSharedElement(imageAttachment, transitionNameStr)
                                                }
                                                // The annotation screen opens only when the image
                                                // has a drawable. With no drawable, no transaction
                                                // is committed.
                                                val tempBitmapDrawable = imageAttachment.drawable as BitmapDrawable?
                                                if (tempBitmapDrawable != null && fragmentTransaction != null) {
                                                    val name = attachment.name
                                                    val annotationFragment = AnnotationFragment()
                                                    val args = Bundle()
                                                    args.putString("title", title)
                                                    args.putParcelable("image_uri", fileUri)
                                                    args.putString("name", name)
                                                    annotationFragment.setArguments(args)
                                                    fragmentTransaction.add(R.id.instabug_fragment_container, annotationFragment, "annotation")
                                                    fragmentTransaction.addToBackStack("annotation")
                                                    fragmentTransaction.commitTransaction(true, true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The attachment is added to the presenter's list before the task is posted. A
                    // repeated tap then finds it there and posts nothing more.
                    R.id.instabug_btn_remove_attachment -> {
                        val presenter = fragment.presenter
                        if (presenter != null) {
                            val feedbackPresenter = presenter as FeedbackPresenter
                            val attachments = feedbackPresenter.attachments
                            if (!attachments.contains(attachment) && !attachment.isLocked) {
                                attachments.add(attachment)
                                AppComponent.post(AttachmentTask(feedbackPresenter, attachment, 0))
                            }
                        }
                    }
                    R.id.instabug_attachment_video_item -> {
                        if (attachment.path != null) {
                            val presenter = fragment.presenter
                            if (presenter != null &&
                                !(presenter as FeedbackPresenter).attachments.contains(attachment) &&
                                !attachment.isLocked
                            ) {
                                val path = attachment.path
                                val fragmentManager = fragment.fragmentManager
                                // path is read again because it could have changed since the check
                                // above.
                                if (path != null && fragmentManager != null) {
                                    val fragmentTransaction = TransactionRecord(fragmentManager)
                                    val videoPlayerFragment = VideoPlayerFragment()
                                    val bundle = Bundle()
                                    bundle.putString("video.uri", path)
                                    videoPlayerFragment.setArguments(bundle)
                                    fragmentTransaction.replace(R.id.instabug_fragment_container, videoPlayerFragment, "video_player", 1)
                                    fragmentTransaction.addToBackStack("play video")
                                    fragmentTransaction.commitTransaction(true, true)
                                } else {
                                    val playIcon = fragment.attachmentViews.playIcon
                                    if (playIcon == null || playIcon.getVisibility() != View.VISIBLE) {
                                        val playIcon = fragment.attachmentViews.playIcon
                                        if (playIcon != null) {
                                            playIcon.setVisibility(View.VISIBLE)
                                        }
                                    }
                                    val thumb = fragment.attachmentViews.thumbnail
                                    if (thumb != null && thumb.getVisibility() == View.VISIBLE) {
                                        val thumb = fragment.attachmentViews.thumbnail
                                        if (thumb != null) {
                                            thumb.setVisibility(View.GONE)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This runs for every code, including unmatched ones. Any pending callback is
                // cancelled and the reference cleared, so it cannot fire after this tap.
                val handler = fragment.handler
                if (handler != null) {
                    val pendingRunnable = fragment.pendingRunnable
                    if (pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable)
                    }
                }
                fragment.pendingRunnable = null
            }

            EAI -> {
                val map = payload as HashMap<String, ActionValue>
                // The latch counts one per action. With an empty map, await returns at once and
                // the follow-up runs straight away.
                val latch = CountDownLatch(map.size)
                for (entry in map.entries) {
                    val request = ActionRequest.create(entry.key)
                    // Every request gets the same metadata bundle and the same source code.
                    request.metadata = extra as Bundle?
                    request.source = code
                    request.value = entry.value
                    request.execute(ActionHandler(latch, 6))
                }
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    UALog.e(e, "Failed to wait for actions")
                    Thread.currentThread().interrupt()
                }
                (context as TaskRunnable2).run()
            }

            EXECUTION -> {
                // This runnable itself is wrapped as the task's payload and sent to the holder's
                // executor. Nothing runs on the calling thread.
                val task = TaskFactory.create(ActionTask(this))
                (context as ExecutorHolder).executor.execute(TaggedRunnable(0, this, task))
            }

            FINISH_AND_FLUSH_ERROR -> {
                val value = payload as HsdpClient
                val targetPkg = extra as String
                // The overlay is removed rather than read, so an error is reported at most once
                // per package. A second report for the same package only logs.
                val popped: TargetOverlay? = value.overlayRegistry.overlays.remove(targetPkg);

                if (popped == null) {
                    LogInstrumentation.w(
                        "HsdpClientImpl",
                        "No active overlay for target package: $targetPkg. Cannot report error."
                    )
                } else {
                    // context holds the error message and code holds the error code.
                    val errorCode = context as String?
                    val errorBundle = Bundle().apply {
                        putString("targetPackage", targetPkg)
                        putInt("errorCode", code)
                        putString("errorMessage", errorCode)
                    }
                    // The listener gets a bundle with targetPackage, errorCode and errorMessage.
                    popped.listener.onResult(errorBundle);
                }
            }

            RUN_IF_ACCEPTED -> {
                val registry = payload as OverlayRegistry
                val targetPkg = extra as String
                val runnable = context as Runnable?
                val overlay: TargetOverlay? = registry.overlays.get(targetPkg)
                // The runnable runs only if an overlay is registered for the package and accepts
                // code. A null runnable is skipped. The overlay stays registered.
                if (overlay != null && overlay.accepts(code) && runnable != null) {
                    runnable.run()
                }
            }

            else -> {
                // This handles FINISH_AND_FLUSH and any kind not matched above.
                val delegatingHandler = payload as DelegatingHandler
                val appLogger = extra as AppLogger?
                val intent = context as Intent?
                val delegate = delegatingHandler.delegate as Service
                val commandHandler = delegate as JobService2
                // Service.stopSelfResult returns true only when code is the latest start id. Only
                // the last pending start request logs and completes the wakeful intent.
                if (commandHandler.stopSelfResult(code)) {
                    // The logger passed in must be non-null on this path, or this throws.
                    appLogger!!.logger.log(code, "Local AppMeasurementService processed last upload request. StartId")
                    val create = AppMeasurement.create(delegate, null, null)
                    // From here on, a fresh logger from AppMeasurement.create is used, and it is
                    // also installed as the shared logger.
                    val appLogger = create.appLogger
                    AppMeasurement.setLogger(appLogger)
                    appLogger.logger.info("Completed wakeful intent.")
                    commandHandler.completeWakefulIntent(intent)
                }
            }
        }
    }
}
