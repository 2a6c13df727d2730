/*
 * Rotates two progress values through -1 in three DAO updates, the pattern of a swap, so the call
 * order must stay as written.
 */
package app.queue

internal class RetryPageRangeContinuation(
    private val repository: AudioPlaylistRepository,
    private val startPage: Int,
    private val endPage: Int,
) {
    suspend fun invoke() {
        repository.audioPlaylistDao.updateProgress(startPage, -1)
        repository.audioPlaylistDao.updateProgress(endPage, startPage)
        repository.audioPlaylistDao.updateProgress(-1, endPage)
    }
}
