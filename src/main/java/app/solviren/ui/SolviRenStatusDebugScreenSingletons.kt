/*
 * Holds reusable composable lambdas for the debug status screen's app bar: a reset-allowance
 * button label, a back-arrow icon and a title, each resolving its text from string resources when
 * composed.
 */
package app.solviren.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.AppHelpers
import app.compose.dispatch.TopTitleAppBar
import com.priraro.lamarr.R

object SolviRenStatusDebugScreenSingletons {
    /**
     * Its RowScope receiver lets it sit in a row slot; it draws only the label text.
     */
    val resetButtonLambda: @Composable RowScope.() -> Unit = {
        // Reset allowance button (debug functionality)
        Text(
            text = stringResource(R.string.reset_article_allowance),
        )
    }
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = AppHelpers.buildArrowBackIcon(),
            contentDescription = stringResource(R.string.navigation_back_content_description),
        )
    }
    val titleLambda: @Composable () -> Unit = {
        TopTitleAppBar(
            title = stringResource(R.string.free_article_access_status),
        )
    }
}
