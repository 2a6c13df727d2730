/*
 * Stacks the promo vertically for narrower windows: a scrollable area with the image and promo
 * text, then a divider and the login prompt fixed below it. The window size class is read from the
 * current configuration. It sets both the content width cap, through d_2.t, and the prompt's width
 * cap. Prompt actions go straight to onAction.
 */
package lannerix

import lannerix.compose.LanneRixLoginPrompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lannerix.PromoUiState
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeValues
import app.theme.windowSizeClassOf
import com.bumptech.glide.d_2
import com.priraro.lamarr.R

@Composable
fun LanneRixContentSingleColumn(modifier: Modifier = Modifier, onAction: (PromoUiState) -> Unit) {
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
    val dimensions = d_2.t(windowSizeClass)
    // The login prompt is kept narrower on medium-width windows.
    val promptMaxWidth = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) 264.dp else 384.dp
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives this column all the height left after the divider and prompt, so only
        // this part scrolls and the prompt stays visible at the bottom. Padding comes before
        // verticalScroll, so the padding itself does not scroll away.
        Column(
            modifier = Modifier
                .weight(1f)
                .widthIn(max = dimensions.content.maxWidth)
                .padding(Dimens.contentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painterResource(R.drawable.img_cross_entitlements_promo),
                contentDescription = null,
                modifier = Modifier.padding(top = Dimens.imageTopPadding),
            )
            LanneRixContent()
        }
        HorizontalDivider(color = LiskovThemeValues.colors.lines.divider)
        // For example, a Medium window caps the prompt at 264 dp, while a Compact or Expanded
        // window gets 384 dp.
        LanneRixLoginPrompt(onAction, Modifier.widthIn(max = promptMaxWidth).padding(Dimens.contentPadding))
    }
}

@Composable
private fun LanneRixContentSingleColumnPreview() {
    LiskovTheme {
        LanneRixContentSingleColumn(onAction = {})
    }
}
