package dotindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The page shown, how many pages there are, and whether the dots are shown at all. */
data class PagePosition(val index: Int, val count: Int, val showsDots: Boolean)

/**
 * A dot for each page under the article pager, the current one filled; tapping a dot asks for
 * that page. The current dot follows the page changes as they come, and starts from the
 * position the screen holds.
 */
@Composable
fun PagerDotIndicatorRoute(
    currentPagePositionFlow: StateFlow<PagePosition>,
    onDotClick: (Int) -> Unit,
    onPageChangeFlow: Flow<Int>,
    modifier: Modifier = Modifier,
) {
    val position by currentPagePositionFlow.collectAsState()
    val current = remember { mutableIntStateOf(position.index) }
    LaunchedEffect(onPageChangeFlow) { onPageChangeFlow.collect { current.intValue = it } }
    if (!position.showsDots || position.count < 2) return
    Row(
        modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("pager-dots"),
        horizontalArrangement = Arrangement.spacedBy(6.dp, androidx.compose.ui.Alignment.CenterHorizontally),
    ) {
        repeat(position.count) { index ->
            val color = if (index == current.intValue) AppTheme.colors.text.primary else AppTheme.colors.text.primary.copy(alpha = 0.3f)
            Box(Modifier.size(8.dp).background(color, CircleShape).clickable { onDotClick(index) })
        }
    }
}
