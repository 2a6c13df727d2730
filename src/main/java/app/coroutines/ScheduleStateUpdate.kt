/*
 * Maps a schedule run to the same instance, changed in place by apply, with the change chosen by
 * branch. Each branch stamps its change with the current time. Branches 0 and 2 act only on a
 * PREPARED run. Branch 1 pauses, 4 activates, and 3 or any other branch stops.
 */
package app.coroutines

class ScheduleStateUpdate(
    private val controller: BookmarkToggleLambda,
    private val branch: Int
) : Function1<ScheduleRun, ScheduleRun> {
    override fun invoke(it: ScheduleRun): ScheduleRun {
        return when (branch) {
            // From PREPARED there are three outcomes: finished or expired runs are finished, runs
            // whose record has a pause time become PAUSED, and the rest are activated.
            0 -> it.apply {
                val timestamp = System.currentTimeMillis()
                if (isInState(listOf(RefreshContinuation.PREPARED))) {
                    when {
                        isFinished() || isExpired(timestamp) -> finish(timestamp)
                        record.pauseTime != null -> {
                            transition(RefreshContinuation.PAUSED, timestamp)
                            // Clears both timings so a paused run has no scheduled next run or
                            // deadline.
                            nextRunAt = null
                            deadline = null
                        }
                        else -> activate(timestamp)
                    }
                }
            }
            1 -> it.apply { pause(System.currentTimeMillis()) }
            2 -> it.apply {
                val timestamp = System.currentTimeMillis()
                if (isInState(listOf(RefreshContinuation.PREPARED))) {
                    // Sets the state and its time directly, without the transition helper.
                    state = RefreshContinuation.EXECUTING
                    stateTime = timestamp
                }
            }
            3 -> it.apply { stop(System.currentTimeMillis()) }
            4 -> it.apply { activate(System.currentTimeMillis()) }
            else -> it.apply { stop(System.currentTimeMillis()) }
        }
    }
}
