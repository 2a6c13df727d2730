/*
 * Abstract base whose subclasses compute an int against a b1_2 and write to an m.
 */
package androidx.datastore.preferences.protobuf;

public abstract class a_2 {
    protected int memoizedHashCode;

    public abstract int a(b1_2 schema);

    public abstract void b(m output) throws io.ktor.utils.io.o0_2;
}
