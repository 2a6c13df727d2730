/*
 * Keeps the mock GraphQL debug screen's top-bar title and reset-button content as fixed composable
 * lambdas held by one object.
 */
package bs0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.dispatch.TopTitleAppBar
import com.priraro.lamarr.R

object MockGraphQlQueriesDebugLambdas {

    val topTitleBarLambda: @Composable () -> Unit = {
        TopTitleAppBar(
            title = stringResource(R.string.debug_mock_graphql_queries_title),
        )
    }

    /**
     * The RowScope receiver lets this lambda serve directly as a Button's content slot.
     */
    val resetAllButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.debug_mock_graphql_reset_all),
        )
    }
}
