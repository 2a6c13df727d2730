/*
 * Captures every argument of a queue row so it can be called later with only a composer and a flag
 * object. The kind field picks between two behaviours that share the fields. Kind 0 calls
 * PlayerScreenComposables.showPlayerQueueItem with the stored flags as given and returns its
 * result; kind 1 calls PlayerQueueComponents.PlayerQueueItem with updated flags and returns Unit.
 * The action field holds a PlayerQueueCallbacks for kind 0 and a Function1 for kind 1, so each
 * constructor fixes both the kind and what action may be cast to.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.player.queue.PlayerQueueComponents;
import androidx.compose.ui.Modifier;

public final class PlayerQueueItemLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because its meaning depends on kind; the cast in invoke fails if the two
     * disagree.
     */
    public final Object action;
    public final String title;
    public final QueueItem state;
    public final boolean expanded;
    public final Function1 onToggle;
    public final Function1 onMove;
    public final Modifier item;
    public final Modifier secondaryItem;
    public final Function0 onBack;
    public final boolean playing;
    public final boolean selected;
    public final int position;
    public final boolean enabled;
    public final MoveCallbackHolder sectionState;
    /**
     * changedFlags, changedFlags2 and defaultFlags are Compose bookkeeping integers, captured at
     * construction and forwarded rather than computed from the row's data.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                PlayerQueueCallbacks queueActions = (PlayerQueueCallbacks) this.action;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                return PlayerScreenComposables.showPlayerQueueItem(this.item, this.state, this.title, this.onToggle, this.expanded, this.playing, this.selected, queueActions, this.position, this.enabled, this.onMove, this.secondaryItem, this.onBack, this.sectionState, composer, this.changedFlags, this.changedFlags2, this.defaultFlags);
            default:
                Function1 onToggleLambda = (Function1) this.action;
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Bit 0 is set before updateChangedFlags so that the restarted call is forced to
                // run, while the second flag word is updated without it. Example: changedFlags 4
                // becomes 5 before the update.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // The argument order differs from kind 0: onToggle and onMove come before both
                // modifiers, and action is passed after them.
                PlayerQueueComponents.PlayerQueueItem(this.state, this.title, this.expanded, this.onToggle, this.onMove, this.item, this.secondaryItem, onToggleLambda, this.playing, this.selected, this.position, this.enabled, this.onBack, this.sectionState, composer2, changed, changed1, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 constructor. The first Modifier becomes item and the second secondaryItem, in
     * showPlayerQueueItem's order.
     */
    public PlayerQueueItemLambda(Modifier modifier0, QueueItem item1, String str, Function1 function1, boolean z, boolean z2, boolean z3, PlayerQueueCallbacks playerQueueCallbacks, int i, boolean z4, Function1 function12, Modifier modifier2, Function0 function0, MoveCallbackHolder moveCallbackHolder, int i2, int i3, int i4) {
        this.kind = 0;
        this.item = modifier0;
        this.state = item1;
        this.title = str;
        this.onToggle = function1;
        this.expanded = z;
        this.playing = z2;
        this.selected = z3;
        this.action = playerQueueCallbacks;
        this.position = i;
        this.enabled = z4;
        this.onMove = function12;
        this.secondaryItem = modifier2;
        this.onBack = function0;
        this.sectionState = moveCallbackHolder;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }

    /**
     * Kind 1 constructor. Its parameter order follows PlayerQueueComponents.PlayerQueueItem, and
     * function13 becomes action.
     */
    public PlayerQueueItemLambda(QueueItem state, String str, boolean z, Function1 function1, Function1 function12, Modifier modifier2, Modifier modifier22, Function1 function13, boolean z2, boolean z3, int i, boolean z4, Function0 function0, MoveCallbackHolder moveCallbackHolder, int i2, int i3, int i4) {
        this.kind = 1;
        this.state = state;
        this.title = str;
        this.expanded = z;
        this.onToggle = function1;
        this.onMove = function12;
        this.item = modifier2;
        this.secondaryItem = modifier22;
        this.action = function13;
        this.playing = z2;
        this.selected = z3;
        this.position = i;
        this.enabled = z4;
        this.onBack = function0;
        this.sectionState = moveCallbackHolder;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }
}
