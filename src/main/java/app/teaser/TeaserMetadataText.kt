/*
 * The plain form of a teaser's metadata line: a ready-formatted value (a duration, a total) drawn
 * through LiskovText in the caller's type scale, style and colour. The queue's selection footer
 * shows its total time with it. The article teasers' fuller form (read status, reading time,
 * published date) is the other TeaserMetadataOrStatus of this package.
 */
package app.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText

/**
 * singleLine keeps the text on one line, ending it with an ellipsis when it does not fit. This plain
 * form draws text as given: it has no read status to show and no line breaks to rearrange, so
 * showStatus and rearrangeLineBreak (false at its one caller) change nothing here.
 */
@Composable
fun TeaserMetadataOrStatus(
    text: String,
    textColor: Color,
    textStyle: TypeScaleBase?,
    textTypeFace: TextStyle,
    rearrangeLineBreak: Boolean,
    singleLine: Boolean,
    showStatus: Boolean,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    LiskovText(
        text = AnnotatedString(text),
        typeScale = textStyle,
        modifier = modifier,
        style = textTypeFace,
        color = textColor,
        overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        testTag = testTag,
    )
}
