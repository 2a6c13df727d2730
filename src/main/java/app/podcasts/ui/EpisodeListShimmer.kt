/*
 * The show page's loading placeholder: numberOfItems fake episode rows, each a title bar, a row of
 * two blocks (duration and date), a gap and a divider.
 */
package app.podcasts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun EpisodeListShimmer(
    modifier: Modifier = Modifier,
    numberOfItems: Int = 3,
) {
    val placeholder = AppTheme.colors.palette.placeholder
    Column(modifier = modifier.fillMaxWidth()) {
        repeat(numberOfItems) {
            Spacer(Modifier.height(16.dp))
            Box(Modifier.fillMaxWidth().height(20.dp).background(placeholder))
            Spacer(Modifier.height(12.dp))
            Row {
                Box(Modifier.width(48.dp).height(16.dp).background(placeholder))
                Spacer(Modifier.width(12.dp))
                Box(Modifier.width(96.dp).height(16.dp).background(placeholder))
            }
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(color = AppTheme.colors.content.divider)
        }
    }
}
