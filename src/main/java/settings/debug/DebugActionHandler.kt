/*
 * Turns one untyped callback into a view-model action: kind 0 sends the shortcut toggle, and any
 * other kind sends a config-detail click.
 */
package settings.debug

internal class DebugActionHandler(
    private val viewModel: DebugSettingsViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The casts here and at 15 throw if value is null or is not the type this kind
                // expects.
                val isEnabled = value as Boolean
                viewModel.dispatchAction(SetDebugShortcutStateAction(isEnabled))
            }
            else -> {
                val configKey = value as String
                viewModel.dispatchAction(OnConfigDetailClick(configKey))
            }
        }
    }
}
