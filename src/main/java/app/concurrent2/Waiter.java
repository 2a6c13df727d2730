/*
 * A linked node for a waiting thread; the no-argument constructor records the calling thread,
 * while the int constructor records none.
 */
package app.concurrent2;

public final class Waiter {
    public static final Waiter WAITER_NODE = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        CardImageStyle.atomicHelper.reportThreadState(this, Thread.currentThread());
    }

    public Waiter(int i) {
    }
}
