/*
 * Adapts ToggleItem into a settings row whose change callback also receives the row's index, with
 * switch colors taken from theme tokens. The two preview composables render preset previews inside
 * LiskovTheme.
 */
package app.settings.compose2

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.dispatch.ToggleItem
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens

/**
 * A null description reaches ToggleItem as an empty string.
 */
@Composable
fun ToggleSetting(
    label: String,
    modifier: Modifier = Modifier,
    index: Int = -1,
    description: String? = "",
    checked: Boolean = false,
    onCheckedChange: ((Int, Boolean) -> Unit)? = null,
    enabled: Boolean = true
) {
    // A null onCheckedChange is passed on as null; otherwise the remembered adapter is rebuilt
    // only when index or onCheckedChange changes, so with index 3, switching on calls
    // onCheckedChange(3, true).
    ToggleItem(
        label,
        checked,
        modifier,
        description.orEmpty(),
        null,
        (if (onCheckedChange == null) null else remember(index, onCheckedChange) { { checked: Boolean -> onCheckedChange(index, checked) } }),
        enabled,
        false,
        false,
        SwitchDefaults.colors(
            checkedTrackColor = LiskovThemeTokens.colors.controls.checkedTrack,
            uncheckedThumbColor = LiskovThemeTokens.colors.controls.uncheckedThumb,
            uncheckedTrackColor = LiskovThemeTokens.colors.controls.uncheckedTrack,
            uncheckedBorderColor = LiskovThemeTokens.colors.controls.uncheckedThumb
        ),
        null
    )
}

/**
 * Both previews wrap their content in LiskovTheme so that it renders within the app theme.
 */
@Composable
fun ToggleSettingPreview() {
    LiskovTheme { ToggleSettingPreviews.invokePreviewDownload() }
}

@Composable
fun ToggleSettingWithDescriptionPreview() {
    LiskovTheme { ToggleSettingPreviews.invokePreviewDefault() }
}
