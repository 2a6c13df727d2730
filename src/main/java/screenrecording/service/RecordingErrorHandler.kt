/*
 * This error callback shuts down the service's c when the stored event has status 1. Both
 * properties are typed Any so either constructor can fill them, and onError casts them back.
 */
package screenrecording.service

import ai.belmetor.bug.internal.video.ScreenRecordingService
import app.article.BookmarkSyncRepository
import app.events7.RecordingEvent
import callbacks.ErrorCallback
import concurrency.IoDispatcher

class RecordingErrorHandler : ErrorCallback {
    constructor(service: ScreenRecordingService, event: RecordingEvent) {
        this.recordingService = service
        this.ioDispatcher = event
    }

    constructor(bookmarksRepository: BookmarkSyncRepository, ioDispatcher: IoDispatcher) {
        this.ioDispatcher = ioDispatcher
        this.recordingService = bookmarksRepository
    }

    val ioDispatcher: Any
    val recordingService: Any

    override fun onError(e: Throwable) {
        // Any other status leaves c running.
        if ((ioDispatcher as RecordingEvent).status == 1) {
            (recordingService as ScreenRecordingService).c?.shutdown()
        }
    }
}
