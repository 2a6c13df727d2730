package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import placeholder.shimmer

/**
 * The article page's placeholder while its article loads (from the decompiled
 * ArticleDetailShimmerKt.java): a fly title, a two-line headline, a rubric, a rule, a row of three
 * byline blocks and the lead image, in the placeholder colour, shimmering.
 */
@Composable
fun ArticleDetailShimmer() {
    val placeholder = AppTheme.colors.surface.placeholder
    Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).shimmer()) {
        Spacer(Modifier.height(32.dp))
        Box(Modifier.fillMaxWidth(0.6f).background(placeholder).height(20.dp))
        Spacer(Modifier.height(16.dp))
        Box(Modifier.fillMaxWidth().background(placeholder).height(40.dp))
        Spacer(Modifier.height(25.dp))
        Box(Modifier.fillMaxWidth().background(placeholder).height(25.dp))
        Spacer(Modifier.height(15.dp))
        Box(Modifier.fillMaxWidth().background(placeholder).height(1.dp))
        Spacer(Modifier.height(25.dp))
        Row(Modifier.background(placeholder).fillMaxWidth(0.7f)) {
            Box(Modifier.weight(1f).height(20.dp))
            Box(Modifier.padding(start = 16.dp).background(placeholder).weight(1f).height(20.dp))
            Box(Modifier.background(placeholder).weight(1f).padding(start = 16.dp).height(20.dp))
        }
        Spacer(Modifier.height(30.dp))
        Box(Modifier.background(placeholder).fillMaxWidth().height(300.dp))
    }
}
