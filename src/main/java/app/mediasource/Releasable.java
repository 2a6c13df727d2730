package app.mediasource;

/**
 * Contract for objects that offer a no-argument release() method.
 */
public interface Releasable {
    void release();
}
