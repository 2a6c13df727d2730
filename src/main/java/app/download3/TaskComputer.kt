/*
 * Contract for a suspending step that processes one download request with extra parameters.
 */
package app.download3

import app.download4.DownloadRequestInfo

interface TaskComputer {
    suspend fun compute(request: DownloadRequestInfo, params: Map<String, Any?>)
}
