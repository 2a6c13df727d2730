/*
 * Resets the builder, clears its modifiers, then flushes it.
 */
package zg1

internal object ClearOptionsAndFlush : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.reset()
        builder.setModifiers(emptySet())
        // Flush runs last, after the reset and the clearing.
        builder.flush()
    }
}
