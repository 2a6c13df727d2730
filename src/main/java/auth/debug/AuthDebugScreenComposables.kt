/*
 * Composables supply a back-arrow icon, a details title bar and a view label, each taking its text
 * from string resources so it follows the active locale.
 */
package auth.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.dispatch.TopTitleAppBar
import com.priraro.lamarr.R

@Composable
fun BackIcon() {
    // The content description gives accessibility services a spoken label for the icon.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.navigation_back_content_description),
    )
}

@Composable
fun DetailsTitle() {
    TopTitleAppBar(title = stringResource(R.string.auth_debug_details))
}

@Composable
fun RowScope.ViewButton() {
    Text(
        text = stringResource(R.string.auth_view)
    )
}
