package zg1

/**
 * Resets the builder and clears the modifiers.
 */
internal object ClearOptions : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        builder.reset()
        // Modifiers are emptied explicitly after reset instead of relying on reset.
        builder.setModifiers(emptySet())
    }
}
