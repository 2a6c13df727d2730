package widget.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import com.google.android.gms.internal.measurement.j4
import app.error2.f_2
import app.error2.j_2
import app.dispatch21.WidgetColors

@SuppressLint("RestrictedApi")
@Composable
fun TwibWidgetLoading(
    loadingText: String,
    colorScheme: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    val modifierMaybeApply = j_2.C(modifier)

    // Uses the same modifier chain, 16 value and background as the error view, so switching
    // between them keeps the frame unchanged.
    Column(
        j4.f(f_2.k0(modifierMaybeApply, 16), colorScheme.backgroundColor),
        Alignment.Vertical.CenterVertically,
        Alignment.Horizontal.CenterHorizontally,
    ) {
        Text(loadingText, style = TextStyle(FixedColorProvider(colorScheme.loadingTextColor)))
    }
}
