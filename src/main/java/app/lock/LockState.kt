/*
 * Whether the lock is held: LOCKED, or UNLOCKED once it is released.
 */
package app.lock

enum class LockState {
    LOCKED,
    UNLOCKED,
}
