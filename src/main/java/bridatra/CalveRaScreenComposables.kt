package bridatra

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.common.AppHelpers
import app.components.Icon
import app.components.Text
import app.strings.stringResource
import com.priraro.lamarr.R

/**
 * Each lambda is created once here, so every caller gets the same instance.
 */
object CalveRaScreenComposables {

    val airshipCopyButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.airship_copy))
    }

    val navigationBackIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = AppHelpers.buildArrowBackIcon(),
            contentDescription = stringResource(id = R.string.navigation_back_content_description),
        )
    }
}
