/*
 * Adapts a function returning an OffsetValue into a ValueSource whose current value is that
 * offset's packed Long, read fresh on every call.
 */
package app.coroutine

import geometry.OffsetValue
import kotlin.jvm.internal.FunctionAdapter

class FunctionValueSource(
    val provider: () -> OffsetValue
) : ValueSource, FunctionAdapter {
    override fun currentValue(): Long = provider().packedValue

    override val functionDelegate: Function<*>
        get() = provider

    // Equal to any function-backed ValueSource that wraps the same function.
    override fun equals(other: Any?): Boolean =
        other is ValueSource && other is FunctionAdapter && provider == other.functionDelegate

    /**
     * Matches equals, which compares only the wrapped function.
     */
    override fun hashCode(): Int = provider.hashCode()
}
