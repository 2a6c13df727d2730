/*
 * Calls processNextQueue once per processed slot, in sequence; zero or a negative count does
 * nothing.
 */
package com.priraro.lamarr.features.articledownloader

internal suspend fun ArticleDownloaderImpl.runNotifyNextQueue(numOfQueueProcessed: Int) {
    repeat(numOfQueueProcessed) {
        processNextQueue()
    }
}
