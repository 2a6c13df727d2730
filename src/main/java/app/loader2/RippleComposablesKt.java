/*
 * Remembers a PlatformRipple across recompositions. It fills omitted arguments from the $default
 * mask and keeps the color in a State, so color changes reach the existing ripple without
 * rebuilding it.
 */
package app.loader2;

import androidx.compose.foundation.v1;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.result.RuntimeMarker;

import app.playback.DownloadPreviewContent;
import app.playback.PlaybackCaption;

import app.graphics.Color2;

public abstract class RippleComposablesKt {
    public static final DownloadPreviewContent defaultRippleProvider;

    static {
        defaultRippleProvider = new DownloadPreviewContent(15, PlaybackCaption.DEFAULT, 2);
    }

    @RuntimeMarker
    @Composable
    @FunctionKeyMeta(endOffset = 7702, key = 1635163520, startOffset = 7431)
    @NotNull
    public static final v1 rememberRipple_9IZ8Weo(boolean bounded, float radius, long color, @Nullable Composer $composer, int $changed, int $default) {
        // Default mask bits: 1 gives bounded true, 2 a NaN radius and 4 an unspecified color. For
        // example, $default 6 keeps the caller's bounded but replaces radius and color.
        if(($default & 1) != 0) {
            bounded = true;
        }
        if(($default & 2) != 0) {
            radius = Float.NaN;
        }
        if(($default & 4) != 0) {
            color = Color2.Unspecified;
        }
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1635163520, $changed, -1, "androidx.compose.material.ripple.rememberRipple (Ripple.kt:144)");
        }
        // Shifting $changed right by 6 and masking with 14 moves the color argument's change bits
        // into the first slot, the one rememberUpdatedState reads.
        State state = SnapshotStateKt.rememberUpdatedState(new Color2(color), $composer, $changed >> 6 & 14);
        // Only bounded and radius decide whether a new PlatformRipple is built. Each three-bit
        // group follows the same rule: 4 means changed, 2 unchanged, 0 ask the composer.
        boolean z = ($changed & 14 ^ 6) > 4 && $composer.changed(bounded) || ($changed & 6) == 4;
        z |= ($changed & 0x70 ^ 0x30) > 0x20 && $composer.changed(radius) || ($changed & 0x30) == 0x20;
        Object remembered = $composer.rememberedValue();
        if(z || remembered == Composer.Companion.getEmpty()) {
            remembered = new PlatformRipple(bounded, radius, state);
            $composer.updateRememberedValue(remembered);
        }
        PlatformRipple ripple = (PlatformRipple)remembered;
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return ripple;
    }
}
