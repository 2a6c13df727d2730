/*
 * Adapts index-based callbacks to item-based receivers, with the behaviour picked by kind. For
 * every kind except 3, the argument is an int index into the captured list, and the element at
 * that index is passed to the receiver; kind 0 passes the index as well. An index outside the list
 * throws IndexOutOfBoundsException from List.get.
 */
package app.player.composables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.teaser.SwitchFunction;
import app.audio.track.DatabaseCleanupFunction;
import selection.SelectionState;
import app.handlers2.ListenerHolder;
import app.handlers2.ItemRef;
import app.podcasts.ui.StateLambda;

public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object list;

    public SwitchFunction1(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.receiver = obj;
        this.list = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int iIntValue = ((Number) obj).intValue();
                return ((ExecutionContext) this.receiver).invoke(iIntValue, ((List) this.list).get(iIntValue));
            case 1:
                return ((SwitchFunction) this.receiver).invoke(((List) this.list).get(((Number) obj).intValue()));
            case 2:
                return ((DatabaseCleanupFunction) this.receiver).invoke(((List) this.list).get(((Number) obj).intValue()));
            case 3:
                // Kind 3 instead takes a Throwable, which is cast but not otherwise used, and
                // removes the captured ItemRef from the holder's selection entries.
                Throwable it = (Throwable) obj;
                SelectionState state = ((ListenerHolder) this.receiver).state;
                state.entries.remove((ItemRef) this.list);
                return Unit.INSTANCE;
            default:
                return ((StateLambda) this.receiver).invoke(((List) this.list).get(((Number) obj).intValue()));
        }
    }
}
