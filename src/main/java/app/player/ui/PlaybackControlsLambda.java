/*
 * Restart lambda for two composables chosen by kind. Kind 0 replays
 * DefaultMenuGroupsState.PlaybackControls with a PlayerState and a PlayerCommands. Any other value
 * replays BuildQueueScreenKt.buildQueueItemLambda with an Article and a Function2 content slot.
 * The untyped value and value2 fields carry the objects that differ between the two targets.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;
import app.model.article.Article;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackControlsLambda implements Function2 {
    // 0 restarts PlaybackControls, any other value the build queue item
    public final int kind;
    public final boolean flagA;
    public final Object value;
    public final boolean flagB;
    public final boolean flagC;
    public final Object value2;
    public final rm.t modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kind is supplied by the caller and must agree with the types of value and value2, or
     * invoke's casts throw ClassCastException.
     */
    public PlaybackControlsLambda(boolean flagA, Object value, boolean flagB, boolean flagC, Object value2, rm.t modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.flagA = flagA;
        this.value = value;
        this.flagB = flagB;
        this.flagC = flagC;
        this.value2 = value2;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (this.kind) {
            case 0: {
                PlayerState state = (PlayerState)this.value;
                PlayerCommands player = (PlayerCommands)this.value2;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Only this path sets the low bit and runs updateChangedFlags; defaultFlags is
                // forwarded unchanged.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DefaultMenuGroupsState.PlaybackControls(this.flagA, state, this.flagB, this.flagC, player, this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Article article = (Article)this.value;
                Function2 content = (Function2)this.value2;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // The build queue path passes changedFlags raw, without updateChangedFlags, and
                // returns the target's own result instead of Unit.
                return BuildQueueScreenKt.buildQueueItemLambda(this.flagA, article, this.flagB, this.flagC, content, this.modifier, composer, this.changedFlags, this.defaultFlags);
            }
        }
    }
}
