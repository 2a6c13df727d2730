/*
 * Callback whose two kinds behave alike: each casts its argument to DialogArgument and returns
 * Unit, so null or any other type throws.
 */
package app.functional

class UnitLambda(private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val dialogArgument = p1 as DialogArgument
            }
            else -> {
                val dialogArgument = p1 as DialogArgument
            }
        }
    }

    companion object {
        val ignoreFirst = UnitLambda(0)
        val ignoreSecond = UnitLambda(1)
    }
}
