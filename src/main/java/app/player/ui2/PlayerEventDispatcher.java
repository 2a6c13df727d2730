/*
 * Sends the queueTitle of a CollectionItemFragmentAdapter to a one-argument callback when invoked,
 * with id choosing the payload. Ids 0 and 1 pass the title string itself, id 2 wraps it in a
 * TrackEvent, and any other id wraps it in a RemoveOfflineTrackId. Every branch returns Unit.
 */
package app.player.ui2;

import app.player.state.RemoveOfflineTrackId;
import app.player.state.TrackEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerEventDispatcher implements Function0 {
    public final int id;
    public final Function1 callback;
    public final CollectionItemFragmentAdapter item;

    public PlayerEventDispatcher(Function1 function1, CollectionItemFragmentAdapter collectionItemFragmentAdapter, int i) {
        this.id = i;
        this.callback = function1;
        this.item = collectionItemFragmentAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // queueTitle is read each time invoke runs rather than captured when this object
                // is built.
                String queueTitle = this.item.queueTitle;
                this.callback.invoke(queueTitle);
                return Unit.INSTANCE;
            case 1:
                String str = this.item.queueTitle;
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 2:
                TrackEvent trackEvent = new TrackEvent(this.item.queueTitle);
                this.callback.invoke(trackEvent);
                return Unit.INSTANCE;
            default:
                RemoveOfflineTrackId removeOfflineTrackId = new RemoveOfflineTrackId(this.item.queueTitle);
                this.callback.invoke(removeOfflineTrackId);
                return Unit.INSTANCE;
        }
    }
}
