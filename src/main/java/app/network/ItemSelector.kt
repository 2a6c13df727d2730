/*
 * Turns an ActionCallback into a value: ZERO_SELECTOR ignores the callback and returns 0, while
 * VALUE_SELECTOR returns its value.
 */
package app.network

internal class ItemSelector private constructor(val type: Int) : (ActionCallback) -> Any {
    override fun invoke(x: ActionCallback): Any {
        // Any type other than 0 reads x.value, but the private constructor lets only the two
        // companion instances, 0 and 1, exist.
        return when (type) {
            0 -> {
                0
            }
            else -> {
                x.value
            }
        }
    }

    companion object {
        val ZERO_SELECTOR: ItemSelector = ItemSelector(0)
        val VALUE_SELECTOR: ItemSelector = ItemSelector(1)
    }
}
