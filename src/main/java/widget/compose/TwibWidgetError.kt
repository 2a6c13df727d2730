/*
 * Glance composable that draws a centered error panel for a widget: an error line above a message
 * line, with a 4 dp gap between them. The caller's modifier is stretched to fill the widget,
 * padded by 16 dp and given the scheme's background, and each text takes its own color from the
 * passed WidgetColors.
 */
package widget.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import app.widget.twib.WidgetColors

@SuppressLint("RestrictedApi")
@Composable
fun TwibWidgetError(
    errorText: String,
    message: String,
    colorScheme: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    val modifierMaybeApply = modifier.fillMaxSize()

    Column(
        modifierMaybeApply.padding(16.dp).background(colorScheme.backgroundColor),
        Alignment.Vertical.CenterVertically,
        Alignment.Horizontal.CenterHorizontally,
    ) {
        Text(errorText, style = TextStyle(FixedColorProvider(colorScheme.errorTextColor)))
        // The spacer starts from a fresh GlanceModifier, so the caller's modifier applies only to
        // the column.
        Spacer(GlanceModifier.height(4.dp))
        Text(message, style = TextStyle(FixedColorProvider(colorScheme.messageTextColor)))
    }
}
