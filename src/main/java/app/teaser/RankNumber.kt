package app.teaser

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFontFamilies
import app.ui.theme.AppTheme
import androidx.compose.ui.text.TextStyle

/**
 * A ranked card's number (1, 2, 3 ...), large display figures raised 8 dp so they line up with the
 * card's first line (the Kotlin form of RankNumberKt.java).
 */
@Composable
fun RankNumber(rank: Int, modifier: Modifier = Modifier) {
    Text(
        text = rank.toString(),
        modifier = modifier.offset(y = (-8).dp),
        color = AppTheme.colors.text.primary,
        style = TextStyle(fontFamily = AppFontFamilies.sans, fontSize = 55.sp, lineHeight = 48.sp),
    )
}
