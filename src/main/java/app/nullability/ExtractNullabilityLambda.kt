/*
 * Predicate over any value that always returns false, with one shared instance.
 */
package app.nullability

class ExtractNullabilityLambda : (Any) -> Boolean {
    override fun invoke(extractNullability: Any): Boolean = false

    companion object {
        val instance = ExtractNullabilityLambda()
    }
}
