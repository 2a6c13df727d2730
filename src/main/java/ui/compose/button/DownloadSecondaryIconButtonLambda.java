/*
 * Restarts DownloadSecondaryIconButton_vxWek3Q when Compose recomposes. The instance captures
 * every argument of the original call along with its change and default masks, and invoke re-calls
 * the composable with those same values and the supplied composer. The int Compose passes in is
 * unboxed and ignored. Instead, the captured changedFlags, with the lowest bit ORed in, go through
 * updateChangedFlags, and defaultFlags pass unchanged.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.task2.DownloadState2;
import androidx.compose.ui.Modifier;

public final class DownloadSecondaryIconButtonLambda implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final DownloadState2 style;
    public final float alpha;
    public final Function1 onStateChange;
    public final Function0 onClick;
    /**
     * Both colors are kept as raw long values and forwarded without any conversion.
     */
    public final long tintColor;
    public final long backgroundColor;
    public final int changedFlags;
    public final int defaultFlags;

    public DownloadSecondaryIconButtonLambda(Modifier modifier, float width, float height, DownloadState2 style, float alpha, Function1 onStateChange, Function0 onClick, long tintColor, long backgroundColor, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.style = style;
        this.alpha = alpha;
        this.onStateChange = onStateChange;
        this.onClick = onClick;
        this.tintColor = tintColor;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // before the button is called.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: a captured changedFlags of 4 becomes 5 before updateChangedFlags, so the lowest
        // bit is always set for the re-call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DownloadButtons.DownloadSecondaryIconButton_vxWek3Q(this.modifier, this.width, this.height, this.style, this.alpha, this.onStateChange, this.onClick, this.tintColor, this.backgroundColor, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
