package app.podcasts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The podcasts page while it loads: four rows of two square tiles in the placeholder colour, 8 dp
 * around each tile (16 between neighbours) inside 10 dp around the grid.
 */
@Composable
fun PodcastShimmer(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp)) {
        repeat(4) {
            Row {
                repeat(2) {
                    Box(
                        Modifier
                            .padding(8.dp)
                            .weight(1f, fill = true)
                            .aspectRatio(1f)
                            .fillMaxWidth()
                            .background(AppTheme.colors.neutral.placeholder, RectangleShape),
                    )
                }
            }
        }
    }
}
