/*
 * The home top bar's upgrade button (it stood nowhere; app.feed.list's HomeTopAppBar draws it for a
 * reader without a subscription): the word on an accent-coloured pill, white text; a click goes to
 * [onClick] when one is given.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

@Composable
fun UpgradeButton(onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.upgrade),
        color = Color.White,
        modifier = modifier
            .testTag("upgrade-button")
            .background(AppTheme.colors.base.accent, RoundedCornerShape(16.dp))
            .clickable { onClick?.invoke() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
