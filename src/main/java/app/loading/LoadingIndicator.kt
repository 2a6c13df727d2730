/*
 * The app's circular loading indicators in the theme's progress colour: a small one (24 dp,
 * padded and stroked by the theme's small spacing) and a medium one (40 dp). The Kotlin source of
 * the decompiled LoadingIndicatorKt.java and LoadingIndicatorSingletons.java beside it, which stay
 * out as its repeats.
 */
package app.loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

@Composable
fun SmallLoadingIndicator(modifier: Modifier = Modifier) {
    val spacing = AppTheme.dimen.smallSpacing
    CircularProgressIndicator(
        modifier = modifier.size(24.dp).padding(spacing),
        color = AppTheme.colors.palette.progressIndicator,
        strokeWidth = spacing,
    )
}

@Composable
fun MediumLoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(40.dp),
        color = AppTheme.colors.palette.progressIndicator,
    )
}

@Preview
@Composable
private fun LoadingPreview() {
    LiskovTheme {
        Column {
            SmallLoadingIndicator()
            MediumLoadingIndicator()
        }
    }
}
