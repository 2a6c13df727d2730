/*
 * Lays out the cross-entitlement screen as one column: a scrollable block with the promo image and
 * content, a divider, then the login prompt below it. The window size class, read from the current
 * configuration, picks both the dimension set that caps the upper block's height and the cap on
 * the prompt's height. Actions from the prompt go straight to the caller's onAction.
 */
package lannerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import lannerix.LanneRixAction
import app.ui.theme.dimensFor
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass

@Composable
public fun LanneRixContentSingleColumn(
    modifier: Modifier = Modifier,
    onAction: (LanneRixAction) -> Unit
) {
    // Reading LocalConfiguration.current ties this composable to the configuration, so a rotation
    // or resize recomposes it and derives the dimensions again.
    val deviceType = computeWindowSizeClass(LocalConfiguration.current)
    val appDimens = dimensFor(deviceType)

    // Maximum height of the login prompt area
    val verticalSpacers = when {
        // Only widthClass 1 gets 264.dp. Every other value, including any unexpected one, falls
        // through to 384.dp.
        deviceType.widthSizeClass == WindowWidthSizeClass.Medium -> 264.dp
        else -> 384.dp
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f, true) gives this block the height left over after the divider and prompt are
        // measured, so the prompt stays on screen. heightIn still caps that height, and
        // verticalScroll lets taller content scroll instead of being clipped. Padding comes before
        // the scroll, so it stays outside the scrolling area.
        Column(
            modifier = Modifier
                .weight(1f, true)
                .heightIn(max = appDimens.singleColumnDimen.maxHeight)
                .padding(AppDimens.screenPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_cross_entitlements_promo),
                contentDescription = null,
                modifier = Modifier.padding(top = AppDimens.imageTopPadding)
            )
            LanneRixContent()
        }
        HorizontalDivider(color = AppTheme.colors.base.divider)
        LanneRixLoginPrompt(
            onAction = onAction,
            modifier = Modifier
                .heightIn(max = verticalSpacers)
                .padding(AppDimens.screenPadding)
        )
    }
}

@Preview
@Composable
private fun LanneRixContentSingleColumnPreview() {
    LiskovTheme {
        // The preview passes a no-op handler, so taps do nothing.
        LanneRixContentSingleColumn(onAction = {})
    }
}
