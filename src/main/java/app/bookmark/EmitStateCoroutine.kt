/*
 * Emits each received collection state into the presenter's pendingState flow, suspending until
 * that emit completes.
 */
package app.bookmark

import app.userdata.ContentUserDataCollection

class EmitStateCoroutine(
    private val presenter: BookmarksViewModel,
    private val kind: Int,
) : suspend (ContentUserDataCollection) -> Unit {

    override suspend fun invoke(state: ContentUserDataCollection) {
        // Both kind values take the same path, so kind does not change the result.
        when (kind) {
            0 -> {
                val pending = presenter.pendingState
                pending.emit(state)
            }
            else -> {
                val pending = presenter.pendingState
                pending.emit(state)
            }
        }
    }
}
