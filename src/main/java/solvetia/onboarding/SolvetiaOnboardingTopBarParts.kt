/*
 * The two slots of the registration-wall onboarding screen's top bar: the bar has no title (as
 * solvetia.compose.SolvetiaTopBar), and its navigation icon is the close cross.
 */
package solvetia.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

@Composable
internal fun SolvetiaOnboardingTopAppBarTitle() {
}

@Composable
internal fun NavigationIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        tint = AppTheme.colors.base.content,
        contentDescription = stringResource(id = R.string.common_content_description_close),
    )
}
