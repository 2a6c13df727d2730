/*
 * The title bar of a main screen (saved articles, podcasts), written in Kotlin from its decompiled
 * twin MainScreenAppBarKt.java: a full-width divider above the screen's title.
 */
package app.compose.dispatch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.Tier3Six
import app.ui.theme.AppTheme

@Composable
fun MainScreenAppBar(titleRes: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        HorizontalDivider(Modifier.fillMaxWidth(), 4.dp, AppTheme.colors.base.divider)
        TopTitleAppBar(
            modifier = Modifier.padding(horizontal = AppTheme.dimen.layout.horizontalMargin, vertical = AppTheme.dimen.appBar.height / 4),
            title = stringResource(titleRes),
            typeScale = Tier3Six,
        )
    }
}
