/*
 * The home top bar's Insider button (it stood nowhere; app.feed.list's HomeTopAppBar draws it, and
 * this folder's decompiled previews show it alone on the theme's surface): a word on a pill, black
 * with white text when not selected and in the accent colour while its transition runs.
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
fun InsiderButton(onClick: () -> Unit, selected: Boolean, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.masthead_insider),
        color = Color.White,
        modifier = modifier
            .testTag("insider-button")
            .background(if (selected) AppTheme.colors.base.accent else Color.Black, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
