/*
 * Restarts one of several button-like composables when Compose recomposes. Each instance captures
 * a click callback, a modifier, an enabled flag and the caller's change and default masks. When
 * Compose invokes it with a composer, it re-calls the composable chosen by variant with those
 * captured values. The four constructors take the same data in different parameter orders: two fix
 * variant at 0 or 1, and two take it from the caller. invoke must run inside composition, because
 * it hands the composer straight to the target composable.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.main.DebugFabKt;
import foryou.newsletters.compose.ForYouNewslettersScreenKt;
import foryou.topics.compose.ForYouCollectionsKt;
import androidx.compose.ui.Modifier;
import player.unified.component.PlayerNavBarKt;

public final class ButtonActionLambda implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 through 7 each pick a specific composable, and any
     * other value, negative included, falls through to the default branch.
     */
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Change mask from the original call. The numbered branches OR in the lowest bit and pass the
     * result through updateChangedFlags. The default branch passes it unchanged.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, forwarded as is to whichever target runs.
     */
    public final int defaultFlags;

    /**
     * Lets the caller pick any variant; this is the constructor for the targets that take the
     * callback, then the modifier, then the enabled flag.
     */
    public ButtonActionLambda(Function0 onClick, Modifier modifier, boolean enabled, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant at 1, so invoke reaches InsiderButton. The five-argument form with callback,
     * enabled, modifier order is what selects this overload.
     */
    public ButtonActionLambda(Function0 onClick, boolean enabled, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant at 0, the AudioModeButton branch. Here the modifier comes first in the
     * parameter list.
     */
    public ButtonActionLambda(Modifier modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Same data as the first constructor, but enabled comes first. This order matches targets such
     * as DebugFAB and the newsletter error screen.
     */
    public ButtonActionLambda(boolean enabled, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: a captured changedFlags of 0 becomes 1 before updateChangedFlags. The
                // target therefore receives the lowest bit set, the bit that shouldExecute reads
                // as its force flag.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AudioModeButtonComposables.AudioModeButton(this.modifier, this.enabled, this.onClick, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InsiderButtonKt.InsiderButton(this.onClick, this.enabled, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MenuIconButtonKt.MenuIconButton(this.onClick, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PipIconButtonKt.PipIconInverseButton(this.onClick, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsIconButtonKt.SettingsIconButton(this.onClick, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DebugFabKt.DebugFAB(this.enabled, this.onClick, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerNavBarKt.PlayerNavBar(this.onClick, this.modifier, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForYouNewslettersScreenKt.ForYouNewsletterErrorScreen(this.enabled, this.onClick, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Reached for any variant outside 0 to 7. It checks the second argument only for null
            // via getClass, passes changedFlags without the extra bit or updateChangedFlags, and
            // returns whatever topicsHeaderContent$lambda$1 returns rather than Unit.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return ForYouCollectionsKt.topicsHeaderContent$lambda$1(this.onClick, this.modifier, this.enabled, composer, this.changedFlags, this.defaultFlags);
            }
        }
    }
}
