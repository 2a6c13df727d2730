package app.coroutines3

import androidx.room.coroutines.RawConnectionAccessor
import kotlin.coroutines.Continuation

/**
 * Suspend block that hands its argument to [block]. Mode 0 passes the argument through and
 * returns [Unit]; the other modes unwrap the raw connection of a Room connection first and
 * return the block's result.
 */
class SuspendingConnectionBlock(
    private val mode: Int,
    private val block: (Any?) -> Any?,
) : (Any?, Continuation<Any?>) -> Any? {
    constructor(block: (Any?) -> Any?) : this(0, block)

    /**
     * The block runs synchronously and the continuation is never used, so this never suspends and
     * always returns its value directly.
     */
    override fun invoke(target: Any?, continuation: Continuation<Any?>): Any? {
        when (mode) {
            0 -> {
                // In mode 0 the block's result is discarded and the caller always gets Unit.
                block(target)
                return Unit
            }
            1 -> {
                // Throws ClassCastException unless the target is a RawConnectionAccessor.
                val connection = (target as RawConnectionAccessor).rawConnection
                return block(connection)
            }
            else -> {
                val connection = (target as RawConnectionAccessor).rawConnection
                return block(connection)
            }
        }
    }
}
