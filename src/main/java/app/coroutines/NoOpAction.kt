/*
 * Supplies a DownloadRequest receiver lambda that ignores the request entirely.
 */
package app.coroutines

import app.callbacks3.DownloadRequest

val noOpAction: DownloadRequest.() -> Unit = {
    // do nothing
}
