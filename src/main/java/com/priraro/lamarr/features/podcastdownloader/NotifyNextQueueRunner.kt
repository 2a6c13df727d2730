/*
 * Calls processNextQueue on the given downloader the set number of times, in sequence; zero or
 * negative calls nothing.
 */
package com.priraro.lamarr.features.podcastdownloader

internal class NotifyNextQueueRunner(
    private val numOfQueueProcessed: Int,
    private val impl: PodcastDownloaderImpl,
) {
    suspend operator fun invoke() {
        repeat(numOfQueueProcessed) {
            impl.processNextQueue()
        }
    }
}
