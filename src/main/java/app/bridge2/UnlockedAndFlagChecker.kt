/*
 * Returns true only when the lock state is UNLOCKED and the flag is true; INSTANCE is one shared
 * instance.
 */
package app.bridge2

import kotlin.jvm.internal.Lambda

public class UnlockedAndFlagChecker(arity: Int) : Lambda<Boolean>(arity), Function2<LockState, Boolean, Boolean> {
    override fun invoke(p1: LockState, p2: Boolean): Boolean {
        val lockState = p1
        return lockState == LockState.UNLOCKED && p2 
    }

    companion object {
        @JvmField
        val INSTANCE = UnlockedAndFlagChecker(2)
    }
}
