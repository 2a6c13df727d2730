/*
 * Holds a static composition local for RippleAlpha and two preset alpha sets, all built at class
 * load.
 */
package app.loader2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import listitem.previews.DefaultValueProvider;

public abstract class RippleAlphaDefaults {
    public static final ProvidableCompositionLocal LocalRippleAlpha;
    public static final RippleAlpha HighRippleAlpha;
    public static final RippleAlpha LowRippleAlpha;

    static {
        LocalRippleAlpha = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueProvider(3));
        HighRippleAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
        // Each low value is exactly half the high one, for example pressed 0.12 against 0.24 and
        // hovered 0.04 against 0.08.
        LowRippleAlpha = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);
    }
}
