/*
 * A retry outcome for an execution window that carries a delay; equality, hash and string form all
 * depend on that delay alone.
 */
package automation

import durations.DurationValue

class RetryWindowResult(val delay: DurationValue) : ExecutionWindowResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RetryWindowResult
        return delay == other.delay
    }

    override fun hashCode(): Int {
        return delay.hashCode()
    }

    override fun toString(): String {
        return "Retry(delay=$delay)"
    }
}
