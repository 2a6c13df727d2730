/*
 * Joins two modifiers into one chain in which every query and fold visits the outer part before
 * the inner.
 */
package modifier

public class CombinedModifier(
    outer: Modifier2,
    inner: Modifier2,
) : Modifier2 {
    public val outer: Modifier2 = outer
    public val inner: Modifier2 = inner
    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = outer.all(predicate) && inner.all(predicate)
    /**
     * Example: outer holding a and inner holding b folds a then b, so toString gives "[a, b]".
     */
    override fun <R> foldIn(
        initial: R,
        operation: (R, ModifierElement) -> R,
    ): R = inner.foldIn(outer.foldIn(initial, operation), operation)
    /**
     * Order matters here, so swapping outer and inner gives an unequal modifier.
     */
    override fun equals(other: Any?): Boolean = other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
    override fun toString(): String =
        "[" + foldIn("", ElementJoiner.JOINER) + ']'
}
