/*
 * Processes download manager messages on the looper of the given HandlerThread. Each message's
 * work runs inside runBlocking, so that thread waits for the work to finish before it takes the
 * next message. The class also reads an optional parcelable from a message bundle, choosing the
 * Bundle API by SDK level.
 */
package app.download6

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.feed.SuspendBlock
import app.task2.AdditionalDownloadRequestInfo
import kotlinx.coroutines.runBlocking

final class DownloadEventHandler(
    thread: HandlerThread,
    val liskovDownloadManager: LiskovDownloadManager
) : Handler(thread.looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // runBlocking blocks the handler thread for the whole suspend block, so a slow block
        // delays every message queued after it.
        runBlocking(block = SuspendBlock(18, msg, this, null));
    }

    fun extractAdditionalInfo(
        data: Bundle,
    ): AdditionalDownloadRequestInfo? {
        // Android 13 added the typed getParcelable overload; older releases have only the untyped
        // call, and the return type decides the cast there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelable(
                "download_additional_info",
                AdditionalDownloadRequestInfo::class.java
            )
        } else {
            data.getParcelable("download_additional_info")
        };
    }

    companion object {
        @JvmStatic
        fun podcastDownloadKey(podcastId: String): String {
            // For example, podcast ID "42" gives "podcast-download:42".
            return ("podcast-download:" + podcastId);
        }

        @JvmField
        val priorityOrder: List<Int> = listOf(2, 0, 1, 3);
    }
}
