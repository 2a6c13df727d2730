/*
 * Resumes a suspended shouldMigrate call: invokeSuspend records the delivered result, flags the
 * resume and calls shouldMigrate again, passing this object as its continuation so the call picks
 * up where it stopped.
 */
package app.pdfviewer.continuation;

public final class SuspendWrapper extends ff1.c_2 {
    public SharedPrefsMigrator target;
    public Object result;
    public int labelBits;
    public final SharedPrefsMigrator function;

    public SuspendWrapper(SharedPrefsMigrator sharedPrefsMigrator, ff1.c_2 continuation) {
        super(continuation);
        this.function = sharedPrefsMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.function.shouldMigrate(null, this);
    }
}
