/*
 * Restarts one of nine button composables that share four arguments: a selected flag, a click
 * callback, a modifier and an enabled flag. A button stores its arguments and its two flag ints in
 * an instance and hands that instance to updateScope. When the runtime reruns the scope, invoke
 * dispatches on kind and calls the button again with the stored values. The three constructors
 * differ only in argument order, so each call site can pass values in its own order; all of them
 * fill the same fields.
 */
package app.designsystem.radiobutton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.compose.button.CalendarButtons;
import ui.compose.button.CastButtons;
import ui.compose.button.InfoButtons;
import ui.compose.button.InsiderCardScreens;
import ui.compose.button.VolumeButtons;

import androidx.compose.ui.Modifier;

public final class RadioButtonLambda implements Function2 {
    /**
     * The incoming changed flags of the registering call. invoke ORs in bit 0 on every path to
     * force the rerun.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the callee's final int. The radio button passes its $default mask
     * here, so on a restart the omitted arguments are flagged as defaults again.
     */
    public final int changed1;
    public final boolean enabled;
    // Selects which button composable this lambda restarts.
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;

    public RadioButtonLambda(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, int changed, int changed1, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public RadioButtonLambda(Function0 onClick, boolean selected, Modifier modifier, boolean enabled, int changed, int changed1, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.selected = selected;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes kind at 1, the calendar button case, whose call takes selected and enabled before
     * onClick.
     */
    public RadioButtonLambda(boolean selected, boolean enabled, Function0 onClick, Modifier modifier, int changed, int changed1) {
        this.kind = 1;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object flags) {
        // The runtime's flags argument is ignored, and every case rebuilds its flags from the
        // stored changed value.
        int i = this.kind;
        Composer composer = (Composer) $composer;
        ((Integer) flags).intValue();
        switch (i) {
            // With changed 0, the radio button is re-entered with updateChangedFlags(1) and its
            // original default mask. That mask is 12, for example, when both modifier and enabled
            // were omitted.
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiskovRadioButtonKt.LiskovRadioButton(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalendarButtons.CalendarIconButton(this.selected, this.enabled, this.onClick, this.modifier, composer, updateChangedFlags2, this.changed1);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InsiderCardScreens.CaptionStandaloneStaticIconPrimaryButton(this.onClick, this.selected, this.modifier, this.enabled, composer, updateChangedFlags3, this.changed1);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InsiderCardScreens.CaptionIconButton(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags4, this.changed1);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CastButtons.CastIconButton(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags5, this.changed1);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoButtons.InfoIconButton(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags6, this.changed1);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VolumeButtons.VolumeIconButton(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags7, this.changed1);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VolumeButtons.VolumeIconButtonInverse(this.selected, this.onClick, this.modifier, this.enabled, composer, updateChangedFlags8, this.changed1);
                return Unit.INSTANCE;
            // Kind 8 and any other unmatched value end here. As in case 2, this callee takes
            // onClick before selected, so the stored values are passed in that order.
            default:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VolumeButtons.VolumeStandaloneStaticIconButtonPrimary(this.onClick, this.selected, this.modifier, this.enabled, composer, updateChangedFlags9, this.changed1);
                return Unit.INSTANCE;
        }
    }
}
