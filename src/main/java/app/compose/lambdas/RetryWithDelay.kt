/*
 * Scrolls the list state to a stored index while a busy flag is held, waits 300 ms, then calls a
 * on the repo. Both kind branches run the same steps.
 */
package app.compose.lambdas

import androidx.compose.runtime.MutableState
import hl.w0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import wm.a0_2

class RetryWithDelay(
    private val retries: Int,
    private val label: w0,
    private val repo: a0_2,
    private val flag: MutableState<Boolean>,
    private val action: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val target = repo; val listState = label; val skip = flag; val busy = action; val index = retries
                // A negative index or a set skip flag ends the call before the busy flag is
                // touched, so neither the scroll nor a runs.
                if (index < 0 || skip.value) return
                // The busy flag is cleared again whether or not the scroll completes.
                try {
                    busy.value = true
                    listState.f(index, 0)
                } finally {
                    busy.value = false
                }
                // The pause starts only after busy is false again, and cancellation during the
                // delay stops the coroutine before a is called.
                delay(300L)
                // Only an IllegalStateException from a is dropped, so the coroutine still
                // completes normally; any other exception propagates to the caller.
                try { target.a() } catch (e: IllegalStateException) { }
            }
            else -> {
                val target = repo; val listState = label; val skip = flag; val busy = action; val index = retries
                if (index < 0 || skip.value) return
                // The busy flag is cleared again whether or not the scroll completes.
                try {
                    busy.value = true
                    listState.f(index, 0)
                } finally {
                    busy.value = false
                }
                delay(300L)
                try { target.a() } catch (e: IllegalStateException) { }
            }
        }
    }
}
