/*
 * Composable contract for ripple styling: one method yields a default color as a packed long, the
 * other the RippleAlpha set, each taking the current Composer and its change bits.
 */
package app.loader2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.result.RuntimeMarker;

public interface RippleTheme {
    @RuntimeMarker
    @Composable
    @FunctionKeyMeta(endOffset = 1737, key = -1918455425, startOffset = 1712)
    long defaultColor_WaAFU9c(@Nullable Composer $composer, int $changed);

    @RuntimeMarker
    @Composable
    @FunctionKeyMeta(endOffset = 2175, key = 1577455812, startOffset = 2145)
    @NotNull
    RippleAlpha rippleAlpha(@Nullable Composer $composer, int $changed);
}
