package project.serialization

/**
 * A true flag acts as any-match and a false flag as all-match. An empty list yields the negated
 * flag.
 */
internal class BoolLoopFunction(
    private val list: List<(Any?) -> Any?>,
    private val flag: Boolean
) : (Any?) -> Any?
{
    // Returns the flag as soon as a predicate yields it, otherwise its negation.
    override fun invoke(element: Any?): Any?
    {
        for (predicate in list)
        {
            val matched = predicate(element) as Boolean
            if (matched != flag) {
                continue
            }
            return flag
        }
        return !flag
    }
}
