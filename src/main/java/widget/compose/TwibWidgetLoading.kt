/*
 * Glance composable that shows one centered line of loading text for a widget. It uses the same
 * layout as the error panel: the caller's modifier fills the widget, gets 16 dp of padding and
 * takes the scheme's background color.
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
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import app.widget.twib.WidgetColors

@SuppressLint("RestrictedApi")
@Composable
fun TwibWidgetLoading(
    loadingText: String,
    colorScheme: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    val modifierMaybeApply = modifier.fillMaxSize()

    Column(
        modifierMaybeApply.padding(16.dp).background(colorScheme.backgroundColor),
        Alignment.Vertical.CenterVertically,
        Alignment.Horizontal.CenterHorizontally,
    ) {
        // The text takes its color from loadingTextColor, read from the same scheme as the
        // background.
        Text(loadingText, style = TextStyle(FixedColorProvider(colorScheme.loadingTextColor)))
    }
}
