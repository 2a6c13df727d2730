package app.semantics

import app.glance.ModifierElement

/**
 * A [ModifierElement] that carries the given [SemanticsConfiguration].
 */
public data class SemanticsModifier(
    /** The configuration carried by this [SemanticsModifier]. */
    val configuration: SemanticsConfiguration
) : ModifierElement
