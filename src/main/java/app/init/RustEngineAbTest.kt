/*
 * Pairs an architecture name with a variant name as two immutable strings.
 */
package app.init

data class RustEngineAbTest(
    val architecture: String,
    val variant: String,
)
