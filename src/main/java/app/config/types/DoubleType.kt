/*
 * Pairs a name with a double and passes both to the ValuedFailure constructor.
 */
package app.config.types

data class DoubleType(
    val name: String,
    val value: Double
) : ValuedFailure(name, value)
