/*
 * Pairs an architecture string with a variant string in a data class compared by value.
 */
package app.engine

data class RustEngineAbTest(
    val architecture: String,
    val variant: String,
)
