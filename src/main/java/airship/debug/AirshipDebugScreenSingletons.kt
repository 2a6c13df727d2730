/*
 * Holds composable content lambdas for a debug screen as properties of a single object, so each
 * lambda is created once and callers pass the same instance every time. They fill the title bar,
 * back icon and button label slots.
 */
package airship.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.dispatch.TopTitleAppBar
import com.priraro.lamarr.R

object AirshipDebugScreenSingletons {

    /**
     * The string resource is resolved inside the lambda, so the title is read during composition
     * rather than when the object is created.
     */
    val googleFontsTitleBarLambda: @Composable () -> Unit = {
        TopTitleAppBar(
            title = stringResource(R.string.airship_user_information)
        )
    }

    val googleFontsBackIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.navigation_back_content_description),
        )
    }

    /**
     * The RowScope receiver fits a row-based content slot such as a button's. The copy lambdas
     * show the same text but remain separate instances.
     */
    val googleFontsCopyChannelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.airship_copy))
    }

    val googleFontsPrefCentreButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.airship_pref_centre))
    }

    val googleFontsCopyDebugButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.airship_copy))
    }

    val googleFontsCopyTokenButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.airship_copy))
    }
}
