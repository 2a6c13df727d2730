/*
 * A button's label that gives way to a spinner while its action runs: the label shows, or, while
 * loading, a small spinner in the button's content colour stands in its place (the label keeps its
 * room, so the button keeps its width). Written from its callers (the menu search's "Load more"
 * button).
 */
package app.compose4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.compose.text.TextOnlyTextButtonContent

@Composable
fun SpinnerButtonContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        TextOnlyTextButtonContent(text, Modifier.alpha(if (loading) 0f else 1f), LocalContentColor.current)
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
        }
    }
}
