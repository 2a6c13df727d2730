package glance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import glancecore.GlanceApplier
import glancecore.GlanceModifier

/**
 * Displays text and allows customization through a [TextStyle].
 *
 * @param text the text to display
 * @param modifier modifiers for the text layout
 * @param style specifies a style for the text, like the color, weight, etc.
 * @param maxLines An optional maximum number of lines for the text to span.
 */
@Composable
fun Text(
        text: String,
        modifier: GlanceModifier = GlanceModifier,
        style: TextStyle = FontDefaults.defaultTextStyle,
        maxLines: Int = Int.MAX_VALUE
) {
    // set() runs its block only when the value differs from the last composition, so an unchanged
    // text, modifier, style or maxLines leaves the node untouched.
    ComposeNode<EmittableText, GlanceApplier>(
            factory = ::EmittableText,
            update = {
                set(text) { this.text = it }
                set(modifier) { this.modifier = it }
                set(style) { this.style = it }
                set(maxLines) { this.maxLines = it }
            }
    )
}
