/*
 * Static description of one query the debug screen can toggle.
 */
package app.debug

data class MockGraphQlQueryConfig(
    val operationName: String,
    val assetPath: String,
    val preferenceKey: String,
    val labelRes: Int,
)
