/*
 * Holds three composable row-content lambdas used as labels: a plain text label and two rows that
 * pair a localized string with an icon. Each is a RowScope lambda value held in a singleton
 * object, so callers pass the same instances instead of building new ones.
 */
package ads.demo.launch

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R

internal object DesignPreviewsSingletons {
    val launchPreviewsContent: @Composable (RowScope.() -> Unit) = {
        Text("Launch Previews")
    }
    val dralaRiaContent: @Composable (RowScope.() -> Unit) = {
        Row {
            Text(stringResource(R.string.advertisement_ads_demo))
            // A fixed 10 dp gap separates the text from the icon, and the icon's string serves as
            // its content description.
            Spacer(modifier = Modifier.width(10.dp))
            Icon(Icons.Filled.Info, "Ads Demo")
        }
    }
    val adInspectorContent: @Composable (RowScope.() -> Unit) = {
        Row {
            Text(stringResource(R.string.advertisement_inspector))
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                Icons.Filled.RocketLaunch,
                "Ad Inspector"
            )
        }
    }
}
