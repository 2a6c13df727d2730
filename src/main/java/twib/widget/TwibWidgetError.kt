/*
 * Draws the error state of a Glance widget as two centred lines of text on the colour scheme's
 * primary background. An accent-coloured error heading sits 4 dp above a secondary-coloured
 * message, and the column fills the widget with 16 dp padding.
 */
package twib.widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import app.widget.twib.GlanceColorScheme

/**
 * This annotation turns off RestrictedApi lint checks for the calls in this function.
 */
@SuppressLint("RestrictedApi")
@Composable
public fun TwibWidgetError(
    errorText: String,
    message: String,
    colorScheme: GlanceColorScheme,
    modifier: GlanceModifier = GlanceModifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp).background(Color(colorScheme.backgroundPrimary.toULong())),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        // FixedColorProvider keeps each colour the same whether the device is in light or dark
        // mode.
        Text(errorText, style = TextStyle(color = FixedColorProvider(Color(colorScheme.accent.toULong()))))
        Spacer(GlanceModifier.height(4.dp))
        Text(message, style = TextStyle(color = FixedColorProvider(Color(colorScheme.textSecondary.toULong()))))
    }
}
