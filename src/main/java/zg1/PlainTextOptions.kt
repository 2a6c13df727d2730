package zg1

/**
 * Apply plain-text rendering with all modifiers.
 */
internal object PlainTextOptions : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        val format = FormatKind.PLAIN
        // Switches to plain text first, then applies the full modifier set.
        builder.usePlainText()
        builder.setModifiers(RenderModifiers.ALL)
    }
}
