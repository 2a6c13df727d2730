/*
 * Records a failed open: the error, the attempt count, the next retry time and whether it was
 * reported.
 */
package app.securestore

data class Failed(
    val error: Exception,
    val attempts: Int,
    val retryAtMillis: Long,
    val reported: Boolean
) : SecureStorageState
