package lannerix.promo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

/** The promo's top bar slots: no title, and a back arrow as the navigation icon. */
internal object LanneRixPromoScreenComposables {
    val titleContent: @Composable () -> Unit = {}

    val navIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            tint = AppTheme.colors.base.content,
            contentDescription = stringResource(id = R.string.common_content_description_close),
        )
    }
}
