/*
 * Function object that wraps each string unchanged in a TraceLine.
 */
package anr.plugin

object StringToLineFunction : (String) -> TraceLine {
    override fun invoke(p0: String): TraceLine {
        return TraceLine(
            p0,
        )
    }
}
