/*
 * A builder preset that turns on pretty rendering, visible output and every modifier.
 */
package zg1

/**
 * Apply pretty rendering with all modifiers.
 */
internal object ApplyPrettyRendering : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.enablePrettyRendering()
        builder.setVisibility(Visibility.VISIBLE)
        builder.setModifiers(RenderModifiers.ALL)
    }
}
