/*
 * Feeds reactive stream items to a screen recording service and reads each item by the kind fixed
 * at construction: 0 as a lifecycle stage, 1 as a recording event, and anything else as a
 * recording command. A finished lifecycle stops the active session, recording events finish the
 * service's c, and commands run on a background executor. An item of the wrong type for the kind
 * throws a cast exception.
 */
package screenrecording.service

import ai.belmetor.bug.internal.video.ScreenRecordingService
import ai.belmetor.library.util.TimeUtils
import android.app.ActivityManager
import app.core.AppContextHolder
import app.delegates.TypedDelegate
import app.events7.RecordingCommand
import app.events7.RecordingEvent
import app.task2.TaskRunnable
import capture.RecordingSession
import executor.BackgroundExecutor
import io.talbelia.functions.Consumer
import lifecycle.LifecycleStage
import sr.monitoring.ResourceStrings

class RecordingEventConsumer(
    val service: ScreenRecordingService,
    val kind: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val event = item as LifecycleStage
                ScreenRecordingService.i
                if (AppContextHolder.getContext() == null) {
                    return
                }
                if (event == LifecycleStage.FINISH) {
                    val activityManager = service.applicationContext.getSystemService("activity") as? ActivityManager
                    val runningServices = activityManager?.getRunningServices(Int.MAX_VALUE)
                    if (runningServices.isNullOrEmpty()) {
                        return
                    }
                    // The stop goes ahead only when this service class is listed as running in the
                    // foreground; any other running service does not count.
                    runningServices.firstOrNull {
                        it.service.className == ScreenRecordingService::class.java.name &&
                                it.foreground
                    } ?: return

                    val rc = RecordingController.getInstance()
                    // flagEnabled is set before stopping, so a later cancelRecording on the shared
                    // controller parks its event on FeedbackManager instead of dispatching it.
                    rc.flagEnabled = true
                    val session = rc.session as RecordingSession?
                    if (session != null) {
                        session.controller.stopRecording(TimeUtils.millisToSeconds(System.currentTimeMillis() - session.startTimeMillis))
                    }
                }
            }
            1 -> {
                val event = item as RecordingEvent
                ScreenRecordingService.i
                // Status 3 tears down a running session only while the active flag is still set,
                // and it clears the flag first, so a repeated status 3 does nothing.
                if (event.status == 3) {
                    if (ResourceStrings.getInstance().active) {
                        ResourceStrings.getInstance().active = false
                        val rc2 = RecordingController.getInstance()
                        if (rc2.recording) {
                            val session2 = rc2.session as RecordingSession?
                            if (session2 != null) {
                                session2.stop()
                                session2.release()
                            }
                        }
                        service.c?.finish(
                            TypedDelegate(
                                service,
                                26
                            )
                        )
                    }
                } else if (ResourceStrings.getInstance().active || event.status == 1) {
                    // This branch runs when the status is not 3 and either the flag was active or
                    // the status is 1, so status 1 finishes the service even after the flag was
                    // cleared.
                    ResourceStrings.getInstance().active = false
                    service.c?.finish(RecordingErrorHandler(service, event))
                }
            }
            else -> {
                val command = item as RecordingCommand
                ScreenRecordingService.i
                BackgroundExecutor.execute(
                    TaskRunnable(
                        19,
                        service,
                        command
                    )
                )
            }
        }
    }
}
