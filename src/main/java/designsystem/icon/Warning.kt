/*
 * WarningIcon: vector icons drawn with the current content colour unless a tint is given.
 * Written from the decompiled Java twins in this folder.
 */
package designsystem.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.priraro.lamarr.R

@Composable
fun WarningIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_warning_filled),
        contentDescription = contentDescription ?: stringResource(R.string.icon_warning_filled),
        modifier = modifier,
        tint = tint,
    )
}
