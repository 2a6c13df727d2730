/*
 * Pairs one query config with whether its preference is enabled.
 */
package app.debug

data class MockGraphQlQueryToggleState(
    val config: MockGraphQlQueryConfig,
    val isEnabled: Boolean,
)
