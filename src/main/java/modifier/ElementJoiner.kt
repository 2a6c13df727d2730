/*
 * Folding step that builds a comma-separated list of elements, with no separator before the first,
 * so a then b gives "a, b".
 */
package modifier

public class ElementJoiner :
    Function2<String, ModifierElement, String> {
    override fun invoke(acc: String, element: ModifierElement): String =
        if (acc.isEmpty()) "$element" else "$acc, $element"

    public companion object {
        internal val JOINER: ElementJoiner = ElementJoiner()
    }
}
