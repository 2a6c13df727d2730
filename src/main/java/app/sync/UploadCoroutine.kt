package app.sync

import app.autoplay.AutoplayPlayerSession
import kotlinx.coroutines.CoroutineScope

/** Releases every session in turn; a failure of one does not stop the rest. */
private class UploadCoroutine(val items: List<AutoplayPlayerSession>) {
    private suspend fun CoroutineScope.releaseAll() {

        items.forEach {
            runCatching { it.releasePlayer() }
        }

    }
}
