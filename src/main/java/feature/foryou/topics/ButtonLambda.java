/*
 * Replays one of nine button-like composable calls that share the same arguments: a click
 * callback, a modifier, a boolean and the changed and defaults masks. Four constructors accept
 * those values in different orders; two take classId from the caller, and two fix it at 2 and 1.
 * invoke switches on classId and passes the fields in whatever order the chosen target declares,
 * so constructor order does not have to match call order. Cases 1 through 8 recompute the changed
 * mask before the call and return Unit, while case 0 forwards changed as stored and returns
 * whatever yourTopicsHeader returns.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.main.DebugFabKt;

import player.chapters.PlayerNavBarKt;

import app.dispatch16.ForYouNewslettersScreenKt;

import ui.compose.button.AudioModeButtonKt;
import ui.compose.button.InsiderButtonKt;
import ui.compose.button.MenuIconButtonKt;
import ui.compose.button.PipIconScreens;
import ui.compose.button.SettingsIconButtonKt;

public final class ButtonLambda implements Function2 {
    // Selects which composable invoke calls.
    public final int classId;
    public final Function0 onClick;
    public final rm.t modifier;
    public final boolean accessibilityTraitButton;
    public final int changed;
    public final int defaults;

    /**
     * The caller chooses classId and nothing checks its range; any value outside 0 to 7, including
     * a negative one, reaches the newsletter error screen.
     */
    public ButtonLambda(Function0 onClick, rm.t modifier, boolean accessibilityTraitButton, int changed, int defaults, int classId) {
        this.classId = classId;
        this.onClick = onClick;
        this.modifier = modifier;
        this.accessibilityTraitButton = accessibilityTraitButton;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores the same fields as the first constructor but takes the boolean first; classId is
     * again chosen by the caller, so the two constructors differ only in parameter order.
     */
    public ButtonLambda(boolean accessibilityTraitButton, Function0 onClick, rm.t modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.accessibilityTraitButton = accessibilityTraitButton;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to classId 2, so it always replays InsiderButton.
     */
    public ButtonLambda(Function0 onClick, boolean accessibilityTraitButton, rm.t modifier, int changed, int defaults) {
        this.classId = 2;
        this.onClick = onClick;
        this.accessibilityTraitButton = accessibilityTraitButton;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to classId 1, so it always replays AudioModeButton.
     */
    public ButtonLambda(rm.t modifier, boolean accessibilityTraitButton, Function0 onClick, int changed, int defaults) {
        this.classId = 1;
        this.modifier = modifier;
        this.accessibilityTraitButton = accessibilityTraitButton;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the first argument is used, as the Composer; the second is ignored in every case.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // changed and defaults go through as stored, with no low bit set and no
                    // updateChangedFlags call, and the target's result is returned instead of
                    // Unit.
                    return ForYouCollectionsKt.yourTopicsHeader(onClick, modifier, accessibilityTraitButton, composer, changed, defaults);
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    // The low bit is set on the stored mask before updateChangedFlags runs; every
                    // case from 1 onward repeats this step.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AudioModeButtonKt.AudioModeButton(modifier, accessibilityTraitButton, onClick, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsiderButtonKt.InsiderButton(onClick, accessibilityTraitButton, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MenuIconButtonKt.MenuIconButton(onClick, modifier, accessibilityTraitButton, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PipIconScreens.PipIconInverseButton(onClick, modifier, accessibilityTraitButton, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsIconButtonKt.SettingsIconButton(onClick, modifier, accessibilityTraitButton, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // DebugFAB and the newsletter error screen take the boolean first and onClick
                    // second, unlike the other targets.
                    DebugFabKt.DebugFAB(accessibilityTraitButton, onClick, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlayerNavBarKt.PlayerNavBar(onClick, modifier, accessibilityTraitButton, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ForYouNewslettersScreenKt.ForYouNewsletterErrorScreen(accessibilityTraitButton, onClick, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
