/*
 * Replaces the builder's modifier set with RenderModifiers.ALL, and nothing else.
 */
package zg1

internal object HideAllModifiers : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.setModifiers(RenderModifiers.ALL)
    }
}
