/*
 * Wraps an ExecutionContext as a SemanticsModifier whose equality, hash and string form depend
 * only on that configuration.
 */
package app.config2

import app.semantics.SemanticsModifier

internal class SemanticsConfigModifier(
    val configuration: ExecutionContext
) : SemanticsModifier {
    /**
     * Equal configurations give equal modifiers, which agrees with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsConfigModifier) return false
        if (configuration != other.configuration) return false
        return true
    }
    override fun hashCode(): Int {
        return configuration.hashCode()
    }
    override fun toString(): String {
        return "SemanticsModifier(configuration=$configuration)"
    }
}
