/*
 * A builder preset that starts from a reset, with empty modifiers and hidden visibility, then
 * enables full layout, header, body and footer.
 */
package zg1

/**
 * Apply full rendering preset.
 */
internal object FullRenderOptions : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        // Runs first, so every later call in this preset builds on the reset state.
        builder.reset()
        builder.setModifiers(emptySet())
        builder.setVisibility(Visibility.HIDDEN)
        builder.enableFullLayout()
        builder.setSynthesizedPolicy(SynthesizedPolicy.NONE)
        builder.enableFullHeader()
        builder.enableFullBody()
        // Flush falls between body and footer, so the footer is enabled after it.
        builder.flush()
        builder.enableFullFooter()
    }
}
