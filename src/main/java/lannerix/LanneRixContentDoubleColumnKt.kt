/*
 * Lays out the promo side by side for wide windows: a fixed-size promo image on the left, and a
 * column on the right that holds the promo text and the login prompt. Both sides are vertically
 * centred and scroll as one unit. Actions from the login prompt are passed straight through to the
 * caller's onAction.
 */
package lannerix

import lannerix.compose.LanneRixLoginPrompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lannerix.PromoUiState
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@Composable
fun LanneRixContentDoubleColumn(modifier: Modifier = Modifier, onAction: (PromoUiState) -> Unit) {
    // Width is capped at 792 dp and the whole row scrolls, so on short windows the image and text
    // move together.
    Row(
        modifier = modifier
            .widthIn(max = 792.dp)
            .verticalScroll(rememberScrollState())
            .padding(vertical = Dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painterResource(R.drawable.img_cross_entitlements_promo),
            contentDescription = null,
            modifier = Modifier.height(232.dp).width(384.dp),
        )
        Column {
            LanneRixContent()
            Spacer(Modifier.height(Dimens.itemSpacing))
            LanneRixLoginPrompt(onAction)
        }
    }
}

@Composable
private fun LanneRixContentDoubleColumnPreview() {
    // Renders inside the app theme with a no-op callback.
    LiskovTheme {
        LanneRixContentDoubleColumn(onAction = {})
    }
}
