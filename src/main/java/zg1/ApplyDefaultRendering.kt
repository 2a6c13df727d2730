package zg1

/**
 * Apply default rendering (no modifiers, hidden visibility, only non-synthesized).
 */
internal object ApplyDefaultRendering : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        // Does not call reset, so settings not touched here keep earlier values.
        builder.setModifiers(emptySet())
        builder.setVisibility(Visibility.HIDDEN)
        builder.setSynthesizedPolicy(SynthesizedPolicy.ONLY_NON_SYNTHESIZED)
    }
}
