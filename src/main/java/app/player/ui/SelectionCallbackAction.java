/*
 * Binds a queue item to a single-argument callback and, when run, sends the item's trackId to it.
 * Kinds 0 and 1 send it as a plain String, kind 2 wraps it in RemoveTrack and any other kind wraps
 * it in ResetCustomQueueDeleteState. trackId is read each time invoke runs, not at construction.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.player.state.RemoveTrack;
import app.player.state.ResetCustomQueueDeleteState;

public final class SelectionCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final QueueItem holder;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String key = this.holder.trackId;
                this.callback.invoke(key);
                return Unit.INSTANCE;
            case 1:
                String label = this.holder.trackId;
                this.callback.invoke(label);
                return Unit.INSTANCE;
            case 2:
                RemoveTrack action = new RemoveTrack(this.holder.trackId);
                this.callback.invoke(action);
                return Unit.INSTANCE;
            default:
                ResetCustomQueueDeleteState action2 = new ResetCustomQueueDeleteState(this.holder.trackId);
                this.callback.invoke(action2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind comes last, and the callback must accept whatever value that kind sends.
     */
    public SelectionCallbackAction(Function1 function1, QueueItem queueItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.holder = queueItem;
    }
}
