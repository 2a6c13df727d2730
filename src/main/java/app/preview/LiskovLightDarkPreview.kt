package app.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable twice, in the light and in the dark theme, as the featured video card's
 * previews ask (@LiskovLightDarkPreview). Written from those callers.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class LiskovLightDarkPreview
