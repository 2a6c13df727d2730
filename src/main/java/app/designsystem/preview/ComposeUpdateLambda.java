/*
 * Rebuilds a call to one of nine composables, a radio button and several icon buttons, from saved
 * arguments so it can serve as a restart callback. The runtime invokes it with a Composer and an
 * Integer, and kind chooses which composable receives the stored booleans, callback, modifier,
 * changed flags and default bits. The incoming Integer is unboxed and dropped: the saved flags are
 * used instead, with the lowest bit set so the restarted call runs its body. LiskovRadioButton
 * registers kind 0 at the end of its group.
 */
package app.designsystem.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.compose.button.CalendarIconButtonKtKt;
import ui.compose.button.CaptionIconButtonKtKt;
import ui.compose.button.CastIconButtonKtKt;
import ui.compose.button.InfoIconButtonKtKt;
import ui.compose.button.VolumeIconButtonKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposeUpdateLambda implements Function2 {
    public final Function0 callback;
    /**
     * The caller's original changed flags, kept so a restart reports the same parameter states.
     */
    public final int changedFlags;
    /**
     * The caller's default mask, passed back unchanged so defaulted parameters get their defaults
     * again on restart; in LiskovRadioButton 4 marks the modifier and 8 the last boolean.
     */
    public final int defaultBits;
    public final int kind;
    /**
     * theme and value hold the two boolean arguments; each case places them where its target
     * composable expects them.
     */
    public final boolean theme;
    public final boolean value;
    public final Modifier modifier;

    /**
     * Same field assignments as the next constructor with a different parameter order; kind comes
     * from the last argument.
     */
    public ComposeUpdateLambda(Function0 function0, boolean z, Modifier modifier2, boolean z2, int i, int i2, int i3) {
        this.kind = i3;
        this.callback = function0;
        this.theme = z;
        this.modifier = modifier2;
        this.value = z2;
        this.changedFlags = i;
        this.defaultBits = i2;
    }

    public ComposeUpdateLambda(boolean z, Function0 function0, Modifier modifier2, boolean z2, int i, int i2, int i3) {
        this.kind = i3;
        this.theme = z;
        this.callback = function0;
        this.modifier = modifier2;
        this.value = z2;
        this.changedFlags = i;
        this.defaultBits = i2;
    }

    /**
     * Fixes kind 1, the calendar button branch.
     */
    public ComposeUpdateLambda(boolean z, boolean z2, Function0 function0, Modifier modifier2, int i, int i2) {
        this.kind = 1;
        this.theme = z;
        this.value = z2;
        this.callback = function0;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Or-ing 1 into the saved flags sets the bit LiskovRadioButton passes to
                // shouldExecute as i3 & 1, so the restarted call draws even when every parameter
                // reports unchanged.
                LiskovRadioButtonKt.LiskovRadioButton(this.theme, this.callback, this.modifier, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CalendarIconButtonKtKt.CalendarIconButton(this.theme, this.value, this.callback, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch and the last one pass callback before theme, matching those
                // composables' parameter order.
                CaptionIconButtonKtKt.CaptionStandaloneStaticIconPrimaryButton(this.callback, this.theme, this.modifier, this.value, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CaptionIconButtonKtKt.CaptionIconButton(this.theme, this.callback, this.modifier, this.value, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CastIconButtonKtKt.CastIconButton(this.theme, this.callback, this.modifier, this.value, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                InfoIconButtonKtKt.InfoIconButton(this.theme, this.callback, this.modifier, this.value, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                VolumeIconButtonKtKt.VolumeIconButton(this.theme, this.callback, this.modifier, this.value, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                VolumeIconButtonKtKt.VolumeIconButtonInverse(this.theme, this.callback, this.modifier, this.value, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                VolumeIconButtonKtKt.VolumeStandaloneStaticIconButtonPrimary(this.callback, this.theme, this.modifier, this.value, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
