/*
 * The saved articles list while its first page loads, written in Kotlin from its decompiled twin
 * BookmarkListShimmerKt.java: eight placeholder rows, each three lines of text beside a picture
 * block, with a divider under every row.
 */
package bookmark.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun BookmarkListShimmer(modifier: Modifier = Modifier) {
    val spacing = AppTheme.dimen.layout.spacing.medium
    val placeholder = AppTheme.colors.palette.placeholder
    Column(modifier = modifier.padding(top = AppTheme.dimen.layout.spacing.small)) {
        repeat(8) { index ->
            // The first row has no gap above it; every row has one below.
            Column(Modifier.fillMaxWidth().padding(top = if (index > 0) spacing else 0.dp, bottom = spacing)) {
                Row(Modifier.height(96.dp), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    // The lines take three quarters of the width, the picture block the rest.
                    Column(Modifier.weight(3f).fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
                        repeat(3) {
                            Box(Modifier.fillMaxWidth().height(16.dp).background(placeholder, RectangleShape))
                        }
                    }
                    Box(Modifier.weight(1f).fillMaxHeight().background(placeholder, RectangleShape))
                }
            }
            HorizontalDivider(color = AppTheme.colors.palette.divider)
        }
    }
}
