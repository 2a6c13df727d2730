package text.matcher

import app.cache.holder.DispatchLambda

/**
 * Implementation of a [AggregateMetrics] that runs [operation] without
 * consuming any input.
 */
internal class ActionParser(private val operation: DispatchLambda) : AggregateMetrics {
    /**
     * Runs the operation on every call and returns pos unchanged, so it consumes no characters.
     */
    override fun parse(callback: ActionCallback, input: CharSequence, pos: Int): Any {
        this.operation.invoke(callback)
        return pos
    }
}
