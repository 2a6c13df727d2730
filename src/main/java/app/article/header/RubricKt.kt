/*
 * Renders a rubric string as scalable text in a column, then adds a spacer whose height comes from
 * the same resolver and text scale as the text, so the gap grows with the text.
 */
package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.j4_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.text.LiskovScalableText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import lo.LoadingState
import app.textscale.TextScale
import rb0.TextScaleResolvers
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import zn.TextStyle

@Composable
fun Rubric(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.rubric,
    textScale: TextScale = TextScale.Default,
    style: TextStyle = AppTypography.serifTextRegular,
    loadingState: LoadingState = LoadingState(5),
) {
    // An empty string emits nothing at all, not even the spacer, so the rubric takes no room in
    // the header.
    if (text.isNotEmpty()) {
        // Kept in one value because the text and the spacer height must be resolved from the same
        // source to stay in step.
        val scales = TextScaleResolvers.standard
        Column(
            modifier = j4_2.i(modifier, 3),
            verticalArrangement = x_2.d,
            horizontalAlignment = rm.b_2.m,
        ) {
            LiskovScalableText(
                text = AnnotatedText(text),
                scaleResolver = scales,
                textScale = textScale,
                modifier = Modifier.fillMaxWidth(),
                style = style,
                color = color,
                loadingState = loadingState,
            )

            // Gap below the rubric: three quarters of the resolved line height
            val lineHeight = scales.resolve(textScale).style.lineHeight
            // For example, a resolved line height of 24 gives a spacer of 18; the product is read
            // directly as dp.
            Spacer(modifier = Modifier.height((lineHeight * 0.75f).dp))
        }
    }
}
