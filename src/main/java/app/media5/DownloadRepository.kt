/*
 * The app's download manager as the download receiver and workers see it: start() resumes the
 * download queue (pending articles and episodes) when a download signal arrives.
 */
package app.media5

interface DownloadRepository {
    fun start()
}
