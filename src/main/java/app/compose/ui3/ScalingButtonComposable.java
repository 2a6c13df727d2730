/*
 * Captures every argument of one LiskovSimpleScalingButton_lUalfw8 call so that Compose can run
 * the same call again when its recompose scope restarts. Compose invokes the object with the
 * current Composer and an Integer; the Integer is unboxed but its value is ignored. The stored
 * changed and default flag words are fed back in, so each restart repeats the original call with
 * the same callbacks, strings, modifier, duration and ButtonSize.
 */
package app.compose.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScalingButtonComposable implements Function2 {

    public final Function0 onClick;

    public final Modifier colors;

    public final boolean enabled;

    public final long duration;

    public final String title;

    public final String subtitle;

    public final InteractionSource shape;

    public final ButtonSize icon;

    public final Function0 onLongPress;

    public final Function0 onDismiss;

    public final Function2 content;

    public final int changedFlags;

    public final int changedFlags1;

    public final int defaultFlags;

    public ScalingButtonComposable(Function0 function0, Modifier modifier2, boolean z, long j, String str, String str2, InteractionSource interactionSource, ButtonSize buttonSize, Function0 function02, Function0 function03, Function2 function2, int i, int i2, int i3) {
        this.onClick = function0;
        this.colors = modifier2;
        this.enabled = z;
        this.duration = j;
        this.title = str;
        this.subtitle = str2;
        this.shape = interactionSource;
        this.icon = buttonSize;
        this.onLongPress = function02;
        this.onDismiss = function03;
        this.content = function2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object object2) {
        Composer composer = (Composer) obj;
        ((Integer) object2).intValue();
        // Setting the lowest bit of the first changed word marks the restarted call as forced, so
        // Compose does not skip it as unchanged. The second word is normalized without that bit,
        // and defaultFlags is passed through as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        LiskovSimpleScalingButtonKt.LiskovSimpleScalingButton_lUalfw8(this.onClick, this.colors, this.enabled, this.duration, this.title, this.subtitle, this.shape, this.icon, this.onLongPress, this.onDismiss, this.content, composer, changed, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
