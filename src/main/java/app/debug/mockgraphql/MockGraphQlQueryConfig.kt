/*
 * One mockable query: operation name, asset path, flag key and label resource.
 */
package app.debug.mockgraphql

internal data class MockGraphQlQueryConfig(
    val operationName: String,
    val assetPath: String,
    val preferenceKey: String,
    val labelRes: Int
)
