/*
 * PdfIcon: the weekly download sheet's PDF option icon, a vector drawn with the current content
 * colour unless a tint is given (as the design system's icons are).
 */
package icons

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.priraro.lamarr.R

@Composable
fun PdfIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_pdf),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
