/*
 * Pairs a name with a string and passes both to the ValuedFailure constructor.
 */
package app.config.types

data class StringType(
    val name: String,
    val value: String
) : ValuedFailure(name, value)
