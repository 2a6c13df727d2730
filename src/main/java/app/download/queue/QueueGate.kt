package app.download.queue

import app.download6.DownloadManager2

/** Gives the queue strategies and the planner access to the [DownloadManager2]. */
internal class QueueGate(
    val downloadManager: DownloadManager2,
)
