/*
 * The bell icon of the follow button: the notifications drawable, tinted with the content colour
 * unless a tint is given.
 */
package midavex.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.priraro.lamarr.R

@Composable
fun NotificationsIcon(modifier: Modifier = Modifier, contentDescription: String? = null, tint: Color? = null) {
    Icon(ImageVector.vectorResource(R.drawable.ic_notifications), contentDescription, modifier, tint ?: LocalContentColor.current)
}
