/*
 * TickIcon: a tick drawn from the vector that iconType picks (rounded, bold or circled), shifted
 * 4 dp to the left when LEFT_ALIGNED. Written from the decompiled Java twin in this folder.
 */
package designsystem.icon

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R

/** The tick's look; ordinal 1 is bold and ordinal 3 the circled tick. */
enum class IconType {
    DEFAULT,
    BOLD,
    LEFT_ALIGNED,
    CIRCLE,
}

typealias IconType2 = IconType

@Composable
fun TickIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
    iconType: IconType = IconType.DEFAULT,
    testTag: String = "read-tick",
) {
    val imageVector = when (iconType) {
        IconType.BOLD -> ImageVector.vectorResource(R.drawable.ic_tick_rounded_bold)
        IconType.CIRCLE -> ImageVector.vectorResource(R.drawable.ic_tick_circle)
        else -> ImageVector.vectorResource(R.drawable.ic_tick_rounded)
    }
    val offsetX = if (iconType == IconType.LEFT_ALIGNED) (-4).dp else 0.dp
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier.offset(x = offsetX).testTag(testTag),
        tint = tint,
    )
}
