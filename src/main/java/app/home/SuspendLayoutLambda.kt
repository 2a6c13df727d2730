package app.home

import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that runs [block]; both modes behave the same. */
class SuspendLayoutLambda(
    val mode: Int,
    val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and block runs the same way for every mode.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> block()
            else -> block()
        }
    }
}
