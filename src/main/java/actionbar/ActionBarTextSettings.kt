/*
 * Groups the text settings and size up/down callbacks with a per-action enabled flag.
 */
package actionbar

data class ActionBarTextSettings(
    val onTextSettings: () -> Unit,
    val onDecreaseTextSize: () -> Unit,
    val onIncreaseTextSize: () -> Unit,
    val isTextSettingsEnabled: Boolean,
    val isTextScaleDownEnabled: Boolean,
    val isTextScaleUpEnabled: Boolean,
)
