/*
 * Holds a default TextStyle and a static composition local, both built once in the static
 * initializer, plus a helper that fills in a missing font family. withFallbackFont returns its
 * argument itself when spanStyle.fontFamily is set; otherwise it returns a copy whose font family
 * is FontFamily3.DEFAULT.
 */
package app.dispatch5;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.background.FontFamily3;
import app.environment.SwitchLambdaFunction;
import app.lines.LineAlignment;
import app.lines.LineStyle;
import androidx.compose.ui.text.TextStyle;

public abstract class StyleDefaults {
    public static final TextStyle defaultTextStyle;
    public static final ProvidableCompositionLocal LocalTextStyleDefaults;

    static {
        LineStyle baseLineStyle = new LineStyle(0, LineAlignment.DEFAULT, 0);
        defaultTextStyle = TextStyle.copy(TextStyle.Default, 0L, 0L, null, null, 0L, 0, 0L, PlatformTextStyles.DEFAULT, baseLineStyle, 15204351);
        // A static composition local is not read-tracked, so providing a new value recomposes the
        // whole subtree under the provider.
        LocalTextStyleDefaults = CompositionLocalKt.staticCompositionLocalOf(new SwitchLambdaFunction(28));
    }

    public static final TextStyle withFallbackFont(TextStyle textStyle) {
        if (textStyle.spanStyle.fontFamily != null) {
            return textStyle;
        }
        return TextStyle.copy(textStyle, 0L, 0L, null, FontFamily3.DEFAULT, 0L, 0, 0L, null, null, 16777183);
    }
}
