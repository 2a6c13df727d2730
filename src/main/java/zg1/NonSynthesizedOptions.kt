/*
 * A preset that sets hidden visibility and the ONLY_NON_SYNTHESIZED policy, leaving modifiers and
 * other settings untouched.
 */
package zg1

/**
 * Apply non-synthesized rendering preset.
 */
internal object NonSynthesizedOptions : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.setVisibility(Visibility.HIDDEN)
        builder.setSynthesizedPolicy(SynthesizedPolicy.ONLY_NON_SYNTHESIZED)
    }
}
