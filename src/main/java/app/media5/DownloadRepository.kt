/*
 * The app's download manager as the download receiver and workers see it: start() resumes the
 * download queue (pending articles and episodes) when a download signal arrives; wake() wakes the
 * download observer once a retry backoff has elapsed.
 */
package app.media5

interface DownloadRepository {
    fun start()

    fun wake()
}
