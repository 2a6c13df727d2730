package app.article.footer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Underlines a tag's title line by line (as the tag list's other version,
 * app/articledetail/footer/ArticleTags.kt, draws it): one rule along the bottom of each laid-out
 * line in [lineTops], from its left to its right edge, in [ellipsisColor].
 */
internal fun ContentDrawScope.drawEllipsis(lineTops: List<Rect>, ellipsisColor: Color) {
    lineTops.forEach { line ->
        drawLine(ellipsisColor, Offset(line.left, line.bottom), Offset(line.right, line.bottom))
    }
}
