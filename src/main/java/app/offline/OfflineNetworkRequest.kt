/*
 * A request that the app could not send while offline, kept in the table offline_network_requests
 * until it is sent again: its URL, method, headers and body, when it was queued, its priority and
 * tag, its status, the attempts so far and their last error or response code, whether it needs the
 * reader's sign-in and when it expires.
 */
package app.offline

data class OfflineNetworkRequest(
    val id: Long,
    val url: String,
    val method: String,
    val headers: String?,
    val body: String?,
    val timestamp: Long,
    val priority: Int,
    val tag: String?,
    val status: String,
    val lastAttemptTime: Long?,
    val attemptCount: Int,
    val errorMessage: String?,
    val responseCode: Int?,
    val requiresAuth: Boolean,
    val expiresAfter: Long?,
)
