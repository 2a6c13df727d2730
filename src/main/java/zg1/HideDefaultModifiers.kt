/*
 * Replaces the builder's modifier set with RenderModifiers.SPECIAL_ONLY, and nothing else.
 */
package zg1

internal object HideDefaultModifiers : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.setModifiers(RenderModifiers.SPECIAL_ONLY)
    }
}
