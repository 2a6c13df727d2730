/*
 * A preset whose only action is to call reset on the builder.
 */
package zg1

/**
 * Reset builder state.
 */
internal object ResetOptions : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.reset()
    }
}
