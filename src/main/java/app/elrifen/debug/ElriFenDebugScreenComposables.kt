/*
 * Holds reusable composable slot lambdas for a top app bar and a copy action, each reading its
 * text from string resources when composed.
 */
package app.elrifen.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.dispatch.TopTitleAppBar
import app.icons.buildArrowBackIcon
import com.priraro.lamarr.R

object ElriFenDebugScreenComposables {
    /**
     * The content description lets screen readers announce the back arrow, which has no visible
     * text.
     */
    val navigationIconLambda: @Composable (() -> Unit) = {
        Icon(
            imageVector = buildArrowBackIcon(),
            contentDescription = stringResource(
                id = R.string.navigation_back_content_description
            )
        )
    }
    val informationTitleLambda: @Composable (() -> Unit) = {
        TopTitleAppBar(title = stringResource(id = R.string.elrifen_information))
    }

    /**
     * The RowScope receiver fits row-based content slots, such as a button's content.
     */
    val copyButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.elrifen_copy))
    }
}
