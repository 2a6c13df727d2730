/*
 * Restart lambda for DefaultMenuGroupsState.BottomControls. It holds the progress, broadcast info,
 * five booleans, player, modifier and action callback from one call, and replays them each time
 * Compose invokes it with a composer.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.broadcast.BroadcastInfo;
import app.playback4.PlaybackProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomControlsLambda implements Function2 {
    public final BroadcastInfo broadcastInfo;
    public final PlayerCommands player;
    public final boolean flagA;
    public final boolean flagB;
    public final rm.t modifier;
    public final boolean flagC;
    public final boolean flagD;
    public final boolean flagE;
    public final PlaybackProgress progress;
    public final Function1 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order matches the BottomControls call exactly, so invoke forwards the fields in
     * constructor order.
     */
    public BottomControlsLambda(PlaybackProgress progress, BroadcastInfo broadcastInfo, boolean flagA, boolean flagB, boolean flagC, boolean flagD, boolean flagE, PlayerCommands player, rm.t modifier, Function1 onAction, int changedFlags, int defaultFlags) {
        this.progress = progress;
        this.broadcastInfo = broadcastInfo;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
        this.player = player;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word is rewritten, with its low bit set, for example 4 becomes
        // updateChangedFlags(5). defaultFlags is passed as is.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int defaults = defaultFlags;
        DefaultMenuGroupsState.BottomControls(progress, broadcastInfo, flagA, flagB, flagC, flagD, flagE, player, modifier, onAction, composer, changed, defaults);
        return Unit.INSTANCE;
    }


}
