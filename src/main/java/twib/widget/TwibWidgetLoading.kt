/*
 * Draws the loading state of a Glance widget as one line of primary-coloured text, centred on the
 * scheme's primary background. It uses the same fill, 16 dp padding and centring as the error
 * state.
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import app.widget.twib.GlanceColorScheme

@SuppressLint("RestrictedApi")
@Composable
public fun TwibWidgetLoading(
    loadingText: String,
    colorScheme: GlanceColorScheme,
    modifier: GlanceModifier = GlanceModifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp).background(Color(colorScheme.backgroundPrimary.toULong())),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        // The colour is wrapped in FixedColorProvider, so it does not change with light or dark
        // mode.
        Text(loadingText, style = TextStyle(color = FixedColorProvider(Color(colorScheme.textPrimary.toULong()))))
    }
}
