/*
 * Pairs a name with a boolean and passes both to ValuedFailure; copyWithValue returns a copy where
 * only the value changes.
 */
package app.config.types

data class BooleanType(
    val name: String,
    val value: Boolean
) : ValuedFailure(name, value) {

    companion object {
        fun copyWithValue(original: BooleanType, newValue: Boolean): BooleanType {
            return original.copy(value = newValue)
        }
    }

}
