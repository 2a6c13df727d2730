/*
 * Pairs a query config with its enabled flag; withEnabled returns a copy and leaves the original
 * unchanged.
 */
package app.debug.mockgraphql

internal data class MockGraphQlQueryToggleState(
    val config: MockGraphQlQueryConfig,
    val isEnabled: Boolean
) {
    fun withEnabled(isEnabled: Boolean): MockGraphQlQueryToggleState =
        copy(isEnabled = isEnabled)
}
