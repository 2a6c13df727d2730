/*
 * Suspension state for the static ChannelStore.processChange. It saves the store and the pending
 * ContactChange between suspensions, and invokeSuspend re-enters processChange with a null change
 * and this object.
 */
package app.tts;

public final class ManagerContinuation extends af1.c_2 {

    public ChannelStore manager;
    public ContactChange change;

    public Object result;

    public int labelBits;

    public final ChannelStore owner;

    public ManagerContinuation(ChannelStore owner, af1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return ChannelStore.processChange(owner, null, this);
    }
}
