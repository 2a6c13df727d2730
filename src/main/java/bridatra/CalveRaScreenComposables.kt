/*
 * Supplies the CalveRa screen's copy button label and back arrow icon, both with text from string
 * resources.
 */
package bridatra

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R

object CalveRaScreenComposables {

    val copyConfigButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.airship_copy))
    }

    /**
     * The AutoMirrored arrow flips in right-to-left layouts, and the content description gives
     * screen readers a label.
     */
    val navigationBackIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.navigation_back_content_description),
        )
    }
}
