/*
 * Stores the resumed value in data, sets the sign bit of method and re-enters the static
 * OfflineSyncManagerImpl.load with its owner and itself.
 */
package app.stream;

public final class LoadContinuation extends ff1.c_2 {
    public Object data;
    public final OfflineSyncManagerImpl owner;
    public int method;

    public LoadContinuation(final OfflineSyncManagerImpl owner, final ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object data) {
        this.data = data;
        this.method |= Integer.MIN_VALUE;
        return OfflineSyncManagerImpl.load(this.owner, this);
    }
}
