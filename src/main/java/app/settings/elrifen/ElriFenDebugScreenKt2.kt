/*
 * Keeps the debug screen's fixed composable pieces as stored lambdas: a top bar titled from a
 * string resource, a back icon with an accessibility description, and a copy label. Top-level vals
 * are created once, so callers pass the same instances into each slot.
 */
package app.settings.elrifen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.TopTitleAppBar
import com.priraro.lamarr.R
import icons.RoomUtils

internal val topTitleAppBarLambda: @Composable () -> Unit =
    { topTitleAppBar() }

internal val navigationBackIconLambda: @Composable () -> Unit =
    { navigationBackIcon() }

/**
 * RowScope is the receiver so this fits row-scoped slots such as button content, though the text
 * uses no row modifiers.
 */
internal val copyButtonLambda: @Composable RowScope.() -> Unit =
    { copyButton() }

@Composable
private fun navigationBackIcon() {
    Icon(
        RoomUtils.backIcon(),
        contentDescription = stringResource(
            R.string.navigation_back_content_description
        ),
    )
}

@Composable
private fun topTitleAppBar() {
    TopTitleAppBar(
        title = stringResource(R.string.elrifen_information),
    )
}

@Composable
private fun RowScope.copyButton() {
    Text(
        text = stringResource(R.string.elrifen_copy)
    )
}
