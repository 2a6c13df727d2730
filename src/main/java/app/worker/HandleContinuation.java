/*
 * Holds the state of one suspended handle call on its owning connector, with two untyped slots,
 * first and second. On resumption it calls handle(null, this).
 */
package app.worker;

public final class HandleContinuation extends af1.c_2 {
    public final ConvivaConnector owner;
    public Object second;
    public Object first;
    public Object result;
    public int label;

    public HandleContinuation(ConvivaConnector convivaConnector, af1.c_2 continuation) {
        super(continuation);
        this.owner = convivaConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handle(null, this);
    }
}
