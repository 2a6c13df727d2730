/*
 * Single shared instance of a Holder subclass that adds no members of its own.
 */
package graphics;

public final class EmptyHolder extends Holder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
