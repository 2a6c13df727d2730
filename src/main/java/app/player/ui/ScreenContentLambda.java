/*
 * One restart lambda class serves two composables, chosen by the kind value that each constructor
 * sets. Kind 0 re-calls DefaultMenuGroupsState.TopControls and kind 1 re-calls
 * SettingsScreenKt.SettingsScreen. Both share one slot layout of text, eight booleans, two
 * callbacks and three loosely typed objects, so value, first and second are held as Object and
 * cast back per kind. Each invoke recomputes the first two flag words and forwards defaultFlags
 * unchanged.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback.PlaybackSpeed;
import app.settings.compose.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // 0 restarts TopControls, 1 restarts SettingsScreen
    public final int kind;
    public final String text;
    public final boolean flagA;
    /**
     * For kind 1 this is a String label; for kind 0 it is a PlaybackSpeed.
     */
    public final Object value;
    public final int changedFlags;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final boolean flagE;
    public final boolean flagF;
    public final boolean flagG;
    /**
     * For kind 1 this is a Function2 content slot; for kind 0 it is the PlayerCommands. second is
     * likewise a Function2 for kind 1 and the modifier for kind 0.
     */
    public final Object first;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Object second;
    public final boolean flagH;
    public final int changedFlagsNext;
    public final int defaultFlags;


    /**
     * Constructor for SettingsScreen that fixes kind to 1. Its parameter order mirrors the
     * SettingsScreen call, so invoke passes the fields straight through.
     */
    public ScreenContentLambda(boolean flagA, boolean flagB, String text, boolean flagC, String value, boolean flagD, boolean flagE, boolean flagF, boolean flagG, boolean flagH, Function0 onPrimary, Function0 onSecondary, Function2 first, Function2 second, int changedFlags, int changedFlagsNext, int defaultFlags) {
        this.kind = 1;
        this.flagA = flagA;
        this.flagB = flagB;
        this.text = text;
        this.flagC = flagC;
        this.value = value;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.flagG = flagG;
        this.flagH = flagH;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Constructor for TopControls that fixes kind to 0. The casts in invoke's case 0 depend on
     * these parameter types.
     */
    public ScreenContentLambda(String text, boolean flagA, boolean flagB, PlaybackSpeed value, boolean flagC, boolean flagD, boolean flagE, boolean flagF, boolean flagG, boolean flagH, PlayerCommands first, Function0 onPrimary, Function0 onSecondary, rm.t second, int changedFlags, int changedFlagsNext, int defaultFlags) {
        this.kind = 0;
        this.text = text;
        this.flagA = flagA;
        this.flagB = flagB;
        this.value = value;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.flagG = flagG;
        this.flagH = flagH;
        this.first = first;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.second = second;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // The two constructors only ever set kind to 0 or 1, so the default branch always means
        // SettingsScreen.
        switch (this.kind) {
            case 0: {
                PlaybackSpeed speed = (PlaybackSpeed)this.value;
                PlayerCommands player = (PlayerCommands)this.first;
                rm.t modifier = (rm.t)this.second;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Only the first flag word gets its low bit set before updateChangedFlags;
                // changedFlagsNext goes through updateChangedFlags without it.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
                DefaultMenuGroupsState.TopControls(this.text, this.flagA, this.flagB, speed, this.flagC, this.flagD, this.flagE, this.flagF, this.flagG, this.flagH, player, this.onPrimary, this.onSecondary, modifier, composer, changed, changed1, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                String label = (String)this.value;
                Function2 firstContent = (Function2)this.first;
                Function2 secondContent = (Function2)this.second;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
                // flagA and flagB come before text here, matching the SettingsScreen parameter
                // order rather than the TopControls one.
                SettingsScreenKt.SettingsScreen(this.flagA, this.flagB, this.text, this.flagC, label, this.flagD, this.flagE, this.flagF, this.flagG, this.flagH, this.onPrimary, this.onSecondary, firstContent, secondContent, composer, changed, changed1, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
