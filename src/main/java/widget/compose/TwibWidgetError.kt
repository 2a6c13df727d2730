package widget.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import com.google.android.gms.internal.measurement.j4
import app.error2.f_2
import app.error2.j_2
import app.dispatch21.WidgetColors

@SuppressLint("RestrictedApi")
@Composable
fun TwibWidgetError(
    errorText: String,
    message: String,
    colorScheme: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    val modifierMaybeApply = j_2.C(modifier)

    // Both texts are centred in both directions; the 16 and 4 values are reused unchanged by the
    // loading view.
    Column(
        j4.f(f_2.k0(modifierMaybeApply, 16), colorScheme.backgroundColor),
        Alignment.Vertical.CenterVertically,
        Alignment.Horizontal.CenterHorizontally,
    ) {
        // FixedColorProvider keeps each colour the same in light and dark mode, so the scheme must
        // suit both.
        Text(errorText, style = TextStyle(FixedColorProvider(colorScheme.errorTextColor)))
        Spacer(j_2.d0(GlanceModifier, 4))
        Text(message, style = TextStyle(FixedColorProvider(colorScheme.messageTextColor)))
    }
}
