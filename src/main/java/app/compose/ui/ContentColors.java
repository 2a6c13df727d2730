/*
 * Maps a scheme color to the color drawn on top of it, and supplies a default scheme and a
 * composition local for content color. The composable entry reads the scheme from ToolbarVariant
 * inside a replace group and asks resolveContentColor for a match. When nothing matches, it falls
 * back to the value provided through CastIconButtons.local. resolveContentColor is plain code and
 * can be called outside composition.
 */
package app.compose.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import graphics.Color2;
import graphics.ColorKt2;

import org.jetbrains.annotations.Nullable;

import app.paywall.upgrade.SwitchSupplier;

public abstract class ContentColors {

    /**
     * Created with staticCompositionLocalOf, so changing the provided value recomposes everything
     * below the provider, not only the places that read it.
     */
    public static final ProvidableCompositionLocal LocalContentColor = CompositionLocalKt
            .staticCompositionLocalOf(new SwitchSupplier(9));


    /**
     * Checks scheme colors in a fixed order and returns the paired color of the first match.
     * Primary and primaryVariant give onPrimary, secondary and secondaryVariant give onSecondary,
     * and then background, surface and error are checked. If a target equals two scheme colors,
     * the earlier check wins: a target equal to both primary and surface yields onPrimary. No
     * match returns Color2.Unspecified.
     */
    public static final long resolveContentColor(ItemsSource scheme, long targetColor) {
        long primary = scheme.getPrimary();
        State onSurface = scheme.onSecondary;
        State onPrimary = scheme.onPrimary;
        if (Color2.same(targetColor, primary)) {
            return ((Color2) onPrimary.getValue()).value;
        }
        if (Color2.same(targetColor, ((Color2) scheme.primaryVariant.getValue()).value)) {
            return ((Color2) onPrimary.getValue()).value;
        }
        if (Color2.same(targetColor, scheme.getSecondary())) {
            return ((Color2) onSurface.getValue()).value;
        }
        if (Color2.same(targetColor, ((Color2) scheme.secondaryVariant.getValue()).value)) {
            return ((Color2) onSurface.getValue()).value;
        }
        if (Color2.same(targetColor, scheme.getBackground())) {
            return ((Color2) scheme.onBackground.getValue()).value;
        }
        if (Color2.same(targetColor, scheme.getSurface())) {
            return scheme.getOnSurface();
        }
        if (Color2.same(targetColor, scheme.getError())) {
            return ((Color2) scheme.onError.getValue()).value;
        }
        return Color2.Unspecified;
    }

    /**
     * Builds a new scheme on each call. Values are passed by position, so their meaning follows
     * the ItemsSource constructor order; white fills four slots and black three.
     */
    public static ItemsSource defaultColorScheme() {
        long colorPrimary = ColorKt2.Color(4284612846L);
        long colorBg = ColorKt2.Color(4281794739L);
        long colorNavTabBg = ColorKt2.Color(4278442694L);
        long colorNavTabUnselected = ColorKt2.Color(4278290310L);
        long colorWhite = Color2.White;
        long colorRed = ColorKt2.Color(4289724448L);
        return new ItemsSource(
                colorPrimary,
                colorBg,
                colorNavTabBg,
                colorNavTabUnselected,
                colorWhite,
                colorWhite,
                colorRed,
                colorWhite,
                Color2.Black,
                Color2.Black,
                Color2.Black,
                colorWhite,
                true
        );
    }

    @Composable
    @ReadOnlyComposable
    @FunctionKeyMeta(startOffset = 11566, endOffset = 11710, key = 441849991)
    public static final long contentColorFor_ek8zF_U(final long $this$contentColorFor_u2dek8zF_u2dU, @Nullable Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(441849991, $changed, -1, "androidx.compose.material.contentColorFor (Colors.kt:310)");
        }
        // Must stay paired with endReplaceGroup below; a return between the two calls would leave
        // the group open.
        $composer.startReplaceGroup(-583917585);
        long resolved = resolveContentColor(
                ToolbarVariant.INSTANCE.getColors($composer, 6),
                $this$contentColorFor_u2dek8zF_u2dU);
        // 16L is the unspecified color: fall back to the composition's current value
        if (resolved == 16L) {
            resolved = ((Color2) $composer.consume(CastIconButtons.local)).value;
        }
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return resolved;
    }
}
