/*
 * Single-method callback that hands one untyped value to its implementer.
 */
package app.events2;

public interface ValueCallback2 {

    void invoke(Object obj);
}
