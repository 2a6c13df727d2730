/*
 * Composable factory that remembers one RippleInstance per composition slot, tied to the nearest
 * parent ViewGroup of the current Android view. The instance is rebuilt only when the interaction
 * source, this ripple object or that ViewGroup changes. bounded, radius, color and rippleAlpha go
 * into a new instance but do not on their own force a rebuild, so color and alpha changes must
 * arrive through their State objects.
 */
package app.loader2;

import android.view.ViewGroup;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.media2.MediaUtils;

import app.interaction.InteractionSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.graphics.Color2;

public final class PlatformRipple extends BaseRipple {
    public PlatformRipple(boolean bounded, float radius, State color) {
        super(bounded, radius, color);
    }

    @Override
    @Composable
    @FunctionKeyMeta(endOffset = 3660, key = 331259447, startOffset = 3211)
    @NotNull
    public RippleIndication rememberUpdatedRippleInstance_942rkJo(@NotNull InteractionSource interactionSource, boolean bounded, float radius, @NotNull State<Color2> color, @NotNull State<RippleAlpha> rippleAlpha, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(331259447);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(331259447, $changed, -1, "androidx.compose.material.ripple.PlatformRipple.rememberUpdatedRippleInstance (Ripple.android.kt:84)");
        }
        ViewGroup viewGroup = MediaUtils.findParentViewGroup($composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        // ($changed & 14) holds what the caller knows about interactionSource. 4 means changed: z
        // is true without asking the composer. 2 means unchanged: 2^6 is 4, not above 4, so z
        // stays false. 0 gives 6, so the composer is asked.
        boolean z = ($changed & 14 ^ 6) > 4 && $composer.changed(interactionSource) || ($changed & 6) == 4;
        // The same test for this object, on the 0x70000 bit group.
        z |= ($changed & 0x70000 ^ 0x30000) > 0x20000 && $composer.changed(this) || ($changed & 0x30000) == 0x20000;
        z |= $composer.changed(viewGroup);
        Object remembered = $composer.rememberedValue();
        if(z || remembered == Composer.Companion.getEmpty()) {
            remembered = new RippleInstance(bounded, radius, color, rippleAlpha, viewGroup);
            $composer.updateRememberedValue(remembered);
        }
        RippleInstance rippleInstance = (RippleInstance)remembered;
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleInstance;
    }
}
