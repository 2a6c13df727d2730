/*
 * Stateless singleton function object combining a lock state and a resumed flag into one boolean.
 */
package app.lock

/**
 * Returns true only when the lock state is [LockState.UNLOCKED] and the flag is set.
 */
object UnlockedCheck : (LockState, Boolean) -> Boolean {
    /**
     * Both conditions must hold, so LOCKED with true and UNLOCKED with false both give false.
     */
    override operator fun invoke(lockState: LockState, activityResumed: Boolean): Boolean =
        lockState == LockState.UNLOCKED && activityResumed
}
