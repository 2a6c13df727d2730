/*
 * Holds the state of one suspended handleAction call on its owning connector, keeping an
 * AudioPlayerAction item and a connector stage. On resumption it calls handleAction(null, this).
 */
package app.worker;

public final class GroupContinuation extends af1.c_2 {
    public final ConvivaConnector owner;
    public AudioPlayerAction item;
    public ConvivaConnector stage;
    public Object result;
    public int label;

    public GroupContinuation(ConvivaConnector convivaConnector, af1.c_2 continuation) {
        super(continuation);
        this.owner = convivaConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleAction(null, this);
    }
}
