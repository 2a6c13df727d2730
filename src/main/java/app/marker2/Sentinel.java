/*
 * Two distinct stateless markers that differ only by reference identity.
 */
package app.marker2;

public final class Sentinel {
    public static final Sentinel CANCEL = new Sentinel();
    public static final Sentinel SUCCESS = new Sentinel();
}
