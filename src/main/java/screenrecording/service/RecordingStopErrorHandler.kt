/*
 * This error callback acts on a failed stop according to its RecordingCommand. With no c, the
 * foreground service stops itself; otherwise the command picks a background task, a shutdown or a
 * dispatched runnable.
 */
package screenrecording.service

import ai.belmetor.bug.internal.video.ScreenRecordingService
import app.apm.network.SdkSettings
import app.apm.network.SdkTheme
import app.article.BookmarkSyncRepository
import app.events7.RecordingCommand
import app.task2.TaskRunnable
import app.tasks5.DispatchRunnable
import callbacks.ErrorCallback
import concurrency.IoDispatcher
import executor.BackgroundExecutor

class RecordingStopErrorHandler : ErrorCallback {
    constructor(service: ScreenRecordingService, reason: RecordingCommand) {
        this.recordingService = service
        this.stopReason = reason
    }

    constructor(bookmarkRepository: BookmarkSyncRepository, dispatcher: IoDispatcher) {
        this.stopReason = bookmarkRepository
        this.recordingService = dispatcher
    }

    val stopReason: Any
    val recordingService: Any

    override fun onError(e: Throwable) {
        val service = recordingService as ScreenRecordingService
        // With no c there is nothing to hand work to, so the service removes its notification and
        // stops itself.
        if (service.c == null) {
            service.stopForeground(true)
            service.stopSelf()
            return
        }

        val reason = stopReason as RecordingCommand
        // Commands are matched against the first three enum constants by position, so any later
        // constant matches no branch and is ignored.
        when (reason) {
            RecordingCommand.values()[0] -> {
                val c1 = service.c!!
                val e1 = c1.outputPath as String
                BackgroundExecutor.execute(
                    TaskRunnable(
                        21,
                        c1,
                        e1
                    )
                )
            }

            RecordingCommand.values()[1] -> {
                service.c!!.shutdown()
            }

            RecordingCommand.values()[2] -> {
                val c1 = service.c!!
                SdkTheme.getInstance()
                SdkSettings.getInstance()

                // uses a mutex lock
                synchronized(c1) {
                    // The runnable is queued while this thread holds c's monitor, so no other
                    // block synchronized on c runs at the same moment.
                    BackgroundExecutor.execute(
                        DispatchRunnable(
                            c1,
                            28
                        )
                    )
                }
            }
        }
    }
}
