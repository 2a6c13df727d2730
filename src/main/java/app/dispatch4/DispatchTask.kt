/*
 * Packs several unrelated deferred jobs into one Runnable. The constructors store their arguments
 * in the generic code, kind, target, first and second fields, and run() switches on kind to cast
 * them back and act. Kind 0 finishes a service start and releases a wakeful intent. Kind 1 handles
 * clicks on a report attachment, kind 2 hands work to an executor, and kind 3 runs a batch of
 * actions and waits for them. Kind 4 and above route errors or actions to a registered overlay.
 * Each branch relies on the fields holding exactly the types its casts expect, so a wrong pairing
 * of kind and arguments fails with ClassCastException at run time.
 */
package app.dispatch4

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.app.Service
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.airship.ActionRequest
import app.airship.ActionValue
import app.annotation.AnnotationFragment
import app.attachments.ReportAttachment
import app.callbacks.CountDownCallback
import app.core2.DelegatingHandler
import app.disposable.BugReportStepPreviewFragment
import app.executor.BackgroundExecutor
import app.features.FeatureFlags
import app.fragments.TransactionRecord
import app.futures.Callback
import app.futures.Completion
import app.futures.ExecutorHolder
import app.futures.ResultSource
import ai.belmetor.core.OverlayEntry
import ai.belmetor.core.OverlayHolder
import ai.belmetor.core.OverlayRegistry
import app.presentation.ReportPresenter
import app.reporting.ReportFragment
import app.reporting.ReportRunnable
import app.util2.CommonUtils
import app.views.ViewAccessibility
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.qv1
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import screenrecording.service.VideoPlayerFragment
import ui.messages.MessageFragment

/**
 * code is the branch's integer argument and kind picks the branch. target, first and second are
 * untyped slots whose meaning depends on kind, which is why every branch casts them. Kinds 3, 4
 * and higher are only reachable through this primary constructor.
 */
class DispatchTask(
    val code: Int, val kind: Int, val target: Any?,
    val first: Any?, val second: Any?
) : Runnable {

    // Kind 0: completes the wakeful intent once the service has processed the start id
    constructor(serviceRef: DelegatingHandler, startId: Int, eventBundle: ChipComposables, wakefulIntent: Intent) :
            this(startId, 0, serviceRef, eventBundle, wakefulIntent)

    // Kind 1: attachment click in ReportFragment
    constructor(fragment: ReportFragment, attachmentType: Int, holderView: View?, attachment: ReportAttachment) :
            this(attachmentType, 1, holderView, attachment, fragment)

    // Kind 2: creates a result source and runs it on the holder's executor
    constructor(executorFactory: ExecutorHolder, settings: MutableList<*>, cachedAppIds: MutableList<*>, requestStatus: Int) :
            this(requestStatus, 2, settings, cachedAppIds, executorFactory)

    override fun run() {
        // code means something different per kind: a service start id, a clicked view id, a
        // status, an action situation, an error code, or a code checked by the overlay.
        val startId = code
        when (kind) {
            0 -> {
                val serviceRef = target as DelegatingHandler
                val eventBundle = first as ChipComposables
                val wakefulIntent = second as Intent
                val svc = serviceRef.target as CollectionArticleAdapter
                val service = svc as Service

                // Nothing is logged or completed unless finishStartId returns true for this start
                // id.
                if (svc.finishStartId(startId)) {
                    eventBundle.channel.logValue(startId, "Local AppMeasurementService processed last upload request. StartId")
                    val serviceHost = PlayerViewModel2.getInstance(service, null, null)
                    val logger = serviceHost.logger
                    // The logger is initialized before its channel is written, so the completion
                    // message is logged before the intent is released.
                    PlayerViewModel2.ensureInitialized(logger)
                    logger.channel.log("Completed wakeful intent.")
                    svc.completeWakefulIntent(wakefulIntent)
                }
            }

            1 -> {
                val preview = first as ReportAttachment
                val closedReportsList = second as ReportFragment

                // Image/Edit
                if (startId == R.id.instabug_attachment_img_item || startId == R.id.instabug_btn_image_edit_attachment) {
                    val holderView = target as View?
                    val model = closedReportsList.reportModel
                    // Every image or edit path below proceeds only when the report model exists,
                    // the attachment is not already in the presenter's attachment list, and it is
                    // not still uploading.
                    if (model != null && !(model as ReportPresenter).attachments.contains(preview) && !preview.isUploading) {
                        closedReportsList.prepareAttachmentPreview()
                        val attachmentDir = preview.uri
                        if (attachmentDir != null) {
                            // holderView is force-unwrapped, so an image click built with a null
                            // view throws here.
                            val attachmentView = holderView!!.findViewById<ImageView?>(R.id.instabug_img_attachment)
                            if (attachmentView != null) {
                                val isDemoFriendlyPath = FeatureFlags.isVisualUserStepsEnabled()
                                // The flag picks one of two screens: a step preview fragment when
                                // it is on, otherwise the annotation editor with a shared-element
                                // transition.
                                if (isDemoFriendlyPath) {
                                    val viewDescription = attachmentView.contentDescription.toString()
                                    val loading: String = preview.uri
                                    val currentModel = closedReportsList.reportModel
                                    // The title falls back to the image view's content description
                                    // when the model has become null since the check above. For
                                    // example, with no model the title and screen_name arguments
                                    // carry the same text.
                                    val title: String = if (currentModel != null) {
                                        (currentModel as ReportPresenter).title
                                    } else {
                                        viewDescription
                                    }
                                    val reportingContainerActivity = closedReportsList.reportingCallback as ReportingContainerActivity?
                                    if (reportingContainerActivity != null) {
                                        reportingContainerActivity.M()
                                        val s = reportingContainerActivity.C()
                                        val v = BugReportStepPreviewFragment().apply {
                                            arguments = Bundle().apply {
                                                putString("title", title)
                                                putString("screen_name", viewDescription)
                                                putString("uri", loading)
                                            }
                                        }
                                        // The preview fragment is shown under the tag
                                        // visual_user_step_preview in the fragment manager taken
                                        // from the activity.
                                        CommonUtils.replaceFragment(s, v, "visual_user_step_preview", true)
                                    }
                                } else {
                                    // Handle Annotations
                                    val currentModel = closedReportsList.reportModel
                                    if (currentModel != null) {
                                        val title = (currentModel as ReportPresenter).title
                                        if (preview.uri != null) {
                                            val fun5 = closedReportsList.navigator
                                            // Looks up the fragment in the container; the result is not used
                                            (fun5?.findFragmentById(R.id.instabug_fragment_container) as? MessageFragment)
                                            val typesEntity = closedReportsList.navigator?.let { TransactionRecord(it) }
                                            val imageUri = Uri.fromFile(File(preview.uri))
                                            val abstractDesign = ViewAccessibility.getTransitionName(attachmentView)
                                            // The image view is linked as a shared element only
                                            // when it has a transition name. The transaction still
                                            // goes ahead without one.
                                            if (abstractDesign != null && typesEntity != null) {
                                                typesEntity.addSharedElement(attachmentView, abstractDesign)
                                            }
                                            // No transaction is committed unless the view
                                            // currently holds a drawable and a navigator exists,
                                            // so an empty image view opens nothing.
                                            val drawable = attachmentView.drawable as BitmapDrawable?
                                            if (drawable != null && typesEntity != null) {
                                                val name = preview.name
                                                val annotationFragment = AnnotationFragment().apply {
                                                    arguments = Bundle().apply {
                                                        putString("title", title)
                                                        putParcelable("image_uri", imageUri)
                                                        putString("name", name)
                                                    }
                                                }
                                                // The replace and the back-stack entry use the same
                                                // name, so Back pops the annotation screen and
                                                // restores the previous fragment.
                                                typesEntity.replace(R.id.instabug_fragment_container, annotationFragment, "annotation")
                                                typesEntity.addToBackStack("annotation")
                                                typesEntity.commit(true, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (startId == R.id.instabug_btn_remove_attachment) {
                    // Remove attachment
                    val model = closedReportsList.reportModel
                    if (model != null) {
                        val attachments2 = (model as ReportPresenter).attachments
                        if (!attachments2.contains(preview) && !preview.isUploading) {
                            attachments2.add(preview)
                            BackgroundExecutor.execute(ReportRunnable(model, preview, 0))
                        }
                    }
                } else if (startId == R.id.instabug_attachment_video_item && preview.uri != null) {
                    // Video Screen Transition
                    val model = closedReportsList.reportModel
                    if (model != null && !(model as ReportPresenter).attachments.contains(preview) && !preview.isUploading) {
                        val videoPathUri = preview.uri
                        val nav = closedReportsList.navigator
                        if (videoPathUri != null && nav != null) {
                            // The player fragment is added to the container and recorded in the
                            // back stack as "play video", with both commit flags set to true.
                            val trans2 = TransactionRecord(nav)
                            val player = VideoPlayerFragment()
                            val argBundle = Bundle()
                            argBundle.putString("video.uri", videoPathUri)
                            player.arguments = argBundle
                            trans2.add(R.id.instabug_fragment_container, player, "video_player", 1)
                            trans2.addToBackStack("play video")
                            trans2.commit(true, true)
                        } else {
                            // This fallback runs when the uri or navigator is missing. It makes
                            // the thumbnail visible and hides the play icon, touching each view
                            // only if its state differs.
                            val frameInsets = closedReportsList.attachmentViews.thumbnail
                            if (frameInsets != null && frameInsets.visibility == View.VISIBLE) {
                                // do nothing
                            } else {
                                val viewBinding = closedReportsList.attachmentViews.thumbnail
                                viewBinding?.visibility = View.VISIBLE
                            }
                            val butValues = closedReportsList.attachmentViews.playIcon
                            if (butValues != null && butValues.visibility == View.VISIBLE) {
                                val playButton = closedReportsList.attachmentViews.playIcon
                                playButton?.visibility = View.GONE
                            }
                        }
                    }
                }
                // This runs after any kind-1 click, even one with an unmatched view id. A pending
                // runnable is cancelled on the fragment's handler, and the reference is cleared
                // even when the handler is null.
                val attachmentIdHandler = closedReportsList.handler
                if (attachmentIdHandler != null) {
                    val ambientCapture = closedReportsList.pendingRunnable
                    if (ambientCapture != null) {
                        attachmentIdHandler.removeCallbacks(ambientCapture)
                    }
                }
                closedReportsList.pendingRunnable = null
            }

            2 -> {
                // Wraps this task in a callback-backed result source and submits the work to the
                // holder's executor. run() returns without waiting for that work.
                val handlerOptions = ResultSource.create(Callback(this))
                val executorFactory3 = second as ExecutorHolder
                executorFactory3.executor.execute(qv1(9, this, false, handlerOptions))
            }

            3 -> {
                // Runs every action and waits until all of them have finished
                val actionValues = target as HashMap<String?, ActionValue?>
                // The latch gets one count per action. With three entries it starts at 3, and
                // await returns when it reaches 0. An empty map gives a count of 0, so await
                // returns at once and completion runs immediately.
                val counter = CountDownLatch(actionValues.size)
                for ((actionId, value) in actionValues) {
                    val prompts = ActionRequest.create(actionId)
                    // Every request gets the same metadata bundle from first and the same
                    // situation taken from code.
                    prompts.metadata = first as Bundle?
                    prompts.situation = startId
                    prompts.actionValue = value
                    prompts.run(CountDownCallback(counter))
                }
                try {
                    counter.await()
                } catch (e: InterruptedException) {
                    UALog.e(e, "Failed to wait for actions")
                    Thread.currentThread().interrupt()
                }
                val presentation = second as Completion
                presentation.run()
            }

            4 -> {
                val holder = target as OverlayHolder
                // Reports an error to the overlay registered for the target package
                val activeInteractions = holder.registry.overlays as ConcurrentHashMap<String, OverlayEntry>
                val targetPackage = first as String
                // remove on the concurrent map is atomic, so an entry is taken at most once. A
                // second error for the same package finds nothing and only logs the warning.
                val entry = activeInteractions.remove(targetPackage)
                if (entry == null) {
                    LogInstrumentation.w("HsdpClientImpl", "No active overlay for target package: $targetPackage. Cannot report error.")
                } else {
                    val errorMessage = second as String?
                    val bundle = Bundle().apply {
                        putString("targetPackage", targetPackage)
                        putInt("errorCode", startId)
                        putString("errorMessage", errorMessage)
                    }
                    entry.callback.notifyError(bundle)
                }
            }

            else -> {
                val registry = target as OverlayRegistry
                val hsdpId = first as String?
                val acceptTypes = second as Runnable?
                val entry = registry.overlays.get(hsdpId) as OverlayEntry?

                // Runs the action only if the overlay accepts this code
                if (entry != null && entry.accepts(startId)) {
                    if (acceptTypes != null) {
                        acceptTypes.run()
                    }
                }
            }
        }
    }
}
