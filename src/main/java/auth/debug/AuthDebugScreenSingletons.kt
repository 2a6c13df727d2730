/*
 * Holds fixed composable lambdas for the auth debug screen's top bar title, back icon and button
 * label. They are created once in an object, so the same instances are reused across
 * recompositions.
 */
package auth.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.TopTitleAppBar
import com.priraro.lamarr.R
import uf1.l0

internal object AuthDebugScreenSingletons {
    val topAppBarTitleLambda: @Composable (() -> Unit) = {
        TopTitleAppBar(title = stringResource(R.string.auth_debug_details))
    }
    val navigationIconLambda: @Composable (() -> Unit) = {
        Icon(l0.i0(), stringResource(R.string.navigation_back_content_description))
    }
    val buttonTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.auth_view))
    }
}
